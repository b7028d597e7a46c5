package navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.util.AppUtils
import com.normelio.prod.normelio_app_android.R

/**
 * Moves between the app's screens: starts activities and swaps the fragment shown in an
 * activity's container (R.id.fragment_container_view unless another is given), with the given
 * animations; a swap is put on the back stack so Back returns to the previous screen.
 */
object ActivityNavigator {
    private const val DEBOUNCE_MS = 1000L

    fun launch(currentActivity: Activity, targetActivity: Class<out Activity>, transitionAnimation: TransitionAnimation? = null) =
        launchActivity(currentActivity, targetActivity, transitionAnimation)

    /** Starts [target]; with [finish] the current activity closes, so Back does not return to it. */
    fun launchActivity(
        activity: Activity,
        target: Class<out Activity>,
        transition: TransitionAnimation? = null,
        finish: Boolean = false,
    ) {
        activity.startActivity(Intent(activity, target))
        transition?.let { activity.overridePendingTransition(it.enter, it.exit) }
        if (finish) {
            activity.finish()
        }
    }

    fun replaceFragment(
        activity: FragmentActivity,
        fragment: Fragment,
        containerId: Int = R.id.fragment_container_view,
        transition: TransitionAnimation? = null,
    ) {
        activity.supportFragmentManager.beginTransaction().apply {
            transition?.let { setCustomAnimations(it.enter, it.exit) }
            replace(containerId, fragment)
            addToBackStack(fragment.javaClass.name)
        }.commit()
    }

    fun navigateTo(activity: FragmentActivity, target: Class<out Fragment>, animType: TransitionAnimation? = null) =
        showFragment(activity, target, null, animType)

    /** Shows a new [fragmentToShow] with [arguments] in the activity's container. */
    fun showFragment(
        activity: FragmentActivity,
        fragmentToShow: Class<out Fragment>,
        arguments: Bundle? = null,
        transition: TransitionAnimation? = null,
    ) {
        val fragment = fragmentToShow.getDeclaredConstructor().newInstance()
        fragment.arguments = arguments
        replaceFragment(activity, fragment, R.id.fragment_container_view, transition)
    }

    /** Goes back one screen: the previous fragment of the back stack, or out of the activity. */
    fun navigate(activity: FragmentActivity) {
        if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.supportFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }

    /** Shows [text] in [view], each part named in [links] (a string resource) a link to its action. */
    fun setLinkedText(view: TextView, text: Int, links: Map<Int, () -> Unit>) =
        AppUtils.setHighlightedText(view, text, links)

    /** Keeps [view] from taking another click for a second, so one tap does not act twice. */
    fun debounce(view: View) {
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, DEBOUNCE_MS)
    }
}

fun FragmentActivity.navigateTo(target: Class<out Fragment>, animType: TransitionAnimation? = null) =
    ActivityNavigator.navigateTo(this, target, animType)

fun FragmentActivity.replaceFragment(
    fragment: Fragment,
    containerId: Int = R.id.fragment_container_view,
    transition: TransitionAnimation? = null,
) = ActivityNavigator.replaceFragment(this, fragment, containerId, transition)

@JvmName("replaceFragmentIn")
fun replaceFragment(activity: FragmentActivity, fragment: Fragment, containerId: Int, transition: TransitionAnimation? = null) =
    ActivityNavigator.replaceFragment(activity, fragment, containerId, transition)

/**
 * Shows [fragment] in the container; with [isBeginTransaction] false it replaces the current
 * screen without a back-stack entry.
 */
fun FragmentActivity.navigateToFragment(
    fragment: Fragment,
    fragmentContainerId: Int = R.id.fragment_container_view,
    animations: TransitionAnimation? = null,
    isBeginTransaction: Boolean = true,
) {
    supportFragmentManager.beginTransaction().apply {
        animations?.let { setCustomAnimations(it.enter, it.exit) }
        replace(fragmentContainerId, fragment)
        if (isBeginTransaction) {
            addToBackStack(fragment.javaClass.name)
        }
    }.commit()
}

fun FragmentActivity.navigateToFragment(
    fragment: Class<out Fragment>,
    fragmentContainerId: Int = R.id.fragment_container_view,
    animations: TransitionAnimation? = null,
    isBeginTransaction: Boolean = true,
) = navigateToFragment(fragment.getDeclaredConstructor().newInstance(), fragmentContainerId, animations, isBeginTransaction)

/** Closes the activity. */
fun Activity.closeActivity() {
    finish()
}

/** The fragment shown in the container, or null. */
fun FragmentManager.currentFragment(containerId: Int = R.id.fragment_container_view): Fragment? =
    findFragmentById(containerId)

/** The fragment shown in the activity's container, whatever its id (the payment screen's is payment_container), or null. */
fun FragmentManager.findCurrentFragment(): Fragment? = fragments.lastOrNull { it.id != 0 }
