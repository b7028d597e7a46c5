/*
 * Returns a callback that starts the intent from `evreZaDependency` on the given activity. With a
 * null activity, the callback does nothing.
 */
package app.home.screen

import androidx.appcompat.app.AppCompatActivity
import eu.normelio.module.evreza.evreZaDependency

fun StartEvreZaActivityAction(
    activity: AppCompatActivity?
): () -> Unit = {
    activity?.startActivity(
        evreZaDependency.getEvreZaActivityIntentWithAddKeyLaunch()
    )
}
