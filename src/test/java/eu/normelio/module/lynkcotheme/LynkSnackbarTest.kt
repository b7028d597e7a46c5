/*
 * Checks that a success snackbar left to time out removes the fragment lifecycle callback it
 * registers, so the activity's FragmentManager holds as many callbacks afterwards as it did before
 * the snackbar was shown.
 */
package eu.normelio.module.lynkcotheme

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LynkSnackbarTest {

    /** How many fragment lifecycle callbacks [fm] holds (FragmentManager keeps them private). */
    private fun registeredCallbacks(fm: FragmentManager): Int {
        // Reads FragmentManager's private dispatcher by reflection; the field names must match the
        // fragment library in use, or getDeclaredField throws.
        val dispatcher = FragmentManager::class.java.getDeclaredField("mLifecycleCallbacksDispatcher")
            .apply { isAccessible = true }.get(fm)!!
        return (dispatcher.javaClass.getDeclaredField("lifecycleCallbacks")
            .apply { isAccessible = true }.get(dispatcher) as List<*>).size
    }

    @Test
    fun aSuccessSnackbarThatTimesOutNoLongerListensToFragmentPauses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The snackbar is built after the app theme is applied to the activity.
        activity.setTheme(com.normelio.prod.normelio_app_android.R.style.Theme_App)
        // Baseline count taken before showing, so only callbacks the snackbar adds or removes
        // change the comparison.
        val before = registeredCallbacks(activity.supportFragmentManager)

        LynkSnackbar.make(activity.findViewById(android.R.id.content))!!.text("Saved").type(LynkSnackbar.Type.SUCCESS).show()
        // Runs every main-thread task due within ten simulated seconds; the test expects the
        // snackbar's timeout and dismissal to fall inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)

        assertEquals(before, registeredCallbacks(activity.supportFragmentManager))
    }
}
