/*
 * Holds typed references to one screen's views: a hint text, a proceed button with its progress
 * bar, a report-issue button, and the binding of the included title bar. Subclasses fill these
 * fields once, in their constructors.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EndMembershipBaseBinding extends ViewDataBinding {
    public final TextView hintText1;
    public final Button proceedButton;
    public final ProgressBar proceedProgressBar;
    public final Button reportIssueButton;
    public EndMembershipBaseBinding(Object obj, View view, TextView textView, Button button, ProgressBar progressBar, Button button2, AppBarBinding appBarBinding) {
        // The 1 is the number of observed local fields. The included title bar binding is that one
        // field, and subclasses react to its changes in onFieldChange.
        super(obj, view, 1);
        this.hintText1 = textView;
        this.proceedButton = button;
        this.proceedProgressBar = progressBar;
        this.reportIssueButton = button2;
        this.customTitleBar = appBarBinding;
    }
    public final AppBarBinding customTitleBar;
}
