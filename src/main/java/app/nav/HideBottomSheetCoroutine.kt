/*
 * Hides the given bottom sheet; SheetState.hide is a suspending call, so invokeSuspend must run
 * inside a coroutine.
 */
package app.nav

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
class HideBottomSheetCoroutine(
    private val sheetState: SheetState,
) {
    suspend fun invokeSuspend() {
        sheetState.hide()
    }
}
