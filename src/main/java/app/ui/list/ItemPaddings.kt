package app.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ListItemColors
import math.RoundedShape
import modifier.roundedCorners
import shape.CornerShapeFactory

class ItemPaddings {
    /**
     * noPadding still gets the gap, background and height; only the corner shape is left out.
     */
    val noPadding = wrapModifier(null)
    val iconPadding = wrapModifier(CornerShapeFactory.allCorners(8f))
    val titlePadding = wrapModifier(CornerShapeFactory.corners(8f, 8f))
    val subtitlePadding = wrapModifier(CornerShapeFactory.corners(bottomEnd = 8f, bottomStart = 8f))

    private fun wrapModifier(shapeInfo: RoundedShape?): Modifier {
        // Shape only when one is given; every item gets a 1dp bottom gap, the item background and a fixed height
        val shaped = shapeInfo?.let { Modifier.roundedCorners(it) } ?: Modifier
        // Padding comes before background, so the 1dp gap stays unpainted; height applies inside
        // it, making each item 57dp tall.
        return shaped
                .padding(bottom = 1.dp)
                .background(ListItemColors.background)
                .height(56.dp)
    }
}
