/*
 * Abstract binding holding two buttons and an included title bar binding, all supplied by the
 * subclass; the 1 passed to super reserves one observed local field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class DualButtonBaseBinding extends ViewDataBinding {
    public  final Button firstButton;

    public  final Button secondButton;

    public  final AppBarBinding titleBarBinding;


    public DualButtonBaseBinding(Object _bindingComponent, View _root, Button firstButton, Button secondButton, AppBarBinding titleBarBinding) {
        super(_bindingComponent, _root, 1);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleBarBinding = titleBarBinding;
    }
}
