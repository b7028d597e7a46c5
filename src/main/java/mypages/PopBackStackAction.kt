package mypages

/**
 * Passed to the SSN success overlay as its action.
 */
class PopBackStackAction(private val fragment: EditSsnFragment) : () -> Unit {
    override fun invoke() {
        fragment.parentFragmentManager.popBackStack()
    }
}
