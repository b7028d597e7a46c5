/*
 * Binds the message input layout by inflating it into a parent and keeping direct references to
 * its widgets, so callers avoid repeated view lookups. The static inflate attaches the new view,
 * then looks up each required child by id in a fixed order. The first lookup that returns null
 * ends the search and becomes an exception naming that id. The constructor only stores what it
 * receives.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;
import com.sendbird.uikit.widgets.MentionEditText;

import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class MessageInputBinding implements LayoutBinding {
  public final AppCompatButton btnCancel;

  public final AppCompatButton btnSave;

  public final FrameLayout editPanel;

  public final MentionEditText etInputText;

  public final AppCompatImageButton ibtnAdd;

  public final AppCompatImageButton ibtnSend;

  public final AppCompatImageButton ibtnVoiceRecorder;

  public final AppCompatImageView ivQuoteReplyClose;

  public final AppCompatImageView ivQuoteReplyMessageIcon;

  public final RoundCornerView ivQuoteReplyMessageImage;

  public final AppCompatImageView ivReplyDivider;

  /**
   * The inflated layout's own root view rather than a child lookup; inflate obtains it by casting
   * the root to LinearLayout.
   */
  public final LinearLayout rootLayout;

  public final ConstraintLayout quoteReplyPanel;

  public final AppCompatTextView tvQuoteReplyMessage;

  public final AppCompatTextView tvQuoteReplyTitle;

  public MessageInputBinding(AppCompatButton btnCancel, AppCompatButton btnSave,
      FrameLayout editPanel, MentionEditText etInputText,
      AppCompatImageButton ibtnAdd, AppCompatImageButton ibtnSend,
      AppCompatImageButton ibtnVoiceRecorder,
      AppCompatImageView ivQuoteReplyClose, AppCompatImageView ivQuoteReplyMessageIcon,
      RoundCornerView ivQuoteReplyMessageImage, AppCompatImageView ivReplyDivider,
      LinearLayout rootLayout, ConstraintLayout quoteReplyPanel,
      AppCompatTextView tvQuoteReplyMessage, AppCompatTextView tvQuoteReplyTitle) {
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.editPanel = editPanel;
    this.etInputText = etInputText;
    this.ibtnAdd = ibtnAdd;
    this.ibtnSend = ibtnSend;
    this.ibtnVoiceRecorder = ibtnVoiceRecorder;
    this.ivQuoteReplyClose = ivQuoteReplyClose;
    this.ivQuoteReplyMessageIcon = ivQuoteReplyMessageIcon;
    this.ivQuoteReplyMessageImage = ivQuoteReplyMessageImage;
    this.ivReplyDivider = ivReplyDivider;
    this.rootLayout = rootLayout;
    this.quoteReplyPanel = quoteReplyPanel;
    this.tvQuoteReplyMessage = tvQuoteReplyMessage;
    this.tvQuoteReplyTitle = tvQuoteReplyTitle;
  }

  /**
   * Parent must be non-null, because it supplies layout params during inflation and then receives
   * the view through addView. Inflating with attachToRoot false and adding the view afterwards
   * makes inflate return the inflated view itself, not the parent, which the later LinearLayout
   * cast relies on.
   */
  public static MessageInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.sb_view_message_input, parent, false);
    parent.addView(root);
    // viewId is reassigned before each lookup, so when a lookup fails it still holds the id that
    // was missing.
    int viewId;
    // Each break leaves this labeled block and falls through to the exception below; only a run in
    // which every lookup succeeds reaches the return inside it.
    missingId: {
      // Lookups run in this order and stop at the first miss, so if both btnSave and editPanel
      // were absent, only btnSave would be reported. If an id exists but belongs to another widget
      // type, the cast throws ClassCastException instead.
      viewId = R.id.btnCancel;
      AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }
      viewId = R.id.btnSave;
      AppCompatButton btnSave = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btnSave);
      if (btnSave == null) {
        break missingId;
      }
      viewId = R.id.editPanel;
      FrameLayout editPanel = (FrameLayout) ViewBindings.findChildViewById(root, R.id.editPanel);
      if (editPanel == null) {
        break missingId;
      }
      viewId = R.id.etInputText;
      MentionEditText etInputText = (MentionEditText) ViewBindings.findChildViewById(root, R.id.etInputText);
      if (etInputText == null) {
        break missingId;
      }
      viewId = R.id.ibtnAdd;
      AppCompatImageButton ibtnAdd = (AppCompatImageButton) ViewBindings.findChildViewById(root, R.id.ibtnAdd);
      if (ibtnAdd == null) {
        break missingId;
      }
      viewId = R.id.ibtnSend;
      AppCompatImageButton ibtnSend = (AppCompatImageButton) ViewBindings.findChildViewById(root, R.id.ibtnSend);
      if (ibtnSend == null) {
        break missingId;
      }
      viewId = R.id.ibtnVoiceRecorder;
      AppCompatImageButton ibtnVoiceRecorder = (AppCompatImageButton) ViewBindings.findChildViewById(root, R.id.ibtnVoiceRecorder);
      if (ibtnVoiceRecorder == null) {
        break missingId;
      }
      // inputPanel must exist for inflate to succeed, but it is not passed to the constructor and
      // has no field.
      viewId = R.id.inputPanel;
      ConstraintLayout inputPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.inputPanel);
      if (inputPanel == null) {
        break missingId;
      }
      viewId = R.id.ivQuoteReplyClose;
      AppCompatImageView ivQuoteReplyClose = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivQuoteReplyClose);
      if (ivQuoteReplyClose == null) {
        break missingId;
      }
      viewId = R.id.ivQuoteReplyMessageIcon;
      AppCompatImageView ivQuoteReplyMessageIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivQuoteReplyMessageIcon);
      if (ivQuoteReplyMessageIcon == null) {
        break missingId;
      }
      viewId = R.id.ivQuoteReplyMessageImage;
      RoundCornerView ivQuoteReplyMessageImage = (RoundCornerView) ViewBindings.findChildViewById(root, R.id.ivQuoteReplyMessageImage);
      if (ivQuoteReplyMessageImage == null) {
        break missingId;
      }
      viewId = R.id.ivReplyDivider;
      AppCompatImageView ivReplyDivider = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivReplyDivider);
      if (ivReplyDivider == null) {
        break missingId;
      }
      // The root is cast rather than searched for, so viewId is not updated here. A layout with a
      // different root type would throw ClassCastException.
      LinearLayout rootLayout = (LinearLayout) root;
      viewId = R.id.quoteReplyPanel;
      ConstraintLayout quoteReplyPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.quoteReplyPanel);
      if (quoteReplyPanel == null) {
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
      // Reached only after all fifteen lookups have succeeded, so every field of the result holds
      // a found view.
      return new MessageInputBinding(btnCancel, btnSave, editPanel, etInputText, ibtnAdd, ibtnSend, ibtnVoiceRecorder, ivQuoteReplyClose, ivQuoteReplyMessageIcon, ivQuoteReplyMessageImage, ivReplyDivider, rootLayout, quoteReplyPanel, tvQuoteReplyMessage, tvQuoteReplyTitle);
    }
    // getResourceName turns the numeric id into its full name, for example package:id/btnSave when
    // btnSave is missing. The view stays attached to parent, because addView ran before any
    // lookup.
    String resourceName = root.getResources().getResourceName(viewId);
    // The failure is reported as NullPointerException, so callers that want to handle a missing
    // view must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
