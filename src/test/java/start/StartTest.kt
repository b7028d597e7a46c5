package start

import org.junit.Test

/** S1: from the app's start, signing in and the first-run consents lead to home (steps/start.txt). */
class StartTest : JobTest() {

    @Test
    fun signInAndConsentsLeadHome() {
        start("steps/start.txt").assertShown(
            "Landing screen login button title",
            "Analytics consent allow button",
            "Marketing consent allow button",
            "Home nocar title",
        )
    }
}
