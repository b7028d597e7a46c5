/*
 * Shows a how-it-works screen with four texts looked up through CarSharing, a dismiss button and
 * an app-bar back action that both leave the screen, and a video played from the app's raw
 * resources in a VideoView. The video follows the lifecycle: onStart sets the URI and starts it,
 * onResume starts it again, onPause pauses it, and onStop calls stopPlayback. stopPlayback
 * releases the player, so the next onStart must set the URI again.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.lynkcotheme.LynkAppBar
import org.koin.android.ext.android.inject

class HowItWorksActivity : AppCompatActivity() {

    private val carSharing by inject<CarSharing>()
    /**
     * Builds an android.resource URI from the app's package name and the raw resource named by
     * VIDEO_SAMPLE, so the video is read from the app's own resources rather than from the
     * network.
     */
    private fun getMedia(): Uri =
        Uri.parse("android.resource://$packageName/raw/$VIDEO_SAMPLE")

    private fun initListeners() {
        findViewById<LynkAppBar>(R.id.appBar).leftBtnClickListener = {
            onBackPressed()
        }
        findViewById<Button>(R.id.buttonGotIt).setOnClickListener { onBackPressed() }
    }

    private fun initializePlayer(): VideoView = findViewById<VideoView>(R.id.videoView).apply {
        // Loop the instruction video once it is ready
        setOnPreparedListener(HowItWorksPreparedListener())
        // Setting the URI opens a new player for the video, and the prepared listener set above
        // runs once that player is ready.
        setVideoURI(getMedia())
        start()
    }

    private fun releasePlayer() {
        findViewById<VideoView>(R.id.videoView).stopPlayback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_it_works)
        // Each text is looked up through CarSharing by its string resource id. carSharing is
        // injected lazily, so it is first resolved here, after setContentView.
        findViewById<TextView>(R.id.textRemember).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_key_tag_remember)
        findViewById<TextView>(R.id.textHeader).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_key_tag_instruction_header)
        findViewById<TextView>(R.id.textDetail).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_key_tag_instruction_detail)
        findViewById<Button>(R.id.buttonGotIt).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_key_tag_got_it)

        initListeners()
    }

    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.videoView).pause()
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onStart, so start() runs twice when the screen opens. On its own, this
        // call resumes a video that onPause paused without onStop running.
        findViewById<VideoView>(R.id.videoView).start()
    }

    override fun onStart() {
        super.onStart()
        initializePlayer()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    companion object {
        private const val VIDEO_SAMPLE = "how_it_works_key_tag_only"

        /** The got-it button, as the app's click dispatcher passes it on: back out of the screen. */
        @JvmStatic
        fun onBackButtonClick(activity: HowItWorksActivity, view: View?) = activity.onBackPressed()

        /** The video's prepared listener (HowItWorksPreparedListener): the video loops. */
        @JvmStatic
        fun enableLooping(mediaPlayer: MediaPlayer?) {
            mediaPlayer?.isLooping = true
        }
    }
}
