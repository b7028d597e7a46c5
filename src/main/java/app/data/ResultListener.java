/*
 * Single-method callback taking a pending.Completer, held as OptionalModuleLoader's listener.
 */
package app.data;

public interface ResultListener {
    void onResult(pending.Completer completer);
}
