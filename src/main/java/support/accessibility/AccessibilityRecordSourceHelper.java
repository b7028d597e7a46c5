/*
 * Sets a record's source to the virtual descendant of root named by virtualDescendantId, by
 * calling AccessibilityRecord.setSource directly.
 */
package support.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordSourceHelper {

    public static void setSource(AccessibilityRecord record, View root, int virtualDescendantId) {
        record.setSource(root, virtualDescendantId);
    }
}
