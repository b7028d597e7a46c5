/*
 * Holds a cover view and a title text view that the caller has already found, so both can be
 * passed around together as one LayoutBinding; the constructor only stores them.
 */
package app.chat.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

import views.LayoutBinding;

public final class ChannelCoverTextBinding implements LayoutBinding {

    public final ChannelCoverView coverView;

    public final AppCompatTextView titleText;

    public ChannelCoverTextBinding(ConstraintLayout rootLayout, ChannelCoverView coverView, AppCompatTextView titleText) {
        this.coverView = coverView;
        this.titleText = titleText;
    }
}
