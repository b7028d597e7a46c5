/*
 * Inflates the open channel file message layout into a parent and binds eight views: the root, a
 * content panel, a file icon, a profile image, a message status view, and file name, nickname and
 * sent-at texts. inflate first requires the content panel and a guideline, then the remaining six
 * children, each by id. It returns the binding only if all are found, and otherwise throws a
 * NullPointerException naming the first id that came back null.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;

import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class OpenChannelFileMessageBinding implements LayoutBinding {

    public final AppCompatImageView iconView;

    public final AppCompatTextView nicknameText;

    public final AppCompatTextView sentAtText;

    public final MyMessageStatusView statusView;

    public final AppCompatTextView fileNameText;

    public final ConstraintLayout rootView;

    public final ConstraintLayout contentPanel;

    public final AppCompatImageView profileIcon;

    /**
     * The order differs from the field order (iconView comes before profileIcon here), and inflate
     * relies on this order when it passes the two image views.
     */
    public OpenChannelFileMessageBinding(ConstraintLayout rootView, ConstraintLayout contentPanel, AppCompatImageView iconView, AppCompatImageView profileIcon, MyMessageStatusView statusView, AppCompatTextView fileNameText, AppCompatTextView nicknameText, AppCompatTextView sentAtText) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.iconView = iconView;
        this.profileIcon = profileIcon;
        this.statusView = statusView;
        this.fileNameText = fileNameText;
        this.nicknameText = nicknameText;
        this.sentAtText = sentAtText;
    }

    /**
     * Inflating against the parent gives the root layout params from that parent without attaching
     * it; addView then makes it the parent's last child.
     */
    public static OpenChannelFileMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.sb_view_open_channel_file_message_component, parent, false);
        parent.addView(view);
        // i tracks the id being looked up, so the exception message always matches the lookup that
        // failed.
        int i = R.id.contentPanel;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            // The guideline id is taken from a different R class; the view must be a Guideline and
            // must exist, but the binding keeps no reference to it.
            i = com.ixsafen.android.sdk.capture.R.id.guideline;
            if (((Guideline) ViewBindings.findChildViewById(view, i)) != null) {
                // ivIcon is found before ivProfileView, and both are AppCompatImageViews, so
                // swapping them in the constructor call would compile but bind the wrong views.
                i = R.id.ivIcon;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView != null) {
                    i = R.id.ivProfileView;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView2 != null) {
                        i = R.id.ivStatus;
                        MyMessageStatusView myMessageStatusView = (MyMessageStatusView) ViewBindings.findChildViewById(view, i);
                        if (myMessageStatusView != null) {
                            i = R.id.tvFileName;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView != null) {
                                i = R.id.tvNickname;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView2 != null) {
                                    i = R.id.tvSentAt;
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView3 != null) {
                                        // The root is cast to ConstraintLayout here, so a layout
                                        // with another root type throws ClassCastException after
                                        // every id check has passed.
                                        return new OpenChannelFileMessageBinding((ConstraintLayout) view, constraintLayout, appCompatImageView, appCompatImageView2, myMessageStatusView, appCompatTextView, appCompatTextView2, appCompatTextView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tvFileName is missing, the ids before it were found, i holds
        // R.id.tvFileName, and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
