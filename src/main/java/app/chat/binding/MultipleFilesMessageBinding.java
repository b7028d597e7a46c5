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

import kd.a0_2;
import v5.a_2;

// Binds `sb_view_my_multiple_files_message_component`.
public final class MultipleFilesMessageBinding implements a_2 {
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
     * rootView is the fifth parameter, after quoteReplyPanel. contentPanel and rootView share a
     * type, so swapping them compiles silently.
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

    /**
     * Inflates against rootSlot for layout params, then attaches to it. A later addView of the
     * same view elsewhere throws IllegalStateException.
     */
    public static MultipleFilesMessageBinding inflate(LayoutInflater inflater, ViewGroup rootSlot) {
        View view = inflater.inflate(R.layout.sb_view_my_multiple_files_message_component, rootSlot, false);
        rootSlot.addView(view);
        int id;
        // brBottom, contentBarrier and contentLeftView are only presence checks. Each must exist
        // in the layout or inflate throws.
        Barrier brBottom = (Barrier) a0_2.N(id = R.id.brBottom, view);
        if (brBottom != null) {
            Barrier contentBarrier = (Barrier) a0_2.N(id = R.id.contentBarrier, view);
            if (contentBarrier != null) {
                View contentLeftView = a0_2.N(id = R.id.contentLeftView, view);
                if (contentLeftView != null) {
                    // The ID comes from the maps library's R class and must equal the layout's
                    // contentPanel ID for this lookup to succeed.
                    ConstraintLayout contentPanel = (ConstraintLayout) a0_2.N(
                            id = com.google.maps.android.R.id.contentPanel, view);
                    if (contentPanel != null) {
                        View emojiReactionListBackground = a0_2.N(id = R.id.emojiReactionListBackground, view);
                        if (emojiReactionListBackground != null) {
                            MyMessageStatusView status = (MyMessageStatusView) a0_2.N(id = R.id.ivStatus, view);
                            if (status != null) {
                                MyQuotedMessageView quoteReplyPanel = (MyQuotedMessageView) a0_2.N(id = R.id.quoteReplyPanel, view);
                                if (quoteReplyPanel != null) {
                                    // The root must be a ConstraintLayout or this cast throws.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    EmojiReactionListView emojiReactionList = (EmojiReactionListView) a0_2.N(id = R.id.rvEmojiReactionList, view);
                                    if (emojiReactionList != null) {
                                        MultipleFilesMessageView multipleFiles = (MultipleFilesMessageView) a0_2.N(id = R.id.rvMultipleFilesMessage, view);
                                        if (multipleFiles != null) {
                                            ThreadInfoView threadInfo = (ThreadInfoView) a0_2.N(id = R.id.threadInfo, view);
                                            if (threadInfo != null) {
                                                AppCompatTextView sentAt = (AppCompatTextView) a0_2.N(id = R.id.tvSentAt, view);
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
        // The message names the first required ID not found; if several are missing, only that one
        // is reported.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
