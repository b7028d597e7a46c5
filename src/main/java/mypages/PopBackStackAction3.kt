package mypages

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PopBackStackAction3(
    val fragment: EditAddressFragment,
) : Lambda<Unit>(0),
    Function0<Unit> {

    /**
     * Pops the back stack of the fragment's parent fragment manager.
     */
    override fun invoke() {
        // parentFragmentManager throws IllegalStateException if the fragment is not attached to a
        // manager.
        fragment.parentFragmentManager.popBackStack()
    }
}
