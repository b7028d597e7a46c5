/*
 * Small static helpers for dialogs: one measures text that fits on one line, and one reads the
 * typed error argument from a fragment's Bundle.
 */
package eu.normelio.module.carsharing.core.ui.dialogs;

import android.os.Bundle;
import android.text.BoringLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

import eu.normelio.model.connectivity.carsharing.CarsharingBackendError;

import java.io.Serializable;

public final class DialogUtils {
    public static BoringLayout.Metrics measureBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
        // isBoring returns null when the text needs a full layout; passing null metrics makes it
        // allocate a new Metrics.
        return BoringLayout.isBoring(text, paint, textDir, true, null);
    }

    public static Serializable getErrorArgument(Bundle args) {
        // The typed lookup returns null when the key is absent or holds a value of another class.
        return args.getSerializable("arg:error", CarsharingBackendError.class);
    }
}
