/*
 * Holds direct references to the views of the channel profile input layout, so callers can use
 * them without repeated lookups. The static inflate method builds the layout with no parent and
 * looks up each required child in a fixed order. It then passes those children and the root to the
 * constructor. The first missing child stops the chain and raises an exception naming that child.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;

import views.LayoutBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 채팅방 프로필 입력 뷰(sb_view_channel_profile_input)의 바인딩 클래스
 * 채팅방 이름 입력란, 카메라 아이콘, 지우기 버튼, 미디어 선택 버튼 뷰를 보관
 */
public final class ChannelProfileInputBinding implements LayoutBinding {
    public final AppCompatEditText channelNameInput;

    public final LinearLayout inputContainer;

    public final AppCompatImageView cameraIcon;

    public final AppCompatImageView clearButton;

    public final AppCompatImageView mediaSelector;

    /**
     * This is the top element of the inflated layout. inflate casts the root to ConstraintLayout,
     * so the layout must start with that type or the cast throws ClassCastException.
     */
    public final ConstraintLayout rootView;

    public ChannelProfileInputBinding(final AppCompatEditText channelNameInput,
                                      final LinearLayout inputContainer,
                                      final AppCompatImageView cameraIcon,
                                      final AppCompatImageView clearButton,
                                      final AppCompatImageView mediaSelector,
                                      final ConstraintLayout rootView) {
        this.channelNameInput = channelNameInput;
        this.inputContainer = inputContainer;
        this.cameraIcon = cameraIcon;
        this.clearButton = clearButton;
        this.mediaSelector = mediaSelector;
        this.rootView = rootView;
    }

    public static ChannelProfileInputBinding inflate(final LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot false, so the returned tree
        // is detached and its root gets no layout params from a container. The caller attaches
        // rootView itself.
        final View root = inflater.inflate(R.layout.sb_view_channel_profile_input, null, false);

        // id is reassigned before each lookup, so when a lookup fails it still holds that view's
        // ID for the error message. For example, if ivClear is absent, the nested checks fall
        // through with id equal to R.id.ivClear.
        int id = R.id.etChannelName;
        final AppCompatEditText channelNameInput = (AppCompatEditText) ViewBindings.findChildViewById(root, id);
        if (channelNameInput != null) {
            id = R.id.inputContainer;
            final LinearLayout inputContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (inputContainer != null) {
                id = R.id.ivCameraIcon;
                final AppCompatImageView cameraIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                if (cameraIcon != null) {
                    id = R.id.ivClear;
                    final AppCompatImageView clearButton = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                    if (clearButton != null) {
                        id = R.id.ivMediaSelector;
                        final AppCompatImageView mediaSelector = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                        if (mediaSelector != null) {
                            return new ChannelProfileInputBinding(channelNameInput, inputContainer, cameraIcon,
                                    clearButton, mediaSelector, (ConstraintLayout) root);
                        }
                    }
                }
            }
        }
        // This line is reached only when one of the nested checks fails, because the full success
        // path returns inside them. getResourceName turns the numeric id into its resource name so
        // the message says which view the layout lacks.
        final String notFoundResourceID = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(notFoundResourceID));
    }
}
