/*
 * Inflates one user list row and binds its checkbox, cover view and nickname text. The row root is
 * kept twice, as both rootView and container. Unlike the inflaters that take a parent, inflate
 * here takes none, so the row comes back detached and the caller must attach it to a view
 * hierarchy. Lookups run checkbox, cover, nickname, and the first missing id ends in a
 * NullPointerException naming it.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class UserListItemBinding implements LayoutBinding {

    public final AppCompatCheckBox checkBox;

    public final ChannelCoverView coverView;

    public final AppCompatTextView nicknameText;

    /**
     * Holds the same object as container; both are set from the one inflated root.
     */
    public final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public UserListItemBinding(ConstraintLayout rootView, AppCompatCheckBox checkBox, ChannelCoverView coverView, AppCompatTextView nicknameText, ConstraintLayout container) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.coverView = coverView;
        this.nicknameText = nicknameText;
        this.container = container;
    }

    /**
     * With a null root the inflater builds no layout params for the row, so the root's layout_
     * attributes from XML take no effect until the caller attaches it with params of its own.
     */
    public static UserListItemBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.sb_view_user_list_item, null, false);
        // i is updated before each lookup so the final throw names the child that was not found.
        int i = R.id.cbUserPreview;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, i);
        if (appCompatCheckBox != null) {
            i = R.id.ivUserCover;
            ChannelCoverView channelCoverView = (ChannelCoverView) ViewBindings.findChildViewById(view, i);
            if (channelCoverView != null) {
                i = R.id.tvNickname;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    // This one cast object fills both the rootView and container parameters; a
                    // root that is not a ConstraintLayout throws ClassCastException here.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    return new UserListItemBinding(constraintLayout, appCompatCheckBox, channelCoverView, appCompatTextView, constraintLayout);
                }
            }
        }
        // For example, a row layout missing ivUserCover fails after the checkbox is found, and the
        // message ends with the resource name of R.id.ivUserCover.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
