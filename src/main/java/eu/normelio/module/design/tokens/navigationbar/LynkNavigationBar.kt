/*
 * Draws a bottom navigation bar of at most NAV_BAR_TAB_LIMIT equal-width tabs below an animated
 * indicator line. The caller owns a MutableState that holds the selected tab index. Each item's
 * click writes its own index into that state, and both the items' selected flag and
 * NavigatorIndicator read it, so one write moves the highlight and the line together.
 * BoxWithConstraints measures the bar's width, and the same tab count and width go to the
 * indicator so the line stays aligned with the buttons. A preview shows four sample tabs inside a
 * Scaffold.
 */
package eu.normelio.module.design.tokens.navigationbar

import androidx.compose.ui.unit.dp
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.theme.LynkNavigationBarSize
import eu.normelio.module.design.tokens.theme.Neutral_800

// Max numbers of elements in navigation bar
const val NAV_BAR_TAB_LIMIT: Int = 5

/**
 * UI tests find the bar's root box by this tag.
 */
const val NAV_BAR_TAG = "nabBarTest"

@Composable
fun LynkNavigationBar(
    targets: List<NavigationBarContentItem>,
    state: MutableState<Int>
) {

    // Extra entries are only logged, then dropped further down; they are not rejected.
    if (targets.size > NAV_BAR_TAB_LIMIT) {
        Log.w("NAVIGATION BAR UI", "To many elements in targets: $targets")
    }

    val tabs = minOf(targets.size, NAV_BAR_TAB_LIMIT)

    BoxWithConstraints(
        modifier = Modifier
            .height(LynkNavigationBarSize.dp)
            .testTag(NAV_BAR_TAG),
        propagateMinConstraints = false
    ) {

        // Each tab gets an equal share of the measured width, e.g. a 360dp bar with 4 tabs gives
        // 90dp per tab.
        val tabWidth = maxWidth / tabs

        Column(horizontalAlignment = Alignment.Start) {
            // Animated navigation line for selected item
            NavigatorIndicator(state, tabs, this@BoxWithConstraints.maxWidth)
            // Buttons row
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Neutral_800),
                verticalAlignment = Alignment.Top
            ) {
                // Taking the same limit keeps idx in step with the indicator's tab count; a state
                // value outside 0 until tabs leaves no item marked selected.
                targets.take(NAV_BAR_TAB_LIMIT).forEachIndexed { idx, element ->
                    LynkNavigationBarItem(
                        modifier = Modifier.width(width = tabWidth),
                        label = element.title,
                        icon = element.icon,
                        selected = (idx == state.value),
                        badgeCount = element.notificationCount,
                        onClick = { state.value = idx }
                    )
                }
            }
        }
    }
}

@Composable
@Preview
private fun PreviewNavigationBar() {
    // Sample data: four tabs, three of them with badge counts, starting on the first tab.
    val state = remember { mutableStateOf(0) }
    val targets = remember {
        mutableStateListOf(
            NavigationBarContentItem("Home",
                R.drawable.icon_home,
                "home"
            ),
            NavigationBarContentItem("Share",
                R.drawable.icon_share,
                "share",
                4
            ),
            NavigationBarContentItem("Borrow",
                R.drawable.icon_borrow,
                "borrow",
                8
            ),
            NavigationBarContentItem("My Pages",
                R.drawable.icon_user_profile,
                "mypages",
                12
            )
        )
    }
    Scaffold(
        bottomBar = {
            LynkNavigationBar(targets, state)
        }
    ) { }
}
