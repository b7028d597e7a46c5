/*
 * Clickable span that, when clicked, performs its stored accessibility action on the node's
 * framework AccessibilityNodeInfo and passes its own id in the arguments.
 */
package support.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int id;
    public final int action;
    public final AccessibilityNodeInfoCompat node;

    public AccessibilityClickableSpan(int id, AccessibilityNodeInfoCompat node, int action) {
        this.id = id;
        this.node = node;
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        Bundle arguments = new Bundle();
        // The id goes under ACCESSIBILITY_CLICKABLE_SPAN_ID, so the node's action handler receives
        // which span was clicked.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", id);
        node.unwrap().performAction(action, arguments);
    }
}
