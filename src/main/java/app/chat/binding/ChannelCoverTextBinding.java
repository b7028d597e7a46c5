package app.chat.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

import v5.a_2;

/**
 * Holds the cover and title views. The root layout passed to the constructor is not kept.
 */
public final class ChannelCoverTextBinding implements a_2 {

    public final ChannelCoverView coverView;

    public final AppCompatTextView titleText;

    public ChannelCoverTextBinding(ConstraintLayout rootLayout, ChannelCoverView coverView, AppCompatTextView titleText) {
        this.coverView = coverView;
        this.titleText = titleText;
    }
}
