/*
 * Draws a car illustration picked by a CarCardType as a full-width image with small rounded
 * corners. The drawable's resource id also goes into the image's semantics. The preview stacks one
 * card for each enum value in a scrollable, padded column.
 */
package eu.normelio.module.design.compositions.carcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import eu.normelio.module.design.semantics.setDrawableId
import eu.normelio.module.design.tokens.theme.LynkRoundedShapes
import eu.normelio.module.design.tokens.theme.lynkSpacings

@Composable
fun CarCard(
    cardType: CarCardType,
    modifier: Modifier = Modifier,
) {
    val shape = LynkRoundedShapes.small
    // contentDescription is null, so no spoken label is set; the drawable id set in the semantics
    // block below is the only per-card value on this node.
    Image(
        painter = painterResource(id = cardType.resource),
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .semantics(mergeDescendants = false) {
                setDrawableId(cardType.resource)
            },
        contentScale = ContentScale.FillWidth,
    )
}

@Preview
@Composable
private fun PreviewCarCard() {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(lynkSpacings.medium),
        verticalArrangement = Arrangement.spacedBy(lynkSpacings.medium)
    ) {
        // values() covers every entry, so a newly added CarCardType shows up in the preview with
        // no change here.
        CarCardType.values().forEach {
            CarCard(it)
        }
    }
}
