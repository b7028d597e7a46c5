/*
 * Offers two factories, and each inflates a different layout into rootSlot, attaches it, and
 * resolves the required children through nested null checks. The first missing ID is named in a
 * thrown NullPointerException. The fields are typed as plain View or ViewGroup so that both
 * results fit one class. Each factory reaches its own constructor overload through the static
 * types of its arguments. Callers must know which factory built an instance before casting a field
 * back to a concrete widget type.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout;

import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

// Binds either `sb_view_chat_notification_recycler_view` or `sb_view_state_header`; the fields hold
// different views depending on which layout was inflated.
public final class NotificationBinding implements LayoutBinding {
    public final ViewGroup rootView;
    public final View headerView;
    public final View contentView;
    public final AppCompatTextView textView;
    public final ViewGroup container;
    public final View trailingView;

    /**
     * Used by inflateStateHeader. headerView gets the elevation view, contentView the left button,
     * textView the right button, container the root again, and trailingView the title.
     */
    public NotificationBinding(LinearLayout rootView, View headerView, AppCompatImageButton contentView,
            AppCompatTextView textView, LinearLayout container, AppCompatTextView trailingView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.contentView = contentView;
        this.textView = textView;
        this.container = container;
        this.trailingView = trailingView;
    }

    /**
     * Used by inflateNotificationList. headerView gets the category RadioGroup, contentView the
     * message list, container the category scroll view, textView the tooltip text and trailingView
     * the tooltip box.
     */
    public NotificationBinding(ConstraintLayout rootView, RadioGroup headerView, PagerRecyclerView contentView,
            HorizontalScrollView container, AppCompatTextView textView, RoundCornerLayout trailingView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.contentView = contentView;
        this.container = container;
        this.textView = textView;
        this.trailingView = trailingView;
    }

    public static NotificationBinding inflateNotificationList(LayoutInflater inflater, ViewGroup rootSlot) {
        View view = inflater.inflate(R.layout.sb_view_chat_notification_recycler_view, rootSlot, false);
        // The view is attached before the lookups, so a missing ID throws with the view already
        // inside rootSlot. rootSlot must be non-null.
        rootSlot.addView(view);
        int id;
        RadioGroup categoryMenu = (RadioGroup) ViewBindings.findChildViewById(view, id = R.id.categoryMenuBox);
        if (categoryMenu != null) {
            PagerRecyclerView messageList = (PagerRecyclerView) ViewBindings.findChildViewById(view, id = R.id.rvMessageList);
            if (messageList != null) {
                HorizontalScrollView categoryBox = (HorizontalScrollView) ViewBindings.findChildViewById(view, id = R.id.svCategoryBox);
                if (categoryBox != null) {
                    AppCompatTextView tooltip = (AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.tooltip);
                    if (tooltip != null) {
                        RoundCornerLayout tooltipBox = (RoundCornerLayout) ViewBindings.findChildViewById(view, id = R.id.vgTooltipBox);
                        if (tooltipBox != null) {
                            // Casting view to ConstraintLayout makes this call match the second
                            // constructor. The first constructor takes a LinearLayout and an image
                            // button, so it cannot apply to these arguments.
                            return new NotificationBinding((ConstraintLayout) view, categoryMenu, messageList,
                                    categoryBox, tooltip, tooltipBox);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static NotificationBinding inflateStateHeader(LayoutInflater inflater, ViewGroup rootSlot) {
        View view = inflater.inflate(R.layout.sb_view_state_header, rootSlot, false);
        rootSlot.addView(view);
        int id;
        View elevationView = ViewBindings.findChildViewById(view, id = R.id.elevationView);
        if (elevationView != null) {
            AppCompatImageButton leftButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, id = R.id.leftButton);
            if (leftButton != null) {
                AppCompatTextView rightButton = (AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.rightButton);
                if (rightButton != null) {
                    // The root must be a LinearLayout, because it fills both rootView and
                    // container and its type selects the first constructor.
                    LinearLayout root = (LinearLayout) view;
                    AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, 
                            id = R.id.title);
                    if (title != null) {
                        // rightButton lands in textView and title lands in trailingView, so the
                        // field names do not match the header views they hold.
                        return new NotificationBinding(root, elevationView, leftButton, rightButton, root, title);
                    }
                }
            }
        }
        // As in the other factory, id names the first missing view, for example id/leftButton when
        // the left button is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
