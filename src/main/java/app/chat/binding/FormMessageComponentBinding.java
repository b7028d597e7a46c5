/*
 * Inflates the form message layout into the given parent and binds its nine required views, from
 * the submit button to the sent-at label, into final fields. inflate runs the lookups in a fixed
 * order and returns only when every one succeeds. The first absent view ends the chain with an
 * exception naming its ID. Fields are declared partly before and partly after the constructor,
 * which assigns all nine.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;

import views.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class FormMessageComponentBinding implements LayoutBinding {
    public final AppCompatButton buttonSubmit;
    public final FrameLayout contentPanel;
    public final ConstraintLayout formEnabledLayout;
    public final AppCompatImageView ivProfileView;

    public static FormMessageComponentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so view is the layout's root, not parent. addView then appends it
        // as parent's last child, and a null parent throws NullPointerException on that call.
        View view = inflater.inflate(R.layout.sb_view_form_message_component, parent, false);
        parent.addView(view);
        // Each lookup overwrites id before searching, so on failure id names the first missing
        // view. The order is buttonSubmit, contentPanel, formEnabledLayout, ivProfileView,
        // nicknameBarrier, rvFormFields, tvMessageFormDisabled, tvNickname, tvSentAt.
        int id = R.id.buttonSubmit;
        AppCompatButton buttonSubmit = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (buttonSubmit != null) {
            id = R.id.contentPanel;
            FrameLayout contentPanel = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (contentPanel != null) {
                id = R.id.formEnabledLayout;
                ConstraintLayout formEnabledLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (formEnabledLayout != null) {
                    id = R.id.ivProfileView;
                    AppCompatImageView ivProfileView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (ivProfileView != null) {
                        // nicknameBarrier must be present for inflate to succeed, although it is
                        // not passed to the constructor.
                        id = R.id.nicknameBarrier;
                        Barrier nicknameBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
                        if (nicknameBarrier != null) {
                            // The root is cast here, between lookups. A layout whose root is not a
                            // ConstraintLayout fails with ClassCastException even if every child
                            // exists.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            id = R.id.rvFormFields;
                            RecyclerView rvFormFields = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (rvFormFields != null) {
                                id = R.id.tvMessageFormDisabled;
                                AutoLinkTextView tvMessageFormDisabled = (AutoLinkTextView) ViewBindings.findChildViewById(view, id);
                                if (tvMessageFormDisabled != null) {
                                    id = R.id.tvNickname;
                                    AppCompatTextView tvNickname = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (tvNickname != null) {
                                        id = R.id.tvSentAt;
                                        AppCompatTextView tvSentAt = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (tvSentAt != null) {
                                            return new FormMessageComponentBinding(buttonSubmit, contentPanel,
                                                    formEnabledLayout, ivProfileView, rootLayout, rvFormFields,
                                                    tvMessageFormDisabled, tvNickname, tvSentAt);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; for example, a layout lacking tvNickname
        // yields a message ending in :id/tvNickname. By this point the view has already been added
        // to parent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores the given views as they are, with no null checks, so direct callers must supply the
     * views themselves.
     */
    public FormMessageComponentBinding(AppCompatButton buttonSubmit, FrameLayout contentPanel, ConstraintLayout formEnabledLayout, AppCompatImageView ivProfileView, ConstraintLayout rootLayout, RecyclerView rvFormFields, AutoLinkTextView tvMessageFormDisabled, AppCompatTextView tvNickname, AppCompatTextView tvSentAt) {
        this.buttonSubmit = buttonSubmit;
        this.contentPanel = contentPanel;
        this.formEnabledLayout = formEnabledLayout;
        this.ivProfileView = ivProfileView;
        this.rootLayout = rootLayout;
        this.rvFormFields = rvFormFields;
        this.tvMessageFormDisabled = tvMessageFormDisabled;
        this.tvNickname = tvNickname;
        this.tvSentAt = tvSentAt;
    }

    public final ConstraintLayout rootLayout;
    public final RecyclerView rvFormFields;
    public final AutoLinkTextView tvMessageFormDisabled;
    public final AppCompatTextView tvNickname;
    public final AppCompatTextView tvSentAt;
}
