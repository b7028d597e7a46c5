/*
 * Composable entry point that draws a given error sheet's content.
 */
package app.clicks

import androidx.compose.runtime.Composable

@Composable
internal fun BottomSheetContent(fragment: ErrorBottomSheetFragment) {
    ErrorBottomSheetFragment.renderContent(fragment)
}
