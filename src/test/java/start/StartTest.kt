package start

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.GraphicsMode

/** S1: from the app's start, signing in and the first-run consents lead to home (steps/start.txt). */
@RunWith(StartRunner.ProcessStart::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            System.setProperty("steps", "steps/start.txt")
            StartRunner.startBackend()
        }
    }

    @Test
    fun signInAndConsentsLeadHome() {
        val runner = StartRunner()
        try {
            runner.run()
        } finally {
            System.clearProperty("steps")
            stopKoin()
        }
        val order = listOf(
            "Landing screen login button title",
            "Analytics consent allow button",
            "Marketing consent allow button",
            "Home nocar title",
        ).map { text -> runner.screens.indexOfFirst { text in it } }
        assertTrue("screens in order: $order", order.all { it >= 0 } && order == order.sorted())
    }
}
