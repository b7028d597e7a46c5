/*
 * Holds a close button and title and subtitle texts for its screen. The 0 passed to the base
 * constructor means no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SharingSetupBaseBinding extends ViewDataBinding {
    public final Button closeButton;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Order matters: button, then subtitle, then title.
     */
    public SharingSetupBaseBinding(Object obj, View view, Button button, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.closeButton = button;
        this.subtitleText = textView;
        this.titleText = textView2;
    }
}
