package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

/**
 * Lets the FAB implementation react when the rotation of its view has changed.
 */
public final class FabRotationListener implements ViewTreeObserver.OnPreDrawListener {
    public final d_2 impl;

    public FabRotationListener(d_2 fabImpl) {
        this.impl = fabImpl;
    }

    /**
     * Only a changed rotation is stored and passed to m(); returning true lets the pending draw go
     * ahead.
     */
    @Override
    public boolean onPreDraw() {
        d_2 impl = this.impl;
        float currentRotation = impl.q.getRotation();

        if (impl.j != currentRotation) {
            impl.j = currentRotation;
            impl.m();
        }
        return true;
    }
}
