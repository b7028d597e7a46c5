/*
 * Shows a labelled value row: a padded divider, then a label from a string resource on the left
 * and the value text on the right, both inset 32.dp from the edges.
 */
package app.drawer

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette
import app.theme.getTitleStyle

@Composable
public fun DividerPreview(): Unit {
  // Padding of 16.dp on all sides insets the 1.dp line from both ends.
  Divider(Modifier.padding(16.dp), ColorPalette.Color26, 1.dp);
}

@Composable
public fun InfoRow(resId: Int, valueText: String): Unit {
  DividerPreview();
  Row(Modifier.fillMaxWidth(1.0f), verticalAlignment=Alignment.Top) {
    // weight(1f) lets the label take the spare width and pushes the value to the end.
    Text(stringResource(resId), Modifier.weight(1.0f).padding(32.dp, 0.dp, 0.dp, 0.dp), style = AppTypography.getDisplayStyle(AppTypography.createTypography()));
    Text(valueText, Modifier.padding(end = 32.dp), style = getTitleStyle(AppTypography.createTypography()));
  }
}
