/*
 * Draws a full-width card on the model's background colour with rounded corners. It stacks the
 * model's icon, title, description and a button from top to bottom, and looks up every image and
 * string from the model's resource ids. A click on the button goes straight to onButtonClicked.
 */
package app.drawer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
public fun ActionBanner(model: ActionBannerModel, onButtonClicked: () -> Unit): Unit {
  // Both texts use this white, whatever background colour the model supplies.
  var color = Color.White;
  // The background is applied before the padding, so the rounded 8.dp colour fills the full width
  // and the 16.dp padding sits inside it.
  Column(Modifier.fillMaxWidth(1.0f).background(model.backgroundColor, RoundedCornerShape(8.dp)).padding(16.dp), horizontalAlignment = Alignment.Start) {
    Image(painterResource(model.iconResId), stringResource(model.iconDescriptionResId));
    Spacer(Modifier.height(8.dp));
    Text(stringResource(model.titleResId), color = color, style = AppTypography.getTitleStyle(AppTypography.createTypography()));
    Spacer(Modifier.height(8.dp));
    Text(stringResource(model.descriptionResId), color = color, style = AppTypography.getOverlineStyle(AppTypography.createTypography()));
    Spacer(Modifier.height(24.dp));
    ActionButtonDefault(model.buttonTextResId, iconId = model.buttonIconResId, onClick = onButtonClicked);
  }
}
