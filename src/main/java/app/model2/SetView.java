/*
 * Base set whose bulk removal is routed by an integer kind fixed at construction: 0, 1 and any
 * other value each use a different AppUtils helper.
 */
package app.model2;

import app.util.AppUtils;

import java.util.AbstractSet;
import java.util.Collection;

public abstract class SetView extends AbstractSet {
    public final int kind;

    public SetView(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (kind) {
            case 0:
                return AppUtils.removeAllOf(this, collection);
            case 1:
                return AppUtils.removeAllFromSet(this, collection);
            default:
                return AppUtils.removeAllIn(this, collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        // Every branch null-checks the collection through getClass, so a null argument throws
        // NullPointerException, then falls back to AbstractSet's retainAll.
        switch (kind) {
            case 0:
                collection.getClass();
                return super.retainAll(collection);
            case 1:
                collection.getClass();
                return super.retainAll(collection);
            default:
                collection.getClass();
                return super.retainAll(collection);
        }
    }
}
