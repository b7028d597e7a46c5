/*
 * Holds primary and secondary buttons and title and description texts for a two-button view. The
 * constructor takes the view first and the binding component last, and reorders them for the base
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBaseBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView titleText;

    public final TextView descriptionText;

    public TwoButtonBaseBinding(View view, Button button, Button button2, TextView textView, TextView textView2, Object obj) {
        // The 0 passed to the base constructor means no local fields are observed.
        super(obj, view, 0);
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.titleText = textView;
        this.descriptionText = textView2;
    }
}
