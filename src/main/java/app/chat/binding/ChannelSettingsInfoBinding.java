/*
 * Inflates the channel settings info layout into a caller-supplied parent and returns typed
 * references to its cover image, divider and name text. The static inflate method attaches the new
 * root to the parent first, then resolves each child by ID, and fails with a NullPointerException
 * that names the first ID it cannot find.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;
import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class ChannelSettingsInfoBinding implements LayoutBinding {
  public final ChannelCoverView channelImage;

  public final View divider;

  public final AppCompatTextView tvChannelName;

  public ChannelSettingsInfoBinding(ChannelCoverView channelImage, View divider,
      AppCompatTextView tvChannelName) {
    this.channelImage = channelImage;
    this.divider = divider;
    this.tvChannelName = tvChannelName;
  }

  public static ChannelSettingsInfoBinding inflate(LayoutInflater inflater, ViewGroup view) {
    View root = inflater.inflate(R.layout.sb_view_channel_settings_info, view, false);
    view.addView(root);
    // Holds the ID currently being looked up so the failure path can report which one was absent;
    // for example, a missing name view leaves it at R.id.tvChannelName.
    int id;
    missingId: {
      id = R.id.ccvChannelImage;
      ChannelCoverView channelImage = (ChannelCoverView) ViewBindings.findChildViewById(root, R.id.ccvChannelImage);
      if (channelImage == null) {
        break missingId;
      }

      // The divider ID comes from the journeycamera module's R class rather than this app's R.
      id = eu.normelio.module.journeycamera.R.id.divider;
      View divider = ViewBindings.findChildViewById(root, eu.normelio.module.journeycamera.R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      AppCompatTextView tvChannelName = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvChannelName);
      if (tvChannelName == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) root;
      return new ChannelSettingsInfoBinding(channelImage, divider, tvChannelName);
    }
    // A required child view was not found in the inflated layout.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
