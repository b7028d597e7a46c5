/*
 * Drives fragment navigation inside a host EvreZaBaseFragment. Call init first: every other method
 * reaches the FragmentManager through that fragment and does nothing while it is null. navigateTo
 * builds the view's fragment, replaces the container content and records in transactionIds the
 * back stack id to return to. navigateBack pops back to that recorded id. closeModal pops one
 * entry, or hands back to the activity when the stack is empty.
 */
package eu.normelio.module.evreza.coordinator

import android.app.Activity
import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import eu.normelio.module.evreza.EvreZaBaseFragment
import eu.normelio.module.evreza.R
import eu.normelio.module.evreza.TAG

class Navigator {

    private var evreZaFragment: EvreZaBaseFragment? = null

    // Back stack transaction id to return to for each view; -1 when the stack was empty
    private val transactionIds = ArrayMap<String, Int>()

    /**
     * Builds a listing of the back stack that is only used for logging. It returns "null" without
     * a manager and "empty" when no entries were read.
     */
    private fun describeFragmentStack(): String {
        val manager = getFragmentManager()
        return manager?.run {
            var text = ""
            try {
                if (backStackEntryCount > 0) {
                    for (i in 0 until backStackEntryCount) {
                        val e = getBackStackEntryAt(i)
                        text += "[index=$i id=${e.id} name=${e.name}]"
                    }
                }
            } catch (ignored: Throwable) {
            }
            text.ifEmpty { "empty" }
        } ?: "null"
    }

    private fun getActivity(): Activity? = evreZaFragment?.activity

    private fun getFragmentManager(): FragmentManager? = evreZaFragment?.fragmentManager

    /**
     * Combines the enum class name and the constant, for example "DigitalKeysView.KEYS", so each
     * view has one key in transactionIds.
     */
    private fun getStackName(view: DigitalKeysView) = "${view::class.java.simpleName}.$view"

    private fun showFragment(
        fragment: Fragment,
        backStackName: String? = null,
        tag: String? = null,
        animated: Boolean = true,
        addTransitionToBackStack: Boolean = true
    ): Int {
        // Returns the result of commit(). That is the new back stack entry id when the transaction
        // was added to the back stack, and a negative value otherwise. It returns -1 when there is
        // no manager.
        return getFragmentManager()?.let { manager ->
            val transaction = manager.beginTransaction().also { transaction ->
                if (animated) {
                    transaction.setCustomAnimations(
                        R.anim.slide_in_fragment,
                        0,
                        0,
                        R.anim.slide_out_fragment
                    )
                }
            }
            transaction.replace(R.id.evreZaFragmentContainer, fragment, tag)
            if (addTransitionToBackStack) {
                transaction.addToBackStack(backStackName)
            }
            transaction.commit()
        } ?: -1
    }

    fun closeModal() {
        getFragmentManager()?.run {
            if (backStackEntryCount == 0) {
                getActivity()?.onBackPressed()
            } else {
                popBackStackImmediate()
            }
        }
    }

    fun init(fragment: EvreZaBaseFragment?) {
        evreZaFragment = fragment
    }

    fun navigateBack(view: DigitalKeysView) {
        Log.d(TAG, "Fragment stack: ${describeFragmentStack()}; navigating back to $view")
        getFragmentManager()?.run {
            val stackName = getStackName(view)
            transactionIds[stackName]?.let { id ->
                Log.d(TAG, "Transaction id to go back to: $id")
                // A recorded id pops every entry above it and keeps that entry.
                if (id >= 0) {
                    popBackStack(id, 0)
                } else {
                    // -1 means the view was shown on an empty stack, so the stack is popped
                    // inclusively from its first entry.
                    if (backStackEntryCount > 0) {
                        popBackStack(getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                }
            }
            // not found? we don't change anything
        }
    }

    fun navigateTo(
        view: DigitalKeysView,
        animated: Boolean = true,
        bundle: Bundle? = null,
        addTransitionToBackStack: Boolean = true
    ) {
        Log.d(TAG, "Fragment stack: ${describeFragmentStack()}; navigating to $view")
        val fragment = view.fragment().apply {
            if (bundle != null) {
                arguments = bundle
            }
        }
        val stackName = getStackName(view)
        val transactionId =
            showFragment(fragment, stackName, null, animated, addTransitionToBackStack)
        // A transaction kept off the back stack yields no id, so the current top entry is recorded
        // instead, or -1 when the stack is empty. For example, with entries 3 and 5 the view maps
        // to 5.
        if (!addTransitionToBackStack) {
            getFragmentManager()?.run {
                if (backStackEntryCount > 0) {
                    transactionIds[stackName] = getBackStackEntryAt(backStackEntryCount - 1).id
                } else {
                    transactionIds[stackName] = -1
                }
            }
        } else {
            // A negative result means there was no manager, so nothing is recorded.
            if (transactionId >= 0) {
                transactionIds[stackName] = transactionId
            }
        }
    }
}
