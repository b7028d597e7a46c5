/*
 * Holds the screen's single button reference. The 0 passed to the base constructor means no local
 * fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class HardKillBaseBinding extends ViewDataBinding {
    public final Button updateButton;
    public HardKillBaseBinding(Object obj, View view, Button button) {
        super(obj, view, 0);
        this.updateButton = button;
    }
}
