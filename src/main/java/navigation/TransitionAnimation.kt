package navigation

import androidx.annotation.AnimRes
import com.normelio.prod.normelio_app_android.R

/**
 * The animations of a screen change: the new screen enters with [enter] while the old one leaves
 * with [exit] (0: none).
 */
enum class TransitionAnimation(@AnimRes val enter: Int, @AnimRes val exit: Int) {
    /** The new screen comes in from the right, the old one leaves to the left. */
    ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT(R.anim.navigation_right_to_mid, R.anim.navigation_mid_to_left),
}

/** The animations of a fragment change, under the name some callers use. */
typealias FragmentTransition = TransitionAnimation
