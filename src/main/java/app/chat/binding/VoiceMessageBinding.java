/*
 * Inflates the voice message layout into a parent and binds its pause and play image views, a
 * loading ProgressView, a timeline text and a VoiceProgressView. Lookups run pause, play and
 * loading, then the root cast, then timeline and progress. The first missing id ends in a
 * NullPointerException naming it. No field holds the root.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.widgets.ProgressView;
import com.sendbird.uikit.internal.ui.widgets.VoiceProgressView;

import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class VoiceMessageBinding implements LayoutBinding {

    public final ProgressView loadingView;

    public final AppCompatImageView pauseButton;

    public final AppCompatImageView playButton;

    public final AppCompatTextView timelineText;

    public final VoiceProgressView voiceProgressView;

    /**
     * The parameters follow the lookup order in inflate, pause before play, and both are
     * AppCompatImageViews, so swapping them would still compile.
     */
    public VoiceMessageBinding(AppCompatImageView pauseButton, AppCompatImageView playButton, ProgressView loadingView, AppCompatTextView timelineText, VoiceProgressView voiceProgressView) {
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.loadingView = loadingView;
        this.timelineText = timelineText;
        this.voiceProgressView = voiceProgressView;
    }

    /**
     * The parent provides layout params during inflation, and addView attaches the result before
     * its children are looked up.
     */
    public static VoiceMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.sb_view_voice_message, parent, false);
        parent.addView(view);
        // i is reassigned before every lookup, so the final throw reports the id that actually
        // failed.
        int i = R.id.ibtnPause;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.ibtnPlay;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView2 != null) {
                i = R.id.loading;
                ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(view, i);
                if (progressView != null) {
                    // The root view must be a ConstraintLayout.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    // Because the root cast comes before this lookup, a root that is not a
                    // ConstraintLayout throws ClassCastException before timelineView or
                    // voiceProgressView are checked.
                    i = R.id.timelineView;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView != null) {
                        i = R.id.voiceProgressView;
                        VoiceProgressView voiceProgressView = (VoiceProgressView) ViewBindings.findChildViewById(view, i);
                        if (voiceProgressView != null) {
                            // Reached after all five lookups and the root cast succeed.
                            return new VoiceMessageBinding(appCompatImageView, appCompatImageView2, progressView, appCompatTextView, voiceProgressView);
                        }
                    }
                }
            }
        }
        // For example, a layout lacking voiceProgressView fails after four successful lookups,
        // with i set to R.id.voiceProgressView, and the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
