/*
 * Gives the navigation package's navigator and animation type local names, and forwards navigateTo
 * and replaceFragment to navigation.ActivityNavigator with the activity passed first.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The navigation of package navigation, under the names the callers of this package use. */
typealias ActivityNavigator = navigation.ActivityNavigator
typealias TransitionAnimation = navigation.TransitionAnimation
/**
 * Another name for the same TransitionAnimation type, so a value under either name fits wherever
 * the other is expected.
 */
typealias FragmentTransition = navigation.TransitionAnimation

fun FragmentActivity.navigateTo(target: Class<out Fragment>, animType: TransitionAnimation? = null) =
    navigation.ActivityNavigator.navigateTo(this, target, animType)

fun FragmentActivity.replaceFragment(fragment: Fragment, containerId: Int, transition: TransitionAnimation? = null) =
    navigation.ActivityNavigator.replaceFragment(this, fragment, containerId, transition)

/**
 * Both replaceFragment functions compile to one static JVM signature in this file's class, and
 * this name keeps them apart. Java callers use replaceFragmentIn.
 */
@JvmName("replaceFragmentIn")
fun replaceFragment(activity: FragmentActivity, fragment: Fragment, containerId: Int, transition: TransitionAnimation? = null) =
    navigation.ActivityNavigator.replaceFragment(activity, fragment, containerId, transition)
