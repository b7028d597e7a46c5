/*
 * Inflates the dialog layout with no parent and resolves each required child view by ID through a
 * chain of nested null checks. The binding is built only when every lookup succeeds. The local id
 * holds the ID tried last, so the first failed lookup drops out of the nesting and reaches a throw
 * that names that resource. The returned object only exposes the found views as public final
 * fields, so callers still have to attach rootView to a window or parent themselves.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.normelio.prod.normelio_app_android.R;

import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

// Binds `sb_view_dialog` (root is a LinearLayout).
public final class DialogBinding implements LayoutBinding {
    public final LinearLayout rootView;
    public final TextView negativeButton;
    public final TextView neutralButton;
    public final TextView positiveButton;
    public final AppCompatEditText inputText;
    public final RecyclerView selectList;
    public final LinearLayout buttonPanel;
    public final FrameLayout contentViewPanel;
    public final LinearLayout dialogPanel;
    public final TextView message;
    public final View topSpacer;
    public final TextView title;

    /**
     * Parameter order differs from field order: topSpacer is passed before message and title, so
     * callers must follow this list and not the field declarations.
     */
    public DialogBinding(LinearLayout rootView, TextView negativeButton, TextView neutralButton, TextView positiveButton,
            AppCompatEditText inputText, RecyclerView selectList, LinearLayout buttonPanel,
            FrameLayout contentViewPanel, LinearLayout dialogPanel, View topSpacer, TextView message, TextView title) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.positiveButton = positiveButton;
        this.inputText = inputText;
        this.selectList = selectList;
        this.buttonPanel = buttonPanel;
        this.contentViewPanel = contentViewPanel;
        this.dialogPanel = dialogPanel;
        this.topSpacer = topSpacer;
        this.message = message;
        this.title = title;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached, and the layout params
        // from its XML are not resolved against any container until the caller adds it somewhere.
        View view = inflater.inflate(R.layout.sb_view_dialog, null, false);
        // Left unassigned here. Each lookup assigns it inside its own argument list, and the first
        // lookup always runs, so it is definitely assigned by the time the throw below reads it.
        int id;
        // Lookups run in a fixed order, and the first missing view ends the chain. For example, a
        // layout lacking btNeutral throws naming btNeutral even if later IDs are missing too.
        TextView negativeButton = (TextView) ViewBindings.findChildViewById(view, id = R.id.btNegative);
        if (negativeButton != null) {
            TextView neutralButton = (TextView) ViewBindings.findChildViewById(view, id = R.id.btNeutral);
            if (neutralButton != null) {
                TextView positiveButton = (TextView) ViewBindings.findChildViewById(view, id = R.id.btPositive);
                if (positiveButton != null) {
                    AppCompatEditText inputText = (AppCompatEditText) ViewBindings.findChildViewById(view, id = R.id.etInputText);
                    if (inputText != null) {
                        RecyclerView selectList = (RecyclerView) ViewBindings.findChildViewById(view, id = R.id.rvSelectView);
                        if (selectList != null) {
                            LinearLayout buttonPanel = (LinearLayout) ViewBindings.findChildViewById(view, id = R.id.sbButtonPanel);
                            if (buttonPanel != null) {
                                FrameLayout contentPanel = (FrameLayout) ViewBindings.findChildViewById(view, id = R.id.sbContentPanel);
                                if (contentPanel != null) {
                                    FrameLayout contentViewPanel = (FrameLayout) ViewBindings.findChildViewById(view, id = R.id.sbContentViewPanel);
                                    if (contentViewPanel != null) {
                                        // The root itself is the dialog panel. If the layout's
                                        // root stops being a LinearLayout, this cast throws
                                        // ClassCastException instead of the missing-view error.
                                        LinearLayout dialogPanel = (LinearLayout) view;
                                        View topSpacer = ViewBindings.findChildViewById(view, id = R.id.sbTopEmpty);
                                        if (topSpacer != null) {
                                            FrameLayout topPanel = (FrameLayout) ViewBindings.findChildViewById(view, id = R.id.sbTopPanel);
                                            if (topPanel != null) {
                                                TextView message = (TextView) ViewBindings.findChildViewById(view, id = R.id.tvDialogMessage);
                                                if (message != null) {
                                                    TextView title = (TextView) ViewBindings.findChildViewById(view, id = R.id.tvDialogTitle);
                                                    if (title != null) {
                                                        // dialogPanel fills both the rootView and
                                                        // dialogPanel slots, so those two fields always
                                                        // refer to the same root view.
                                                        return new DialogBinding(dialogPanel, negativeButton, neutralButton,
                                                                positiveButton, inputText, selectList, buttonPanel,
                                                                contentViewPanel, dialogPanel, topSpacer, message, title);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, so a missing title gives a
        // message that ends in id/tvDialogTitle after the package name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
