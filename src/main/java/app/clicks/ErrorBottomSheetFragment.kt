/*
 * Base bottom sheet that inflates a layout, hosts Compose inside it and shows an error with retry
 * and close buttons. Subclasses supply the title and message string resources and the retry
 * behaviour, and close dismisses the sheet.
 */
package app.clicks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.theme.Theme
import app.drawer.ErrorBottomSheetContent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.normelio.prod.normelio_app_android.R

abstract class ErrorBottomSheetFragment : BottomSheetDialogFragment() {
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_bottom_sheet, container, false)
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        composeView.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, not
            // merely when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Theme {
                    renderContent(this@ErrorBottomSheetFragment)
                }
            }
        }
        return view
    }

    abstract val titleRes: Int
    abstract val messageRes: Int

    abstract fun onRetryClick()

    companion object {
        @Composable
        fun renderContent(fragment: ErrorBottomSheetFragment) {
            // Keying remember on the fragment keeps the same callback objects across
            // recompositions.
            ErrorBottomSheetContent(
                fragment.titleRes,
                fragment.messageRes, R.string.generic_try_again, R.string.generic_close,
                remember(fragment) { RetryAction(fragment) }, remember(fragment) { DismissAction(fragment) }
            )
        }
    }
}
