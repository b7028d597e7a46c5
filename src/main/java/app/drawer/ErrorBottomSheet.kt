/*
 * Shows an error state in a modal bottom sheet laid over the caller's screen content.
 * ErrorBottomSheet unpacks an ErrorBottomSheetModel into resource ids and passes them, with the
 * retry and close callbacks, to ErrorBottomSheetContent. That composable renders an icon, a title,
 * a subtitle and up to two buttons. The caller opens and closes the sheet through its
 * ModalBottomSheetState, which neither composable here changes.
 */
package app.drawer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette
import com.normelio.prod.normelio_app_android.R
import androidx.compose.foundation.layout.navigationBarsPadding
import app.util.AppUtils

@Composable
fun ErrorBottomSheet(modifier: Modifier = Modifier, model: ErrorBottomSheetModel, modalSheetState: ModalBottomSheetState, retryAction: () -> Unit = {}, closeAction: () -> Unit = {}, content: @Composable () -> Unit = emptyLambda) {
    // The content lambda is drawn beneath the sheet and dimmed by the Disabled scrim while the
    // sheet is open. The sheet has 12 dp rounded top corners and zero elevation.
    ModalBottomSheetLayout(
        sheetContent = { ErrorBottomSheetContent(model.errorTitleTextId, model.errorSubtitleTextId, model.primaryButtonTextId, model.secondaryButtonTextId, retryAction, closeAction) },
        modifier = modifier,
        sheetState = modalSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetElevation = 0.dp,
        scrimColor = ColorPalette.Disabled
    ) { content() }
}

@Composable
fun ErrorBottomSheetContent(errorTitleTextId: Int, errorSubtitleTextId: Int, primaryButtonTextId: Int?, secondaryButtonTextId: Int?, retryAction: () -> Unit, closeAction: () -> Unit) {
    // navigationBarsPadding is applied before the inner padding so the content clears the system
    // navigation bar. No bottom padding is set because the final spacer supplies it.
    Column(modifier = Modifier.background(ColorPalette.Color23).navigationBarsPadding().padding(start = 24.dp, top = 32.dp, end = 24.dp), horizontalAlignment = Alignment.Start) {
        Image(painter = painterResource(R.drawable.ic_state_error), contentDescription = null, modifier = Modifier.size(32.dp), contentScale = ContentScale.Fit)
        Text(text = AppUtils.getStringResource(errorTitleTextId), modifier = Modifier.padding(top = 16.dp), style = AppTypography.getButtonStyle(AppTypography.createTypography()))
        Text(text = AppUtils.getStringResource(errorSubtitleTextId), modifier = Modifier.padding(top = 8.dp), color = ColorPalette.Color28, style = AppTypography.getDisplayStyle(AppTypography.createTypography()))
        Spacer(modifier = Modifier.height(24.dp))
        if (primaryButtonTextId != null) ActionButton(textId = primaryButtonTextId, modifier = Modifier.fillMaxWidth(), onClick = retryAction)
        // The 16 dp spacer sits inside this check, so no gap is left when the secondary button is
        // absent.
        if (secondaryButtonTextId != null) {
            Spacer(modifier = Modifier.height(16.dp))
            SecondaryButton(textId = secondaryButtonTextId, modifier = Modifier.fillMaxWidth(), onClick = closeAction)
        }
        // This spacer is kept even when both button ids are null, which leaves 24 + 24 = 48 dp
        // below the subtitle.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
