package app.values;

/**
 * Makes the model instances of a registry entry's class.
 */
public interface Value {
}
