/*
 * Shows a loading screen with a playing animation and a localized title, with both action buttons
 * hidden. When `showError` is called, the screen switches to an error state: the failure
 * animation, an error title and subtitle, and a close button that ends the activity.
 * `startNextActivity` replaces this screen with the given destination. Views are looked up by id
 * on each call, so any view missing from the layout is skipped.
 */
package eu.normelio.module.carsharing.features.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.evreza.util.getErrorMessages
import eu.normelio.module.lynkcotheme.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class SplashActivity : AppCompatActivity() {

    /**
     * Koin resolves this lazily on first access, which happens in `onCreate`. It supplies
     * localized strings for the title and the close button.
     */
    val carSharing by inject<CarSharing>()
    val splashViewModel by viewModel<SplashViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lynk_loading_dialog)

        findViewById<TextView>(R.id.lynkLoadingDialogTitle)?.apply {
            text = carSharing.lynkLocalizedStringForKey(eu.normelio.module.carsharing.R.string.overlay_loading_title)
        }

        // Both buttons stay hidden while loading. `showError` later reveals only the secondary
        // one.
        findViewById<View>(R.id.lynkLoadingDialogPrimaryBtn)?.isGone = true
        findViewById<View>(R.id.lynkLoadingDialogSecondaryBtn)?.isGone = true
        findViewById<LottieAnimationView>(R.id.lynkLoadingDialogLoadingAnim)?.playAnimation()
    }

    fun showError(error: RequestError?) {
        val errorMessage = getErrorMessages(error)

        // Hides the loading animation before the failure animation starts, so the two never play
        // at the same time.
        findViewById<View>(R.id.lynkLoadingDialogLoadingAnim)?.isGone = true

        findViewById<LottieAnimationView>(R.id.lynkLoadingDialogFailureAnim)?.apply {
            isVisible = true
            playAnimation()
        }

        // `getErrorMessages` yields a pair: `first` becomes the red title and `second` becomes the
        // subtitle.
        findViewById<TextView>(R.id.lynkLoadingDialogTitle)?.apply {
            text = errorMessage.first
            setTextColor(getColor(R.color.error))
        }

        findViewById<TextView>(R.id.lynkLoadingDialogSubtitle)?.apply {
            text = errorMessage.second
        }

        // Reuses the secondary button as a close action, so the user can leave an error screen
        // that has no retry.
        findViewById<Button>(R.id.lynkLoadingDialogSecondaryBtn)?.apply {
            isVisible = true
            text = carSharing.lynkLocalizedStringForKey(eu.normelio.module.carsharing.R.string.car_sharing_close)
            setOnClickListener { finish() }
        }
    }

    /**
     * Calling `finish()` first removes this screen from the back stack, so pressing back on the
     * next screen does not return here.
     */
    fun startNextActivity(intent: Intent) {
        finish()
        startActivity(intent)
    }
}
