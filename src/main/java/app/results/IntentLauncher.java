package app.results;

/**
 * Starts an activity for a result once its caller asks for it.
 */
public abstract class IntentLauncher {
    public abstract void launch();
}
