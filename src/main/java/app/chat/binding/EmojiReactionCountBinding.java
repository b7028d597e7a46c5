/*
 * Inflates the emoji reaction count layout into a parent and binds its emoji image and count text
 * as one LayoutBinding. The static inflate method looks up each child by id in order, image first,
 * and builds the binding only when both are present.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.normelio.prod.normelio_app_android.R;

import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class EmojiReactionCountBinding implements LayoutBinding {

    public final AppCompatImageView emojiIcon;

    public final AppCompatTextView countText;

    public EmojiReactionCountBinding(AppCompatImageView emojiIcon, AppCompatTextView countText) {
        this.emojiIcon = emojiIcon;
        this.countText = countText;
    }

    /**
     * Passing the parent with attachToRoot false lets the inflater give the root layout params
     * from the parent, and the explicit addView then appends the view as the parent's last child.
     */
    public static EmojiReactionCountBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.sb_view_emoji_reaction_count_component, parent, false);
        parent.addView(view);
        // i is reassigned before each lookup, so when a lookup fails it still holds the id of the
        // first missing child.
        int i = R.id.ivEmoji;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.tvCount;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView != null) {
                // The root view must be a LinearLayout.
                LinearLayout linearLayout = (LinearLayout) view;
                return new EmojiReactionCountBinding(appCompatImageView, appCompatTextView);
            }
        }
        // For example, if the layout has no tvCount, i equals R.id.tvCount and the message ends
        // with that id's resource name, in the form package:id/tvCount.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
