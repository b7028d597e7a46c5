/*
 * Lazy-list item content that picks which corners of a row are rounded from its position in the
 * list and then draws the row.
 */
package app.ui.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ItemLambda(
    private val index: Int,
    private val item: ItemData,
    private val items: List<ItemData>
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The flags are written onto the shared item object itself, so they stay set after
            // this call.
            item.apply {
                // With three items, index 0 rounds the top only, index 2 the bottom only, and
                // index 1 neither. A single item rounds both, because the index 0 branch is
                // checked before lastIndex.
                when (index) {
                    0 -> {
                        roundTop = true
                        roundBottom = items.size == 1
                    }

                    items.lastIndex -> {
                        roundTop = false
                        roundBottom = true
                    }

                    else -> {
                        roundTop = false
                        roundBottom = false
                    }
                }
            }
            ListComponents.ListItemRow(item = item, composer = composer, changed = 8)
        }
    }
}
