/*
 * Round-trips WebViewFragmentArgs through a Bundle and a SavedStateHandle and expects equal
 * arguments back. It also checks that a Bundle holding only the url and title is refused with
 * IllegalArgumentException.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import eu.normelio.module.myvehicle.model.FragmentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WebViewFragmentArgsTest {

    @Test
    fun webPageArgumentsSurviveBundleAndSavedStateAndAMissingTypeIsRefused() {
        val args = WebViewFragmentArgs("http://localhost/guide", "Car guide", FragmentType.WEB_VIEW)

        // Equality after the round trip means url, title and type all came back.
        assertEquals(args, WebViewFragmentArgs.fromBundle(args.toBundle()))
        assertEquals(args, WebViewFragmentArgs.fromSavedStateHandle(args.toSavedStateHandle()))

        // Bundle keys "argUrl" and "argTitle" must match the ones fromBundle reads; the type entry
        // is left out on purpose.
        val withoutType = Bundle().apply {
            putString("argUrl", args.argUrl)
            putString("argTitle", args.argTitle)
        }
        assertThrows(IllegalArgumentException::class.java) { WebViewFragmentArgs.fromBundle(withoutType) }
    }
}
