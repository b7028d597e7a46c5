/*
 * Abstract provider settings: a name, a priority and an enabled flag.
 */
package app.model2;

public abstract class ProviderConfig {
    public abstract String getName();
    public abstract int getPriority();
    public abstract boolean isEnabled();
}
