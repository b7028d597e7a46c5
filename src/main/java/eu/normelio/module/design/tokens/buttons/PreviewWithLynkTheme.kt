package eu.normelio.module.design.tokens.buttons

import androidx.compose.ui.tooling.preview.Preview

/** The design system's preview: a phone-sized preview on the dark background the tokens assume. */
@Preview(name = "Lynk", showBackground = true, backgroundColor = 0xFF131313)
annotation class PreviewWithLynkTheme
