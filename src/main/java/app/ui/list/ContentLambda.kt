/*
 * Composable content that draws a section title for the captured text, passing the caller's
 * changed flags on.
 */
package app.ui.list

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ContentLambda(
    private val text: kotlin.String,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        ListComponents.SectionTitle(text = text, composer = composer, changed = changed or 0x0001)
    }
}
