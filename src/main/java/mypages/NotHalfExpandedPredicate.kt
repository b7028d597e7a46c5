package mypages

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import sheet.SheetState

/**
 * It holds no state, so one shared instance serves every caller.
 */
object NotHalfExpandedPredicate : Lambda<Boolean>(1),
    Function1<SheetState, Boolean> {

    /**
     * Returns false for [SheetState.HalfExpanded] and true for every other state.
     */
    override fun invoke(it: SheetState): Boolean =
        it != SheetState.HalfExpanded
}
