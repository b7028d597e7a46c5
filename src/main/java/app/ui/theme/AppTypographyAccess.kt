package app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.theme.getTitleStyle

/** The app's type scale for the Compose screens (material's, from the theme). */
@Composable
fun appTypography(): Typography = MaterialTheme.typography

/** A bar's or a row's title: the typography's title style (body1). */
@Composable
fun Typography.titleStyle(): TextStyle = getTitleStyle(this)

/** The value under a status pill (fuel, battery): the headline text (32sp medium). */
@Composable
fun Typography.pillValue(): TextStyle = AppTypography.headlineText(this)
