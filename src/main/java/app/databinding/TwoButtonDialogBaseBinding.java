/*
 * Holds a dialog's later and update buttons and observes nothing, taking root first and the
 * binding component last.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonDialogBaseBinding extends ViewDataBinding {
    public final Button laterButton;
    public final Button updateButton;

    public TwoButtonDialogBaseBinding(View root, Button laterButton, Button updateButton, Object obj) {
        // The last constructor argument becomes the first super argument, and the local field
        // count is 0.
        super(obj, root, 0);
        this.laterButton = laterButton;
        this.updateButton = updateButton;
    }
}
