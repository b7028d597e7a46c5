package start

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.GraphicsMode

/**
 * A job's test: the app from its start (NormeLioApplication, then MainActivity) with the stub
 * backend, following a steps file as the start command does. The backend starts once for each test
 * class, so the tests of one class share its state.
 */
@RunWith(StartRunner.ProcessStart::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class JobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = StartRunner.startBackend()
    }

    /**
     * Follows the steps file [steps] from the start, [user] ("e-mail,given,family", by default the
     * directory's first) signing in; the runner holds what showed and what left the app.
     */
    protected fun start(steps: String, user: String? = null): StartRunner = StartRunner().apply {
        user?.let { System.setProperty("normelio.b2c.user", it); stubbackend.B2CDirectory.reset() }
        try {
            follow(steps)
        } finally {
            System.clearProperty("normelio.b2c.user")
            user?.let { stubbackend.B2CDirectory.reset() }
            stopKoin()
        }
    }

    /** Each of [texts] shows on some screen of the run, in that order. */
    protected fun StartRunner.assertShown(vararg texts: String) {
        val at = texts.map { text -> screens.indexOfFirst { screen -> screen.any { text in it } } }
        assertTrue("screens in order: ${texts.zip(at)}", at.all { it >= 0 } && at == at.sorted())
    }
}
