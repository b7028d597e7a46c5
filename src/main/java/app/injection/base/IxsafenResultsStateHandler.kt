/*
 * Draws each results state into IxsafenResultsFragment's views. Loading shows the overlay, and
 * Failure or Error shows an error overlay whose button is a ClickDispatcher with code 3. Success
 * builds the list from the fragment's viewModel.resultItems and ignores the data carried by the
 * state.
 */
package app.injection.base

import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.ClickDispatcher
import app.mypages.coroutines.DataState
import com.normelio.prod.normelio_app_android.R
import androidx.core.content.ContextCompat
import app.ui.click.ListDividerDecoration
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showErrorOverlay
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showLoadingOverlay

class IxsafenResultsStateHandler(private val fragment: IxsafenResultsFragment) :
    (DataState<Any>) -> Unit {
    override fun invoke(viewState: DataState<Any>) {
        if (viewState is DataState.Loading)
            fragment.binding.loaderOverlay.showLoadingOverlay()
        else if (viewState is DataState.Success) {
            fragment.binding.loaderOverlay.hide()
            with(fragment.binding) {
                // Each Success sets up a new layout manager and adapter, replacing the earlier
                // ones.
                val linearLayoutManager = LinearLayoutManager(fragment.activity)
                resultsList.layoutManager = linearLayoutManager
                resultsList.adapter = IxsafenResultAdapter(fragment.viewModel.resultItems)
                // If the fragment has no activity or the drawable cannot be resolved, the list is
                // drawn without a divider.
                fragment.activity?.let { activity ->
                    ContextCompat.getDrawable(activity, R.drawable.light_grey_)
                }?.let {
                    ListDividerDecoration(it).let {
                        divider -> resultsList.addItemDecoration(divider)
                    }
                }
                // The header is always filled with the rejected text, whatever the result items
                // contain.
                resultsText.text = String.format(
                    fragment.resources.getString(R.string.sharing_borrower_ixsafen_results_header),
                    fragment.resources.getString(R.string.sharing_borrower_ixsafen_results_header_rejected)
                )
            }

        } else if ((viewState is DataState.Failure) || (viewState is DataState.Error)) {
            fragment.binding.loaderOverlay.hide()
            // The error overlay gets the generic message, an empty second text, and a
            // ClickDispatcher with code 3.
            fragment.binding.loaderOverlay.showErrorOverlay(
                fragment.resources.getString(R.string.snackbar_something_went_wrong),
                "",
                onButtonClick = ClickDispatcher(3, fragment)
            )
        }
    }
}
