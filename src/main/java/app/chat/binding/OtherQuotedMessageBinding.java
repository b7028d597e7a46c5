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

import kd.a0_2;
import v5.ViewBinding;

/**
 * Holds the views of the quoted-message layout. When built by inflate, rootLayout and
 * containerLayout refer to the same view.
 */
public final class OtherQuotedMessageBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView ivQuoteReplyIcon;

  public final AppCompatImageView ivQuoteReplyMessageIcon;

  public final RoundCornerView ivQuoteReplyThumbnail;

  public final AppCompatImageView ivQuoteReplyThumbnailIcon;

  public final AppCompatImageView ivQuoteReplyThumbnailOverlay;

  public final LinearLayout quoteReplyMessagePanel;

  public final ConstraintLayout containerLayout;

  public final FrameLayout quoteReplyThumbnailPanel;

  public final AppCompatTextView tvQuoteReplyMessage;

  public final AppCompatTextView tvQuoteReplyTitle;

  /**
   * ivQuoteReplyThumbnailOveray is stored as ivQuoteReplyThumbnailOverlay. Views are passed by
   * position, so this parameter order must match the call in inflate.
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
   * Inflates the quoted-message layout into parent, which must be non-null, and throws
   * NullPointerException naming the first required view that is absent. The root stays attached to
   * parent when that happens.
   */
  public static OtherQuotedMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.sb_view_other_quoted_message, parent, false);
    parent.addView(root);
    int viewId;
    missingId: {
      // The barrier's ID is read from another module's R class, so the layout's barrier must carry
      // the ID that constant resolves to. It is checked for presence only.
      viewId = eu.normelio.module.myvehicle.R.id.barrier;
      Object object = (Barrier) a0_2.N(eu.normelio.module.myvehicle.R.id.barrier, root);
      if (object == null) {
        break missingId;
      }
      viewId = R.id.ivQuoteReplyIcon;
      AppCompatImageView ivQuoteReplyIcon = (AppCompatImageView) a0_2.N(R.id.ivQuoteReplyIcon, root);
      if (ivQuoteReplyIcon == null) {
        break missingId;
      }
      viewId = R.id.ivQuoteReplyMessageIcon;
      AppCompatImageView ivQuoteReplyMessageIcon = (AppCompatImageView) a0_2.N(R.id.ivQuoteReplyMessageIcon, root);
      if (ivQuoteReplyMessageIcon == null) {
        break missingId;
      }
      viewId = R.id.ivQuoteReplyThumbnail;
      RoundCornerView ivQuoteReplyThumbnail = (RoundCornerView) a0_2.N(R.id.ivQuoteReplyThumbnail, root);
      if (ivQuoteReplyThumbnail == null) {
        break missingId;
      }
      viewId = R.id.ivQuoteReplyThumbnailIcon;
      AppCompatImageView ivQuoteReplyThumbnailIcon = (AppCompatImageView) a0_2.N(R.id.ivQuoteReplyThumbnailIcon, root);
      if (ivQuoteReplyThumbnailIcon == null) {
        break missingId;
      }
      viewId = R.id.ivQuoteReplyThumbnailOveray;
      AppCompatImageView ivQuoteReplyThumbnailOveray = (AppCompatImageView) a0_2.N(R.id.ivQuoteReplyThumbnailOveray, root);
      if (ivQuoteReplyThumbnailOveray == null) {
        break missingId;
      }
      viewId = R.id.quoteReplyMessagePanel;
      LinearLayout quoteReplyMessagePanel = (LinearLayout) a0_2.N(R.id.quoteReplyMessagePanel, root);
      if (quoteReplyMessagePanel == null) {
        break missingId;
      }
      // The root must itself be a ConstraintLayout; it is passed twice below, as rootLayout and as
      // the quote reply panel.
      ConstraintLayout quoteReplyPanel = (ConstraintLayout) root;
      viewId = R.id.quoteReplyThumbnailPanel;
      FrameLayout quoteReplyThumbnailPanel = (FrameLayout) a0_2.N(R.id.quoteReplyThumbnailPanel, root);
      if (quoteReplyThumbnailPanel == null) {
        break missingId;
      }
      viewId = R.id.tvQuoteReplyMessage;
      AppCompatTextView tvQuoteReplyMessage = (AppCompatTextView) a0_2.N(R.id.tvQuoteReplyMessage, root);
      if (tvQuoteReplyMessage == null) {
        break missingId;
      }
      viewId = R.id.tvQuoteReplyTitle;
      AppCompatTextView tvQuoteReplyTitle = (AppCompatTextView) a0_2.N(R.id.tvQuoteReplyTitle, root);
      if (tvQuoteReplyTitle == null) {
        break missingId;
      }
      return new OtherQuotedMessageBinding(quoteReplyPanel, ivQuoteReplyIcon, ivQuoteReplyMessageIcon, ivQuoteReplyThumbnail, ivQuoteReplyThumbnailIcon, ivQuoteReplyThumbnailOveray, quoteReplyMessagePanel, quoteReplyPanel, quoteReplyThumbnailPanel, tvQuoteReplyMessage, tvQuoteReplyTitle);
    }
    // viewId still holds the ID of the lookup that broke out of the block.
    String resourceName = root.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
