/*
 * Turns a one-argument function call into a VehicleListCallback completion, so a caller that
 * expects a function can signal that vehicle loading finished.
 */
package app.caltenex.provider;

import app.caltenex.provider.Callbacks.VehicleListCallback;

import kotlin.jvm.functions.Function1;

public final class CompletionAdapter implements Function1 {
    public final VehicleListCallback callback;

    public CompletionAdapter(VehicleListCallback vehicleListCallback) {
        this.callback = vehicleListCallback;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is only cast and then dropped; a non-null value that is not a String throws
        // ClassCastException before onComplete runs.
        String text = (String) value;
        this.callback.onComplete();
        return null;
    }
}
