package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the simple dialog layout (TitleButtonsBinding): a title, a subtitle and the primary and
 * secondary buttons, named by their ids. No observed fields.
 */
public abstract class TitleButtonsBaseBinding extends ViewDataBinding {
    public final Button primaryBtn;
    public final Button secondaryBtn;
    public final TextView subtitleTv;
    public final TextView titleTv;

    public TitleButtonsBaseBinding(View root, Button primaryBtn, Button secondaryBtn, TextView subtitleTv,
            TextView titleTv, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.primaryBtn = primaryBtn;
        this.secondaryBtn = secondaryBtn;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
    }
}
