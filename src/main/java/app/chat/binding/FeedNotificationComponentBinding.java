/*
 * Inflates the feed notification layout, adds it to the given parent and gathers its required
 * child views into final fields. inflate looks up each child in a fixed order and builds the
 * binding only when all are found; otherwise it throws, naming the first missing ID. The
 * constructor only stores the views it receives.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout;

import views.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedNotificationComponentBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final RoundCornerLayout contentPanel;
    public final AppCompatImageView ivUnreadIndicator;
    public final AppCompatTextView tvLabel;
    public final AppCompatTextView tvSentAt;

    public static FeedNotificationComponentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the inflater returns the layout's own root rather than the
        // parent. The next line attaches it, and a null parent fails there with a
        // NullPointerException.
        View view = inflater.inflate(R.layout.sb_view_feed_notification_component, parent, false);
        parent.addView(view);
        // id always holds the last ID looked up, so a failed check reports exactly that view.
        // Lookups run contentPanel, contentTopBarrier, ivUnreadIndicator, tvLabel, tvSentAt.
        int id = R.id.contentPanel;
        RoundCornerLayout contentPanel = (RoundCornerLayout) ViewBindings.findChildViewById(view, id);
        if (contentPanel != null) {
            id = R.id.contentTopBarrier;
            Barrier contentTopBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
            if (contentTopBarrier != null) {
                id = R.id.ivUnreadIndicator;
                AppCompatImageView ivUnreadIndicator = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (ivUnreadIndicator != null) {
                    id = R.id.tvLabel;
                    AppCompatTextView tvLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (tvLabel != null) {
                        id = R.id.tvSentAt;
                        AppCompatTextView tvSentAt = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (tvSentAt != null) {
                            return new FeedNotificationComponentBinding((ConstraintLayout) view, contentPanel,
                                    ivUnreadIndicator, tvLabel, tvSentAt);
                        }
                    }
                }
            }
        }

        // getResourceName gives a package:type/name string; for example, when tvLabel is absent
        // the message ends in :id/tvLabel.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public FeedNotificationComponentBinding(ConstraintLayout root, RoundCornerLayout contentPanel, AppCompatImageView ivUnreadIndicator, AppCompatTextView tvLabel, AppCompatTextView tvSentAt) {
        this.root = root;
        this.contentPanel = contentPanel;
        this.ivUnreadIndicator = ivUnreadIndicator;
        this.tvLabel = tvLabel;
        this.tvSentAt = tvSentAt;
    }
}
