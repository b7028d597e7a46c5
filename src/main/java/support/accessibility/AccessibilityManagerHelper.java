/*
 * Adds and removes touch exploration listeners on an AccessibilityManager by wrapping the compat
 * listener in a TouchExplorationListener, and returns the manager's result.
 */
package support.accessibility;

import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener;

public class AccessibilityManagerHelper {

    public static boolean addTouchExplorationListener(AccessibilityManager am,
            TouchExplorationStateChangeListener listener) {
        return am.addTouchExplorationStateChangeListener(new TouchExplorationListener(listener));
    }

    public static boolean removeTouchExplorationListener(AccessibilityManager am,
            TouchExplorationStateChangeListener listener) {
        // A fresh wrapper still removes the one added earlier, because TouchExplorationListener
        // compares and hashes by the listener it wraps.
        return am.removeTouchExplorationStateChangeListener(new TouchExplorationListener(listener));
    }
}
