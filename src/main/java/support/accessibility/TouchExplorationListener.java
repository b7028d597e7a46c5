package support.accessibility;

import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener;

/**
 * Wraps a listener; equals and hashCode delegate to it so separately created wrappers can be added
 * and removed as one.
 */
public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchExplorationStateChangeListener listener;

    public TouchExplorationListener(TouchExplorationStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The wrapped listener decides what a state change does (e.g. a text field's end icon
        // leaves the accessibility tree while touch exploration is on).
        listener.onTouchExplorationStateChanged(enabled);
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
