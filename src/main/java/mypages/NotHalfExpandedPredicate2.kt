/*
 * A predicate that is true for every bottom sheet value except HalfExpanded.
 */
package mypages

import androidx.compose.material.ModalBottomSheetValue

object NotHalfExpandedPredicate2 : Function1<ModalBottomSheetValue, Boolean> {

    override fun invoke(it: ModalBottomSheetValue): Boolean {
        return it != ModalBottomSheetValue.HalfExpanded
    }
}
