/*
 * Shows a looping loading animation from a raw Lottie resource, centred in a 70 dp column inside a
 * Box that takes the caller's modifier.
 */
package lottie

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.normelio.prod.normelio_app_android.R
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LoadingAnimation(
  modifier: Modifier = Modifier) {
  // The composition loads asynchronously and stays null until it is ready, and nothing is drawn
  // until then.
  val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.overlay_loading))

  // Loops forever at the default speed
  val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)

  Box(modifier) {
    Column(
      modifier = Modifier.size(70.dp).align(Alignment.Center),
      verticalArrangement = Arrangement.Center
    ) {
      // Progress is passed as a lambda, so the animation reads each frame's value itself instead
      // of this composable reading it in its body.
      LottieAnimation(composition, {
        progress
      })
    }
  }
}
