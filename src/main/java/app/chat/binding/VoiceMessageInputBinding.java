/*
 * Inflates the voice message input layout into the given parent and binds the root and nine
 * children into final fields. The children are the cancel, pause, play, record, send and stop
 * controls, the progress view, the recording icon and the timeline label. inflate finds each child
 * in a fixed order, builds the binding only when all nine are found, and otherwise throws, naming
 * the first missing ID. Fields are declared on both sides of the constructor, which assigns all
 * ten.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.widgets.VoiceProgressView;

import views.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class VoiceMessageInputBinding implements LayoutBinding {
    public final ConstraintLayout root;
    /**
     * btnCancel is typed AppCompatTextView, so its cast fails with ClassCastException if the
     * layout declares an incompatible widget under that ID.
     */
    public final AppCompatTextView btnCancel;
    public final AppCompatImageButton ibtnPause;
    public final AppCompatImageButton ibtnPlay;

    public static VoiceMessageInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so view is the layout's own root. The next line adds it to
        // parent, and moving root to another container would first require removing it from there.
        View view = inflater.inflate(R.layout.sb_view_voice_message_input, parent, false);
        parent.addView(view);
        // id is reassigned before every lookup, so the failure path knows which one was null. The
        // order is btnCancel, ibtnPause, ibtnPlay, ibtnRecord, ibtnSend, ibtnStop, progress,
        // recordingIcon, tvTimeline.
        int id = R.id.btnCancel;
        AppCompatTextView btnCancel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (btnCancel != null) {
            id = R.id.ibtnPause;
            AppCompatImageButton ibtnPause = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
            if (ibtnPause != null) {
                id = R.id.ibtnPlay;
                AppCompatImageButton ibtnPlay = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
                if (ibtnPlay != null) {
                    id = R.id.ibtnRecord;
                    AppCompatImageButton ibtnRecord = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
                    if (ibtnRecord != null) {
                        id = R.id.ibtnSend;
                        AppCompatImageButton ibtnSend = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
                        if (ibtnSend != null) {
                            id = R.id.ibtnStop;
                            AppCompatImageButton ibtnStop = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
                            if (ibtnStop != null) {
                                id = R.id.progress;
                                // A widget under this ID that is not a VoiceProgressView causes
                                // ClassCastException rather than the missing-view error.
                                VoiceProgressView progress = (VoiceProgressView) ViewBindings.findChildViewById(view, id);
                                if (progress != null) {
                                    id = R.id.recordingIcon;
                                    AppCompatImageView recordingIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (recordingIcon != null) {
                                        id = R.id.tvTimeline;
                                        AppCompatTextView tvTimeline = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (tvTimeline != null) {
                                            // The root cast runs last, so a root that is not a
                                            // ConstraintLayout throws ClassCastException after all
                                            // children were found.
                                            return new VoiceMessageInputBinding((ConstraintLayout) view, btnCancel,
                                                    ibtnPause, ibtnPlay, ibtnRecord, ibtnSend, ibtnStop, progress,
                                                    recordingIcon, tvTimeline);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if ibtnSend is absent, the chain stops at that check with id equal to
        // R.id.ibtnSend, and the message ends with :id/ibtnSend. The root stays attached to
        // parent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores all ten views as given and checks none of them, so direct callers must supply
     * non-null views themselves.
     */
    public VoiceMessageInputBinding(ConstraintLayout root, AppCompatTextView btnCancel, AppCompatImageButton ibtnPause, AppCompatImageButton ibtnPlay, AppCompatImageButton ibtnRecord, AppCompatImageButton ibtnSend, AppCompatImageButton ibtnStop, VoiceProgressView progress, AppCompatImageView recordingIcon, AppCompatTextView tvTimeline) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.ibtnPause = ibtnPause;
        this.ibtnPlay = ibtnPlay;
        this.ibtnRecord = ibtnRecord;
        this.ibtnSend = ibtnSend;
        this.ibtnStop = ibtnStop;
        this.progress = progress;
        this.recordingIcon = recordingIcon;
        this.tvTimeline = tvTimeline;
    }

    public final AppCompatImageButton ibtnRecord;
    public final AppCompatImageButton ibtnSend;
    public final AppCompatImageButton ibtnStop;
    public final VoiceProgressView progress;
    public final AppCompatImageView recordingIcon;
    public final AppCompatTextView tvTimeline;

}
