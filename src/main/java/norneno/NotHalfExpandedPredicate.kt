/*
 * Returns true for every bottom sheet value except HalfExpanded.
 */
package norneno

import androidx.compose.material.ModalBottomSheetValue

object NotHalfExpandedPredicate : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean {
        return it != ModalBottomSheetValue.HalfExpanded
    }
}
