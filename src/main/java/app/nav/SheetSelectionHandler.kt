package app.nav

import androidx.compose.runtime.MutableState
import app.car.model.MyCarDialogParams

// Marks the sheet as visible and stores the selected params
class SheetSelectionHandler(
    private val sheetVisible: MutableState<Boolean>,
    private val selectedItem: MutableState<MyCarDialogParams?>
) : (MyCarDialogParams) -> Unit {

    /**
     * Marks the sheet visible and stores the params, replacing any earlier selection.
     */
    override fun invoke(params: MyCarDialogParams) {
        sheetVisible.value = true
        selectedItem.value = params
    }
}
