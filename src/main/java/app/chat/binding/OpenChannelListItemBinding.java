/*
 * Inflates the open channel list item layout without a parent and binds its cover images, frozen
 * and participant icons, title and participant count into final fields. inflate checks each child
 * in a fixed sequence and throws with the missing view's resource name as soon as one is absent.
 * Unlike the other bindings here, it never attaches the inflated view, so placing root in a
 * container is left to the caller.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;

import views.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class OpenChannelListItemBinding implements LayoutBinding {
    public final AppCompatImageView ivCoverIcon;
    public final AppCompatImageView ivCoverImage;

    public static OpenChannelListItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, and the
        // returned view is the layout's own root.
        View view = inflater.inflate(R.layout.sb_view_open_channel_list_item, null, false);
        // id tracks the current lookup so the failure path can name it. The order is ivCoverIcon,
        // ivCoverImage, ivDivider, ivFrozenIcon, ivParticipantsIcon, tvParticipants, tvTitle.
        int id = R.id.ivCoverIcon;
        AppCompatImageView ivCoverIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (ivCoverIcon != null) {
            id = R.id.ivCoverImage;
            AppCompatImageView ivCoverImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (ivCoverImage != null) {
                // ivDivider must exist for inflate to return, yet the constructor takes no
                // divider.
                id = R.id.ivDivider;
                AppCompatImageView ivDivider = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (ivDivider != null) {
                    id = R.id.ivFrozenIcon;
                    AppCompatImageView ivFrozenIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (ivFrozenIcon != null) {
                        id = R.id.ivParticipantsIcon;
                        AppCompatImageView ivParticipantsIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (ivParticipantsIcon != null) {
                            // Casting view to ConstraintLayout throws ClassCastException if the
                            // layout root is another type, whatever the children are.
                            ConstraintLayout root = (ConstraintLayout) view;
                            id = R.id.tvParticipants;
                            AppCompatTextView tvParticipants = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (tvParticipants != null) {
                                id = R.id.tvTitle;
                                AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (tvTitle != null) {
                                    return new OpenChannelListItemBinding(ivCoverIcon, ivCoverImage, ivFrozenIcon,
                                            ivParticipantsIcon, root, tvParticipants, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if ivFrozenIcon is missing, id still equals R.id.ivFrozenIcon here and the
        // message ends with :id/ivFrozenIcon.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public OpenChannelListItemBinding(AppCompatImageView ivCoverIcon, AppCompatImageView ivCoverImage, AppCompatImageView ivFrozenIcon, AppCompatImageView ivParticipantsIcon, ConstraintLayout root, AppCompatTextView tvParticipants, AppCompatTextView tvTitle) {
        this.ivCoverIcon = ivCoverIcon;
        this.ivCoverImage = ivCoverImage;
        this.ivFrozenIcon = ivFrozenIcon;
        this.ivParticipantsIcon = ivParticipantsIcon;
        this.root = root;
        this.tvParticipants = tvParticipants;
        this.tvTitle = tvTitle;
    }

    public final AppCompatImageView ivFrozenIcon;
    public final AppCompatImageView ivParticipantsIcon;
    public final ConstraintLayout root;
    public final AppCompatTextView tvParticipants;
    public final AppCompatTextView tvTitle;
}
