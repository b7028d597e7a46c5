/*
 * Injects a SharingSetupActivityBase once its context becomes available, using the owner's shared
 * injected flag and component.
 */
package app.injection.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.jallaza.geely_normelio.reloaded.presentation.view.sharing.SharingSetupActivity;

public final class SharingSetupContextListener implements OnContextAvailableListener {
    public final SharingSetupActivityBase owner;

    public SharingSetupContextListener(SharingSetupActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The owner's flag makes injection run once, even if this callback fires again.
        if (!owner.injected) {
            owner.injected = true;
            SharingSetupEntryPoint entryPoint = (SharingSetupEntryPoint) owner.generatedComponent();
            // Throws ClassCastException unless the owner is a SharingSetupActivity.
            SharingSetupActivity activity = (SharingSetupActivity) owner;
            entryPoint.inject();
        }
    }
}
