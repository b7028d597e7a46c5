/*
 * Binds the message recycler layout: a paging message list, a banner, a tooltip box with its text,
 * a typing-indicator text and a scroll-to-first icon. inflate inflates the layout against a given
 * parent and attaches it there. It then resolves six required children in order and hands them,
 * with the ConstraintLayout root, to the constructor. The first absent child causes an exception
 * naming that child.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView;

import views.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageRecyclerBinding implements LayoutBinding {
  public final AppCompatTextView bannerText;

  public final PagerRecyclerView messageList;

  public final ConstraintLayout rootView;

  public final AppCompatImageView scrollFirstIcon;

  public final AppCompatTextView tooltipText;

  public final FrameLayout tooltipBox;

  public final AppCompatTextView typingIndicatorText;

  public MessageRecyclerBinding(final ConstraintLayout rootView,
      final AppCompatImageView scrollFirstIcon, final PagerRecyclerView messageList,
      final AppCompatTextView bannerText, final AppCompatTextView tooltipText,
      final AppCompatTextView typingIndicatorText, final FrameLayout tooltipBox) {
    this.rootView = rootView;
    this.scrollFirstIcon = scrollFirstIcon;
    this.messageList = messageList;
    this.bannerText = bannerText;
    this.tooltipText = tooltipText;
    this.typingIndicatorText = typingIndicatorText;
    this.tooltipBox = tooltipBox;
  }

  public static MessageRecyclerBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching. The next line then adds root explicitly, so a null parent makes that call
    // throw NullPointerException.
    final View root = inflater.inflate(R.layout.sb_view_message_recycler_view, parent, false);
    // Attachment happens before the lookups, so root stays inside parent even when a later lookup
    // fails and inflate throws.
    parent.addView(root);
    int id;
    // Any null lookup breaks out of this block with id naming that view. Success returns inside
    // the block, so the lines after it only build the error.
    missingId: {
    id = R.id.ivScrollFirstIcon;
    final AppCompatImageView ivScrollFirstIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
    if (ivScrollFirstIcon == null) {
      break missingId;
    }

    id = R.id.rvMessageList;
    final PagerRecyclerView rvMessageList = (PagerRecyclerView) ViewBindings.findChildViewById(root, id);
    if (rvMessageList == null) {
      break missingId;
    }

    id = R.id.tvBanner;
    final AppCompatTextView tvBanner = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
    if (tvBanner == null) {
      break missingId;
    }

    id = R.id.tvTooltipText;
    final AppCompatTextView tvTooltipText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
    if (tvTooltipText == null) {
      break missingId;
    }

    id = R.id.tvTypingIndicator;
    final AppCompatTextView tvTypingIndicator = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
    if (tvTypingIndicator == null) {
      break missingId;
    }

    id = R.id.vgTooltipBox;
    final FrameLayout vgTooltipBox = (FrameLayout) ViewBindings.findChildViewById(root, id);
    if (vgTooltipBox == null) {
      break missingId;
    }

    // The root cast means the layout's top element must be a ConstraintLayout; any other root type
    // throws ClassCastException here.
    return new MessageRecyclerBinding((ConstraintLayout) root, ivScrollFirstIcon, rvMessageList,
        tvBanner, tvTooltipText, tvTypingIndicator, vgTooltipBox);
    }
    // For example, if tvTypingIndicator is absent, the first four lookups succeed, id equals
    // R.id.tvTypingIndicator, and that resource name goes into the message.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
