package support.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.google.android.material.textfield.m_2;

import views.MessageSortOrder;
import views.ViewAnimation;

import java.util.WeakHashMap;

/**
 * Wraps a listener; equals and hashCode delegate to it so separately created wrappers can be added
 * and removed as one.
 */
public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final LoadResultType listener;

    public TouchExplorationListener(LoadResultType listener) {
        this.listener = listener;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The wrapped listener must be of this cast type, or every state change throws
        // ClassCastException.
        m_2 controller = (m_2) ((com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.b_2) listener).b;
        TextView editText = controller.h;
        if (editText != null) {
            // An input type of 0 (InputType.TYPE_NULL) means the field accepts no text input.
            boolean editable = editText.getInputType() != 0;
            if (!editable) {
                // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, so
                // the view is hidden while touch exploration is on.
                int importantForAccessibility = enabled ? 2 : 1;
                WeakHashMap<View, ViewAnimation> viewAnimations = MessageSortOrder.viewAnimations;
                MessageSortOrder.AccessibilityImpl.setImportantForAccessibility(controller.d, importantForAccessibility);
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TouchExplorationListener)) {
            return false;
        }
        TouchExplorationListener other = (TouchExplorationListener)object;
        return listener.equals(other.listener);
    }


    @Override
    public final int hashCode() {
        return listener.hashCode();
    }
}
