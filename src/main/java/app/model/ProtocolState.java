package app.model;

/**
 * The model class that TypeRegistry's entries are kept under.
 */
public abstract class ProtocolState {
}
