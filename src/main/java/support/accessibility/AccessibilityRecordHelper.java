/*
 * Static pass-throughs to AccessibilityRecord's maximum horizontal and vertical scroll getters and
 * setters; each one returns or stores the value exactly as the record does.
 */
package support.accessibility;

import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordHelper {

    public static int getMaxScrollX(AccessibilityRecord record) {
        return record.getMaxScrollX();
    }

    public static int getMaxScrollY(AccessibilityRecord record) {
        return record.getMaxScrollY();
    }

    public static void setMaxScrollX(AccessibilityRecord record, int maxScrollX) {
        record.setMaxScrollX(maxScrollX);
    }

    public static void setMaxScrollY(AccessibilityRecord record, int maxScrollY) {
        record.setMaxScrollY(maxScrollY);
    }
}
