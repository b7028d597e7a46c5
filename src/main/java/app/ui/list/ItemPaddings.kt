package app.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ListItemColors

class ItemPaddings {
    /**
     * noPadding still gets the gap, background and height; only the corner shape is left out.
     */
    val noPadding = wrapModifier(null)
    val iconPadding = wrapModifier(RoundedCornerShape(8.dp))
    val titlePadding = wrapModifier(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
    val subtitlePadding = wrapModifier(RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))

    private fun wrapModifier(shapeInfo: RoundedCornerShape?): Modifier {
        // Shape only when one is given; every item gets a 1dp bottom gap, the item background and a fixed height
        val shaped = shapeInfo?.let { Modifier.clip(it) } ?: Modifier
        // Padding comes before background, so the 1dp gap stays unpainted; height applies inside
        // it, making each item 57dp tall.
        return shaped
                .padding(bottom = 1.dp)
                .background(ListItemColors.background)
                .height(56.dp)
    }
}
