package mypages

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import androidx.compose.material.ModalBottomSheetValue

/**
 * It holds no state, so one shared instance serves every caller.
 */
object NotHalfExpandedPredicate : Lambda<Boolean>(1),
    Function1<ModalBottomSheetValue, Boolean> {

    /**
     * Returns false for [ModalBottomSheetValue.HalfExpanded] and true for every other state.
     */
    override fun invoke(it: ModalBottomSheetValue): Boolean =
        it != ModalBottomSheetValue.HalfExpanded
}
