/*
 * Inflates the open channel settings header layout into the given parent and binds its cover
 * image, two dividers, channel name, and information title and content into final fields. inflate
 * looks up the six children in a fixed order and returns a binding only if all are present;
 * otherwise it throws, naming the first missing ID. The constructor stores the views without
 * checks.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

import views.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class OpenChannelSettingsInfoBinding implements LayoutBinding {
    public final ChannelCoverView ccvChannelImage;
    /**
     * divider and divider1 are typed as plain View, so no cast is applied and any widget with
     * those IDs is accepted.
     */
    public final View divider;
    public final View divider1;
    public final AppCompatTextView tvChannelName;

    public static OpenChannelSettingsInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.sb_view_open_channel_settings_info, parent, false);
        // addView appends the root to parent before the lookups start, so a failed inflate still
        // leaves it attached. A null parent throws NullPointerException here.
        parent.addView(view);
        // id is updated before each lookup, in this order: ccvChannelImage, divider, divider1,
        // tvChannelName, tvInformationContent, tvInformationTitle.
        int id = R.id.ccvChannelImage;
        ChannelCoverView ccvChannelImage = (ChannelCoverView) ViewBindings.findChildViewById(view, id);
        if (ccvChannelImage != null) {
            id = eu.normelio.module.journeycamera.R.id.divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                id = R.id.divider1;
                View divider1 = ViewBindings.findChildViewById(view, id);
                if (divider1 != null) {
                    id = R.id.tvChannelName;
                    AppCompatTextView tvChannelName = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (tvChannelName != null) {
                        id = R.id.tvInformationContent;
                        AppCompatTextView tvInformationContent = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (tvInformationContent != null) {
                            id = R.id.tvInformationTitle;
                            AppCompatTextView tvInformationTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (tvInformationTitle != null) {
                                // The root is cast to LinearLayout, so a different root type
                                // throws ClassCastException even when all children exist.
                                LinearLayout root = (LinearLayout) view;
                                return new OpenChannelSettingsInfoBinding(ccvChannelImage, divider, divider1,
                                        tvChannelName, tvInformationContent, tvInformationTitle);
                            }
                        }
                    }
                }
            }
        }

        // Only reached after a null lookup; for example, a layout with no tvChannelName yields a
        // message ending in :id/tvChannelName.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public OpenChannelSettingsInfoBinding(ChannelCoverView ccvChannelImage, View divider, View divider1, AppCompatTextView tvChannelName, AppCompatTextView tvInformationContent, AppCompatTextView tvInformationTitle) {
        this.ccvChannelImage = ccvChannelImage;
        this.divider = divider;
        this.divider1 = divider1;
        this.tvChannelName = tvChannelName;
        this.tvInformationContent = tvInformationContent;
        this.tvInformationTitle = tvInformationTitle;
    }

    public final AppCompatTextView tvInformationContent;
    public final AppCompatTextView tvInformationTitle;
}
