/*
 * Shows the my-pages tab by rendering MyCarScreen with the my-pages title resource and the shared
 * navigation manager; borrow and share use the same screen with a different title.
 */
package app.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import mycar.MyCarScreen
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.common.navigation.NavigationManager

class MyPagesComposable(
    private val navigationManager: NavigationManager,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        MyCarScreen(R.string.tab_mypages, navigationManager)
    }
}
