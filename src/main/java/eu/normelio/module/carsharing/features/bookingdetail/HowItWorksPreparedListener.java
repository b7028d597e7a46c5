/*
 * Passes each MediaPlayer, once it reports it is prepared, to HowItWorksActivity.enableLooping.
 */
package eu.normelio.module.carsharing.features.bookingdetail;

import android.media.MediaPlayer;

public final class HowItWorksPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        HowItWorksActivity.enableLooping(mediaPlayer);
    }
}
