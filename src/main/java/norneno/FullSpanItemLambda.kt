/*
 * Span function that makes a grid item take three cells, the whole row in a three-column grid.
 */
package norneno

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object FullSpanItemLambda {
    val instance: (LazyGridItemSpanScope) -> GridItemSpan = {
        GridItemSpan(3)
    }
}
