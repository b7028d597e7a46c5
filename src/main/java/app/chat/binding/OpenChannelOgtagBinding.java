/*
 * Inflates the open channel link-preview layout into the given parent and binds its image,
 * description, title and URL views into final fields. inflate checks the four children in order
 * and throws, naming the first one that is absent. The constructor only stores what it is given.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

import views.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class OpenChannelOgtagBinding implements LayoutBinding {
    public final RoundCornerView ivOgImage;
    public final AppCompatTextView tvOgDescription;

    public static OpenChannelOgtagBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.sb_view_open_channel_ogtag, parent, false);
        // The inflated root is appended to parent here, before any lookup, so it stays attached
        // even when inflate later throws.
        parent.addView(view);
        // Lookups run ivOgImage, tvOgDescription, tvOgTitle, tvOgUrl, and id is updated before
        // each one. The thrown message therefore names the first failure; for example, it ends in
        // :id/tvOgUrl when only the URL view is missing.
        int id = R.id.ivOgImage;
        RoundCornerView ivOgImage = (RoundCornerView) ViewBindings.findChildViewById(view, id);
        if (ivOgImage != null) {
            id = R.id.tvOgDescription;
            AppCompatTextView tvOgDescription = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvOgDescription != null) {
                id = R.id.tvOgTitle;
                AppCompatTextView tvOgTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (tvOgTitle != null) {
                    id = R.id.tvOgUrl;
                    AppCompatTextView tvOgUrl = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (tvOgUrl != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        return new OpenChannelOgtagBinding(ivOgImage, tvOgDescription, tvOgTitle, tvOgUrl);
                    }
                }
            }
        }

        // getResourceName turns the failing numeric ID back into its package:type/name form for
        // the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public OpenChannelOgtagBinding(RoundCornerView ivOgImage, AppCompatTextView tvOgDescription, AppCompatTextView tvOgTitle, AppCompatTextView tvOgUrl) {
        this.ivOgImage = ivOgImage;
        this.tvOgDescription = tvOgDescription;
        this.tvOgTitle = tvOgTitle;
        this.tvOgUrl = tvOgUrl;
    }

    public final AppCompatTextView tvOgTitle;
    public final AppCompatTextView tvOgUrl;
}
