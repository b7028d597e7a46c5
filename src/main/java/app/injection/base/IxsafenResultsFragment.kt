/*
 * Shows the results of one check for a borrower. When its view is created, it reads the check id,
 * applicant id and market from the arguments, stores them on the view model, posts Loading and
 * starts loadIxsafenCheckDetails on the IO dispatcher. It then observes resultsLiveData with
 * IxsafenResultsStateHandler, which draws every state into binding. The toolbar's back action uses
 * MultiActionClickListener with code 4, and the verify button uses ActionClickListener with code
 * 5.
 */
package app.injection.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.clicks.ActionClickListener
import app.databinding.IxsafenResultsBaseBinding
import app.listeners.MultiActionClickListener
import app.mypages.coroutines.DataState
import app.profile.Market
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerSharingSetupIxsafenResultsViewModel
import com.normelio.prod.normelio_app_android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IxsafenResultsFragment : IxsafenResultsBaseFragment() {

    companion object {
        const val INITIAL_FLAG = 0
    }

    /**
     * Set in onCreateView; IxsafenResultsStateHandler reads it, so no state may be delivered before
     * inflation.
     */
    lateinit var binding: IxsafenResultsBaseBinding
    /**
     * Scoped to this fragment, so it outlives view recreation but not the fragment itself.
     */
    val viewModel: BorrowerSharingSetupIxsafenResultsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sharing_setup_borrower_ixsafen_results,
            container,
            false
        )
        val checkId = arguments?.getString("extra_check_id")
        // extra_market is required: the non-null cast throws when the arguments or that entry are
        // missing.
        val market = arguments?.getSerializable("extra_market") as Market
        val applicantId = arguments?.getString("extra_applicant_id")
        // If either id is missing, no load starts and nothing is posted to resultsLiveData here.
        if (checkId != null && applicantId != null) {
            viewModel.checkId = checkId
            viewModel.applicantId = applicantId
            viewModel.market = market

            // Loading is posted before the load starts; the observer registered below receives the
            // latest value once the view lifecycle becomes active.
            viewModel.resultsLiveData.postValue(DataState.Loading)

            // The load runs in viewModelScope on the IO dispatcher, so it is tied to the view
            // model's lifetime, not to this view.
            viewModel.viewModelScope.launch(Dispatchers.IO) { loadIxsafenCheckDetails(viewModel) }
        }
        binding.titleBarBinding.toolbar.apply {
            title = resources.getString(R.string.sharing_borrower_ixsafen_results)
            setNavigationOnClickListener(
                MultiActionClickListener(this@IxsafenResultsFragment, 4)
            )
        }
        // Observing with viewLifecycleOwner stops updates when the view is destroyed; binding is
        // already set above, as the handler requires.
        viewModel.resultsLiveData.observe(viewLifecycleOwner, IxsafenResultsStateHandler(this))
        binding.verifyButton.setOnClickListener(ActionClickListener(this, 5))
        return binding.root
    }
}
