/*
 * Inflates the outgoing multiple-files message layout against rootSlot, attaches it, and then
 * resolves each required child by ID through nested null checks. The binding is built only after
 * every lookup succeeds. The local id records the ID tried last, so the first failure reaches a
 * throw naming that resource. Both barriers and contentLeftView must be in the layout for inflate
 * to succeed, although no field exposes them.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.messages.MultipleFilesMessageView;
import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.MyQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

// Binds `sb_view_my_multiple_files_message_component`.
public final class MultipleFilesMessageBinding implements LayoutBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentPanel;
    public final EmojiReactionListView emojiReactionList;
    public final View emojiReactionListBackground;
    public final MyMessageStatusView status;
    public final MyQuotedMessageView quoteReplyPanel;
    public final MultipleFilesMessageView multipleFiles;
    public final ThreadInfoView threadInfo;
    public final AppCompatTextView sentAt;

    /**
     * rootView is the fifth parameter, between quoteReplyPanel and emojiReactionList, which
     * differs from the field order.
     */
    public MultipleFilesMessageBinding(ConstraintLayout contentPanel, View emojiReactionListBackground,
            MyMessageStatusView status, MyQuotedMessageView quoteReplyPanel, ConstraintLayout rootView,
            EmojiReactionListView emojiReactionList, MultipleFilesMessageView multipleFiles, ThreadInfoView threadInfo,
            AppCompatTextView sentAt) {
        this.contentPanel = contentPanel;
        this.emojiReactionListBackground = emojiReactionListBackground;
        this.status = status;
        this.quoteReplyPanel = quoteReplyPanel;
        this.rootView = rootView;
        this.emojiReactionList = emojiReactionList;
        this.multipleFiles = multipleFiles;
        this.threadInfo = threadInfo;
        this.sentAt = sentAt;
    }

    public static MultipleFilesMessageBinding inflate(LayoutInflater inflater, ViewGroup rootSlot) {
        // rootSlot supplies layout params during inflation, while attachToRoot false leaves
        // attaching to the explicit addView call. A null rootSlot makes that call throw
        // NullPointerException.
        View view = inflater.inflate(R.layout.sb_view_my_multiple_files_message_component, rootSlot, false);
        // Because this runs before any lookup, a missing ID throws with the view already added to
        // rootSlot.
        rootSlot.addView(view);
        int id;
        // Lookup order decides which ID the error names: a layout lacking both ivStatus and
        // tvSentAt throws naming ivStatus.
        Barrier brBottom = (Barrier) ViewBindings.findChildViewById(view, id = R.id.brBottom);
        if (brBottom != null) {
            Barrier contentBarrier = (Barrier) ViewBindings.findChildViewById(view, id = R.id.contentBarrier);
            if (contentBarrier != null) {
                View contentLeftView = ViewBindings.findChildViewById(view, id = R.id.contentLeftView);
                if (contentLeftView != null) {
                    ConstraintLayout contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, 
                            id = R.id.contentPanel);
                    if (contentPanel != null) {
                        View emojiReactionListBackground = ViewBindings.findChildViewById(view, id = R.id.emojiReactionListBackground);
                        if (emojiReactionListBackground != null) {
                            MyMessageStatusView status = (MyMessageStatusView) ViewBindings.findChildViewById(view, id = R.id.ivStatus);
                            if (status != null) {
                                MyQuotedMessageView quoteReplyPanel = (MyQuotedMessageView) ViewBindings.findChildViewById(view, id = R.id.quoteReplyPanel);
                                if (quoteReplyPanel != null) {
                                    // A root that is not a ConstraintLayout fails here with
                                    // ClassCastException rather than with the missing-view
                                    // message.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    EmojiReactionListView emojiReactionList = (EmojiReactionListView) ViewBindings.findChildViewById(view, id = R.id.rvEmojiReactionList);
                                    if (emojiReactionList != null) {
                                        // The files view is required. Without
                                        // rvMultipleFilesMessage the chain ends here, and
                                        // threadInfo and tvSentAt are never looked up.
                                        MultipleFilesMessageView multipleFiles = (MultipleFilesMessageView) ViewBindings.findChildViewById(view, id = R.id.rvMultipleFilesMessage);
                                        if (multipleFiles != null) {
                                            ThreadInfoView threadInfo = (ThreadInfoView) ViewBindings.findChildViewById(view, id = R.id.threadInfo);
                                            if (threadInfo != null) {
                                                AppCompatTextView sentAt = (AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.tvSentAt);
                                                if (sentAt != null) {
                                                    return new MultipleFilesMessageBinding(contentPanel,
                                                            emojiReactionListBackground, status, quoteReplyPanel, root,
                                                            emojiReactionList, multipleFiles, threadInfo, sentAt);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns package:type/entry, so a missing threadInfo, for example, gives
        // "Missing required view with ID: " followed by the package and id/threadInfo.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
