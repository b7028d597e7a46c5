package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.normelio.prod.normelio_app_android.R;

import kd.a0_2;
import v5.a_2;

// Binds `sb_view_dialog` (root is a LinearLayout).
public final class DialogBinding implements a_2 {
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
     * rootView and dialogPanel are both LinearLayout, and inflate passes the same root for each.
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

    /**
     * Inflated without a parent and never attached here; the caller attaches it. Until then the
     * root's layout_ attributes have no layout params.
     */
    public static DialogBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.sb_view_dialog, null, false);
        int id;
        TextView negativeButton = (TextView) a0_2.N(id = R.id.btNegative, view);
        if (negativeButton != null) {
            TextView neutralButton = (TextView) a0_2.N(id = R.id.btNeutral, view);
            if (neutralButton != null) {
                TextView positiveButton = (TextView) a0_2.N(id = R.id.btPositive, view);
                if (positiveButton != null) {
                    AppCompatEditText inputText = (AppCompatEditText) a0_2.N(id = R.id.etInputText, view);
                    if (inputText != null) {
                        RecyclerView selectList = (RecyclerView) a0_2.N(id = R.id.rvSelectView, view);
                        if (selectList != null) {
                            LinearLayout buttonPanel = (LinearLayout) a0_2.N(id = R.id.sbButtonPanel, view);
                            if (buttonPanel != null) {
                                // contentPanel and sbTopPanel below are required for inflate to
                                // succeed but are not stored in the binding.
                                FrameLayout contentPanel = (FrameLayout) a0_2.N(id = R.id.sbContentPanel, view);
                                if (contentPanel != null) {
                                    FrameLayout contentViewPanel = (FrameLayout) a0_2.N(id = R.id.sbContentViewPanel, view);
                                    if (contentViewPanel != null) {
                                        // The root itself serves as dialogPanel; a root that is
                                        // not a LinearLayout fails this cast.
                                        LinearLayout dialogPanel = (LinearLayout) view;
                                        View topSpacer = a0_2.N(id = R.id.sbTopEmpty, view);
                                        if (topSpacer != null) {
                                            FrameLayout topPanel = (FrameLayout) a0_2.N(id = R.id.sbTopPanel, view);
                                            if (topPanel != null) {
                                                TextView message = (TextView) a0_2.N(id = R.id.tvDialogMessage, view);
                                                if (message != null) {
                                                    TextView title = (TextView) a0_2.N(id = R.id.tvDialogTitle, view);
                                                    if (title != null) {
                                                        // topSpacer comes before message and title, matching
                                                        // the constructor rather than the field order.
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
        // id holds the ID of the last lookup tried, which is the one that returned null. Lookups
        // run in the order above, so only the first missing view is reported.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
