/*
 * Dispatches a click to one of eight handlers across several modules, chosen by the kind fixed at
 * construction. Kind 0 calls ShareFragment's settings handler, kinds 1 to 6 each cast the stored
 * target to their own class, and any other value goes to ShortcutsButtonFragment's icon handler.
 * The target is kept as Object, so only the caller's pairing of kind and target makes the cast in
 * the chosen branch succeed; a wrong pair throws ClassCastException when the view is clicked.
 */
package eu.normelio.module.carsharing.features.share;

import android.view.View;

import eu.normelio.module.carsharing.features.splash.BlockedActivity;
import eu.normelio.module.evreza.fragments.EmptyStateFragment;
import eu.normelio.module.journeycamera.CloudPromptFragment;
import eu.normelio.module.journeycamera.MediaFileDetailFragment;
import eu.normelio.module.map.MapFragment;
import eu.normelio.module.myvehicle.fragments.CarEditNameFragment;
import eu.normelio.module.shortcuts.fragments.items.ShortcutsButtonFragment;

public final class ShareFragmentNavRouter
implements View.OnClickListener {
    // Selects which handler receives the click.
    public final int kind;
    public final Object target;

    public ShareFragmentNavRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target;
        int kind = this.kind;
        switch (kind) {
            // Covers kind 7 and above as well as negatives, so kind 9 also reaches the icon
            // handler.
            default: {
                target = this.target;
                ShortcutsButtonFragment.onIconClick((ShortcutsButtonFragment)target, view);
                return;
            }
            case 6: {
                target = this.target;
                CarEditNameFragment.onSaveCarNameClick((CarEditNameFragment)target, view);
                return;
            }
            case 5: {
                target = this.target;
                MapFragment.onDestinationStatusClick((MapFragment)target, view);
                return;
            }
            case 4: {
                target = this.target;
                MediaFileDetailFragment.onDetailActionClick((MediaFileDetailFragment)target, view);
                return;
            }
            case 3: {
                target = this.target;
                CloudPromptFragment.onDownloadButtonClick((CloudPromptFragment)target, view);
                return;
            }
            case 2: {
                target = this.target;
                EmptyStateFragment.onActivatePakClick((EmptyStateFragment)target, view);
                return;
            }
            case 1: {
                target = this.target;
                BlockedActivity.onRetryClick((BlockedActivity)target, view);
                return;
            }
            // Kind 0 falls out of the switch to the ShareFragment call below.
            case 0: 
        }
        target = this.target;
        ShareFragment.onSettingsClicked((ShareFragment)target, view);
    }
}
