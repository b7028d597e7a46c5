/*
 * Shows a full-screen confirmation once a condition report is done, choosing its title and
 * subtitle from viewModel.isDirty: the end-of-booking texts when it is true, the start-of-booking
 * texts otherwise. Its close button sends a broadcast with a fixed action and a status extra
 * through the context held by AppContextHolder, then finishes the hosting activity.
 */
package norneno

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale
import androidx.navigation.NavController
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel
import com.normelio.prod.normelio_app_android.R
import app.theme.ThemeColors
import app.ui.theme.ColorPalette
import theme.appTypography
import theme.headline
import theme.subtitle
import appcontext.AppContextHolder
import app.drawer.SecondaryButton
import androidx.compose.foundation.layout.systemBarsPadding

@Composable
fun ShowBookingConfirmation(
    viewModel: NorneNoViewModel,
    navController: NavController
) {
    // The cast gives null when the composition's context is not an Activity. In that case the
    // close button still sends the broadcast but finishes nothing.
    val activity = LocalContext.current as? Activity

    // The background is applied before systemBarsPadding, so the colour fills the whole screen,
    // including the system bar areas, while the content is inset.
    Box(
        modifier = Modifier
            .background(ColorPalette.Color08)
            .systemBarsPadding()
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .systemBarsPadding()
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The column is centred in the box. Its 48dp bottom padding raises the centred text
            // block, which keeps it apart from the bottom-aligned close button.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 48.dp)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The image has a null contentDescription, so accessibility services treat it as
                // decoration.
                Image(
                    painter = painterResource(R.drawable.home_smileys_48px),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .size(48.dp),
                    contentScale = ContentScale.Fit
                )
                // The title and the subtitle below read the same isDirty flag, so both always come
                // from the same end or start pair; change them together.
                Text(
                    text = stringResource(if(viewModel.isDirty) R.string.condition_report_end_booking_confirmation_title else R.string.condition_report_start_booking_confirmation_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = ThemeColors.primaryText,
                    textAlign = TextAlign.Start,
                    style = appTypography.headline
                )
                Text(
                    text = stringResource(if(viewModel.isDirty) R.string.condition_report_end_booking_confirmation_subtitle else R.string.condition_report_start_booking_confirmation_subtitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    color = ThemeColors.primaryText,
                    textAlign = TextAlign.Start,
                    style = appTypography.subtitle
                )
            }
            // The button is declared after the column in the same Box, so it is drawn on top of
            // the column wherever the two overlap.
            SecondaryButton(
                textId = R.string.generic_close,
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.BottomCenter),
                onClick = {
                    val intent = Intent()
                    intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.action = "com.jallaza.geely_lynco.GEMS_INTERNAL_NOTIFIER"
                    intent.putExtra("status", "carsharing_condition_report_completed")
                    try {
                        // The broadcast goes through AppContextHolder.context rather than the
                        // activity, so it is sent even when activity is null.
                        AppContextHolder.context.sendBroadcast(intent)
                    } catch (e: Exception) {
                        // A failed send is only printed, and the activity is still finished
                        // afterwards.
                        e.printStackTrace()
                    }
                    activity?.finish()
                }
            )
        }
    }
}
