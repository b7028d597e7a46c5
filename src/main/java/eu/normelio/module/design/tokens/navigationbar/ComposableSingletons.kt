/*
 * Defines a composable content lambda that takes the given padding and fills the space left inside
 * it with a box painted in navigationBarBackground.
 */
package eu.normelio.module.design.tokens.navigationbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.PaddingValues

/**
 * Padding comes before fillMaxSize, so the box and its background cover only the area inside the
 * insets the caller passes in.
 */
internal val lambda1: @Composable ((PaddingValues) -> Unit) = { padding: PaddingValues ->
    Box(
        Modifier
            .padding(padding)
            .fillMaxSize()
            .background(navigationBarBackground)
    )
}
/**
 * Declared after lambda1, but the lambda reads it only when invoked, so the order of these
 * top-level values does not matter.
 */
private val navigationBarBackground: Color = Color.Unspecified
