/*
 * Injects a SharingSettingsActivityBase once its context becomes available, using the owner's
 * shared injected flag and component.
 */
package app.injection.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.jallaza.geely_normelio.reloaded.presentation.view.sharing.SharingSettingsActivity;

public final class SharingSettingsContextListener implements OnContextAvailableListener {
    public final SharingSettingsActivityBase owner;

    public SharingSettingsContextListener(SharingSettingsActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The owner's flag makes injection run once, even if this callback fires again.
        if (!owner.injected) {
            owner.injected = true;
            SharingSettingsEntryPoint entryPoint = (SharingSettingsEntryPoint) owner.generatedComponent();
            // Throws ClassCastException unless the owner is a SharingSettingsActivity.
            SharingSettingsActivity activity = (SharingSettingsActivity) owner;
            entryPoint.inject();
        }
    }
}
