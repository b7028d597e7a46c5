/*
 * Inflates the suggested-mention row with no parent and checks in turn for the profile image,
 * description and nickname views, then returns a binding holding them. The first missing view ends
 * the chain and is named in the thrown NullPointerException.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;

import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

// Binds `sb_view_suggested_mention_list_item` (root is a ConstraintLayout).
public final class MentionListItemBinding implements LayoutBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView nickname;
    public final AppCompatTextView description;
    public final AppCompatImageView profileImage;
    public final ConstraintLayout itemView;

    public MentionListItemBinding(ConstraintLayout rootView, AppCompatImageView profileImage,
            AppCompatTextView description, AppCompatTextView nickname, ConstraintLayout itemView) {
        this.rootView = rootView;
        this.profileImage = profileImage;
        this.description = description;
        this.nickname = nickname;
        this.itemView = itemView;
    }

    public static MentionListItemBinding inflate(LayoutInflater inflater) {
        // The row is inflated detached, so the caller must attach rootView itself.
        View view = inflater.inflate(R.layout.sb_view_suggested_mention_list_item, null, false);
        int id;
        AppCompatImageView profileImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id = R.id.ivProfile);
        if (profileImage != null) {
            AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.tvDescription);
            if (description != null) {
                AppCompatTextView nickname = (AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.tvNickname);
                if (nickname != null) {
                    ConstraintLayout itemView = (ConstraintLayout) view;
                    // The root is cast twice, so rootView and itemView always refer to the same
                    // ConstraintLayout.
                    return new MentionListItemBinding((ConstraintLayout) view, profileImage, description, nickname, itemView);
                }
            }
        }
        // id holds the last ID tried, so if tvNickname is missing the message ends in
        // id/tvNickname.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
