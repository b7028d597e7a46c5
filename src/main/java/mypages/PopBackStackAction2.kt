/*
 * Pops the personal details fragment's parent back stack when invoked.
 */
package mypages

class PopBackStackAction2(private val fragment: PersonalDetailsFragment) : () -> Unit {
     override operator fun invoke() =
         fragment.parentFragmentManager.popBackStack()
}
