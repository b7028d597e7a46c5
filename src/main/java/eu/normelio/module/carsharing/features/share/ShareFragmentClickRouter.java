/*
 * Forwards a click to a ShareFragment handler picked by kind: 0 calls onCreateAvailabilityClicked,
 * and every other value, negatives included, calls onStartTimeClicked. The stored fragment is
 * typed ShareFragment, so unlike the Object-based routers no cast can fail here.
 */
package eu.normelio.module.carsharing.features.share;

import android.view.View;

public final class ShareFragmentClickRouter
implements View.OnClickListener {
    // Selects which handler receives the click.
    public final int kind;
    public final ShareFragment fragment;

    public ShareFragmentClickRouter(ShareFragment shareFragment, int kind) {
        this.kind = kind;
        this.fragment = shareFragment;
    }

    @Override
    public final void onClick(View view) {
        ShareFragment shareFragment;
        int kind = this.kind;
        switch (kind) {
            default: {
                shareFragment = this.fragment;
                ShareFragment.onStartTimeClicked(shareFragment, view);
                return;
            }
            case 0: 
        }
        shareFragment = this.fragment;
        ShareFragment.onCreateAvailabilityClicked(shareFragment, view);
    }
}
