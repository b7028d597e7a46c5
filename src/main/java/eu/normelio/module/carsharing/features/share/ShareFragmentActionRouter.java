/*
 * Forwards a click on a ShareFragment view to one of that fragment's static handlers: kind 0 calls
 * onDeleteAvailabilityClicked and any other kind calls onEndTimeClicked, each with the stored
 * fragment and the clicked view. The field is already typed ShareFragment, so no cast is made.
 */
package eu.normelio.module.carsharing.features.share;

import android.view.View;

public final class ShareFragmentActionRouter
implements View.OnClickListener {
    // Selects which handler receives the click.
    public final int kind;
    public final ShareFragment fragment;

    public ShareFragmentActionRouter(ShareFragment shareFragment, int kind) {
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
                ShareFragment.onEndTimeClicked(shareFragment, view);
                return;
            }
            case 0: 
        }
        shareFragment = this.fragment;
        ShareFragment.onDeleteAvailabilityClicked(shareFragment, view);
    }
}
