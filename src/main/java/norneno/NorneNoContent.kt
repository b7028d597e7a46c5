/*
 * Hosts the flow's navigation in a full-size column on the theme background, starting at the given
 * route. The destinations come from norneNoNavGraph.
 */
package norneno

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.normelio.app.crisp.ui.norneno.NorneNoActivity
import theme.BackgroundColor

@Composable
fun NorneNoContent(route: String, activity: NorneNoActivity) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        // Remembered across recompositions, so the back stack survives them. The same controller
        // is passed to every screen in the graph.
        val navController = rememberNavController()
        // route must name a destination in norneNoNavGraph, such as intro or wizard.
        NavHost(
            navController = navController,
            startDestination = route
        ) {
            norneNoNavGraph(activity, navController)
        }
    }
}
