/*
 * Holds the view references for a membership screen: an end-membership button, a membership type
 * text and the included title bar binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MembershipBaseBinding extends ViewDataBinding {
    public final Button endMembershipButton;
    public final TextView membershipTypeText;
    public MembershipBaseBinding(Object obj, View view, Button button, TextView textView, AppBarBinding appBarBinding) {
        // The 1 is the observed local field count; the included title bar binding is that one
        // field.
        super(obj, view, 1);
        this.endMembershipButton = button;
        this.membershipTypeText = textView;
        this.customTitleBar = appBarBinding;
    }
    public final AppBarBinding customTitleBar;
}
