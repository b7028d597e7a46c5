package norneno

import u0.GridItemSpan
import u0.LazyGridItemSpanScope

internal object FullSpanItemLambda {
    /**
     * Every item gets the same span of 3; the scope argument is never read.
     */
    val instance: (LazyGridItemSpanScope) -> GridItemSpan = {
        GridItemSpan(3)
    }
}
