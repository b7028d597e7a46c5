package start

import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A job's test: the app from its start (NormeLioApplication, then MainActivity) with the stub
 * backend, following a steps file as the start command does. Each test is a new process (a sandbox
 * of its own, StartRunner.ProcessStart) with a fresh backend.
 */
@RunWith(StartRunner.ProcessStart::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartRunner.PHONE)
abstract class JobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = StartRunner.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = stubbackend.StubBackend.stop()
    }

    /**
     * Follows the steps file [steps] from the start, [user] ("e-mail,given,family", by default the
     * directory's first) signing in; the runner holds what showed and what left the app.
     */
    protected fun start(steps: String, user: String? = null): StartRunner = StartRunner().apply {
        user?.let { System.setProperty("normelio.b2c.user", it) }
        stubbackend.B2CDirectory.openSignInPage()
        try {
            follow(steps)
        } finally {
            System.clearProperty("normelio.b2c.user")
            endProcess()
        }
    }

    /** Each of [texts] shows on some screen of the run, in that order (a screen at or after the last one's). */
    protected fun StartRunner.assertShown(vararg texts: String) {
        var from = 0
        val at = texts.map { text ->
            (from until screens.size).firstOrNull { i -> screens[i].any { text in it } }?.also { from = it } ?: -1
        }
        assertTrue("screens in order: ${texts.zip(at)}", at.all { it >= 0 })
    }
}
