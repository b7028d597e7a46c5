/*
 * Binds the quoted message layout for another user's message. Inflate builds the layout into a
 * given parent, attaches it, and then verifies a barrier and each quote widget by id in a fixed
 * order. The first lookup that returns null stops the search, and its resource name is reported in
 * a NullPointerException. The root view is stored under two field names.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class OtherQuotedMessageBinding implements LayoutBinding {
  public final ConstraintLayout rootLayout;

  /**
   * Icon for the quote reply itself, distinct from ivQuoteReplyMessageIcon, which is found under
   * its own id.
   */
  public final AppCompatImageView ivQuoteReplyIcon;

  public final AppCompatImageView ivQuoteReplyMessageIcon;

  public final RoundCornerView ivQuoteReplyThumbnail;

  public final AppCompatImageView ivQuoteReplyThumbnailIcon;

  /**
   * Filled from the view with id ivQuoteReplyThumbnailOveray; the field name and the id are
   * spelled differently, so a search by one name will not find the other.
   */
  public final AppCompatImageView ivQuoteReplyThumbnailOverlay;

  public final LinearLayout quoteReplyMessagePanel;

  /**
   * Receives the constructor's quoteReplyPanel parameter; inflate passes the cast root here, so it
   * is the same object as rootLayout.
   */
  public final ConstraintLayout containerLayout;

  public final FrameLayout quoteReplyThumbnailPanel;

  public final AppCompatTextView tvQuoteReplyMessage;

  public final AppCompatTextView tvQuoteReplyTitle;

  /**
   * Parameter names do not match every field: ivQuoteReplyThumbnailOveray fills
   * ivQuoteReplyThumbnailOverlay, and quoteReplyPanel fills containerLayout.
   */
  public OtherQuotedMessageBinding(ConstraintLayout rootLayout, AppCompatImageView ivQuoteReplyIcon,
      AppCompatImageView ivQuoteReplyMessageIcon, RoundCornerView ivQuoteReplyThumbnail,
      AppCompatImageView ivQuoteReplyThumbnailIcon, AppCompatImageView ivQuoteReplyThumbnailOveray,
      LinearLayout quoteReplyMessagePanel, ConstraintLayout quoteReplyPanel,
      FrameLayout quoteReplyThumbnailPanel, AppCompatTextView tvQuoteReplyMessage,
      AppCompatTextView tvQuoteReplyTitle) {
    this.rootLayout = rootLayout;
    this.ivQuoteReplyIcon = ivQuoteReplyIcon;
    this.ivQuoteReplyMessageIcon = ivQuoteReplyMessageIcon;
    this.ivQuoteReplyThumbnail = ivQuoteReplyThumbnail;
    this.ivQuoteReplyThumbnailIcon = ivQuoteReplyThumbnailIcon;
    this.ivQuoteReplyThumbnailOverlay = ivQuoteReplyThumbnailOveray;
    this.quoteReplyMessagePanel = quoteReplyMessagePanel;
    this.containerLayout = quoteReplyPanel;
    this.quoteReplyThumbnailPanel = quoteReplyThumbnailPanel;
    this.tvQuoteReplyMessage = tvQuoteReplyMessage;
    this.tvQuoteReplyTitle = tvQuoteReplyTitle;
  }

  /**
   * Parent must be non-null, because it provides layout params during inflation and then receives
   * the view through addView. With attachToRoot false, inflate returns the inflated view itself,
   * which the ConstraintLayout cast below needs.
   */
  public static OtherQuotedMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.sb_view_other_quoted_message, parent, false);
    parent.addView(root);
    int viewId;
    missingId: {
      // The barrier is only checked for presence and is never stored. Its id comes from a
      // different R class than the other ids in this method.
      viewId = eu.normelio.module.myvehicle.R.id.barrier;
      // The Object local only holds the result long enough for the null check.
      Object object = (Barrier) ViewBindings.findChildViewById(root, eu.normelio.module.myvehicle.R.id.barrier);
      if (object == null) {
        break missingId;
      }
      viewId = R.id.ivQuoteReplyIcon;
      AppCompatImageView ivQuoteReplyIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivQuoteReplyIcon);
      if (ivQuoteReplyIcon == null) {
        break missingId;
      }
      viewId = R.id.ivQuoteReplyMessageIcon;
      AppCompatImageView ivQuoteReplyMessageIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivQuoteReplyMessageIcon);
      if (ivQuoteReplyMessageIcon == null) {
        break missingId;
      }
      viewId = R.id.ivQuoteReplyThumbnail;
      RoundCornerView ivQuoteReplyThumbnail = (RoundCornerView) ViewBindings.findChildViewById(root, R.id.ivQuoteReplyThumbnail);
      if (ivQuoteReplyThumbnail == null) {
        break missingId;
      }
      viewId = R.id.ivQuoteReplyThumbnailIcon;
      AppCompatImageView ivQuoteReplyThumbnailIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivQuoteReplyThumbnailIcon);
      if (ivQuoteReplyThumbnailIcon == null) {
        break missingId;
      }
      // The id is spelled Overay here; the variable keeps that spelling and is stored in the field
      // named Overlay.
      viewId = R.id.ivQuoteReplyThumbnailOveray;
      AppCompatImageView ivQuoteReplyThumbnailOveray = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivQuoteReplyThumbnailOveray);
      if (ivQuoteReplyThumbnailOveray == null) {
        break missingId;
      }
      viewId = R.id.quoteReplyMessagePanel;
      LinearLayout quoteReplyMessagePanel = (LinearLayout) ViewBindings.findChildViewById(root, R.id.quoteReplyMessagePanel);
      if (quoteReplyMessagePanel == null) {
        break missingId;
      }
      // The root is cast, not looked up, so viewId still names the previous id; a root of a
      // different type would throw ClassCastException.
      ConstraintLayout quoteReplyPanel = (ConstraintLayout) root;
      viewId = R.id.quoteReplyThumbnailPanel;
      FrameLayout quoteReplyThumbnailPanel = (FrameLayout) ViewBindings.findChildViewById(root, R.id.quoteReplyThumbnailPanel);
      if (quoteReplyThumbnailPanel == null) {
        break missingId;
      }
      viewId = R.id.tvQuoteReplyMessage;
      AppCompatTextView tvQuoteReplyMessage = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvQuoteReplyMessage);
      if (tvQuoteReplyMessage == null) {
        break missingId;
      }
      viewId = R.id.tvQuoteReplyTitle;
      AppCompatTextView tvQuoteReplyTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvQuoteReplyTitle);
      if (tvQuoteReplyTitle == null) {
        break missingId;
      }
      // quoteReplyPanel is passed both first and eighth, filling rootLayout and containerLayout
      // with the same root view.
      return new OtherQuotedMessageBinding(quoteReplyPanel, ivQuoteReplyIcon, ivQuoteReplyMessageIcon, ivQuoteReplyThumbnail, ivQuoteReplyThumbnailIcon, ivQuoteReplyThumbnailOveray, quoteReplyMessagePanel, quoteReplyPanel, quoteReplyThumbnailPanel, tvQuoteReplyMessage, tvQuoteReplyTitle);
    }
    // The view is already attached to parent when this runs, because addView precedes the lookups.
    String resourceName = root.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
