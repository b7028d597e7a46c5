/*
 * Inflates the user profile layout into a parent and binds seven children: a create channel
 * button, a divider image, an inner LinearLayout, a profile cover view, and the name, user id
 * title and user id texts. Each child is looked up by id in that fixed order, and all must exist,
 * or a NullPointerException names the first one missing. No field holds the root; the outermost
 * stored view is parentLayout, found under the id parent.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class UserProfileBinding implements LayoutBinding {

    public final AppCompatButton createChannelButton;

    public final AppCompatImageView dividerView;

    /**
     * Found under the id parent as a child of the root, not the root itself.
     */
    public final LinearLayout parentLayout;

    public final ChannelCoverView profileView;

    public final AppCompatTextView nameText;

    public final AppCompatTextView userIdTitleText;

    public final AppCompatTextView userIdText;

    /**
     * The parameter order matches the order in which inflate looks up the views, and that is the
     * order it passes them in.
     */
    public UserProfileBinding(AppCompatButton createChannelButton, AppCompatImageView dividerView, LinearLayout parentLayout, ChannelCoverView profileView, AppCompatTextView nameText, AppCompatTextView userIdTitleText, AppCompatTextView userIdText) {
        this.createChannelButton = createChannelButton;
        this.dividerView = dividerView;
        this.parentLayout = parentLayout;
        this.profileView = profileView;
        this.nameText = nameText;
        this.userIdTitleText = userIdTitleText;
        this.userIdText = userIdText;
    }

    /**
     * Inflating with the parent gives the root layout params suited to that parent, and addView
     * then attaches it as the last child.
     */
    public static UserProfileBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.sb_view_user_profile, parent, false);
        parent.addView(view);
        // i holds the id of the current lookup throughout, so whichever check fails, the thrown
        // message names that id.
        int i = R.id.btCreateChannel;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
        if (appCompatButton != null) {
            i = R.id.ivDivider;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                // This is an id in the layout's own R class named parent, unrelated to the
                // method's parent argument.
                i = R.id.parent;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.profileView;
                    ChannelCoverView channelCoverView = (ChannelCoverView) ViewBindings.findChildViewById(view, i);
                    if (channelCoverView != null) {
                        i = R.id.tvName;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView != null) {
                            i = R.id.tvTitleUserId;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView2 != null) {
                                i = R.id.tvUserId;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView3 != null) {
                                    // The root view must be a ScrollView.
                                    ScrollView scrollView = (ScrollView) view;
                                    // Reached only when all seven lookups succeed and the root
                                    // cast passes; a root of another type throws
                                    // ClassCastException instead.
                                    return new UserProfileBinding(appCompatButton, appCompatImageView, linearLayout, channelCoverView, appCompatTextView, appCompatTextView2, appCompatTextView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tvTitleUserId is absent, the button, divider, layout, cover view and
        // name text were all found, and the message names R.id.tvTitleUserId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
