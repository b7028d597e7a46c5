package support.accessibility;

import android.view.accessibility.AccessibilityManager;

public class AccessibilityManagerHelper {

    public static boolean addTouchExplorationListener(AccessibilityManager am,
            LoadResultType listener) {
        return am.addTouchExplorationStateChangeListener(new TouchExplorationListener(listener));
    }

    public static boolean removeTouchExplorationListener(AccessibilityManager am,
            LoadResultType listener) {
        // A fresh wrapper still removes the registered one because wrapper equality and hash
        // follow the wrapped listener.
        return am.removeTouchExplorationStateChangeListener(new TouchExplorationListener(listener));
    }
}
