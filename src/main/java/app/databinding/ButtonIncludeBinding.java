/*
 * Abstract binding that pairs a Button with an included AppBarBinding; the count 1 passed up gives
 * one observed field, slot 0, which DialogCloseBinding.onFieldChange handles.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonIncludeBinding extends ViewDataBinding {
    public final Button button;
    public final AppBarBinding includedBar;

    public ButtonIncludeBinding(Object bindingComponent, View root, Button button, AppBarBinding appBarBinding) {
        super(bindingComponent, root, 1);
        this.button = button;
        this.includedBar = appBarBinding;
    }
}
