/*
 * Shows the risk-check-rejected screen. onCreateView inflates the layout and wires the toolbar's
 * close icon, then onViewCreated starts the view model's init action and wires the main button.
 * The binding must be set in onCreateView before onViewCreated reads it.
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
import app.clicks.ClickDispatcher
import app.databinding.ButtonIncludeBinding
import app.sharing.coroutines.RiskCheckRejectedInitAction
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.RiskCheckRejectedViewModel
import com.normelio.prod.normelio_app_android.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RiskCheckRejectedFragment : HiltFragmentBaseC() {

    /**
     * Scoped to this fragment through viewModels(), so the same instance outlives recreation of
     * the view.
     */
    val viewModel: RiskCheckRejectedViewModel by viewModels()

    private lateinit var binding: ButtonIncludeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_risk_check_rejected,
            container,
            false
        )
        binding.includedBar.toolbar.apply {
            // Navigation clicks go to ClickDispatcher with code 5 and this fragment.
            setNavigationOnClickListener(
                ClickDispatcher(
                    5,
                    this@RiskCheckRejectedFragment
                )
            )
            // Passing null as the theme resolves the drawable without theme attributes.
            navigationIcon = resources.getDrawable(R.drawable.nav_close_24px, null)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The work runs in viewModelScope, so it continues until the view model is cleared;
        // because onViewCreated runs on every view recreation, the init action is launched again
        // each time.
        viewModel.viewModelScope.launch(block = RiskCheckRejectedInitAction(viewModel))
        binding.button.setOnClickListener(
            ActionClickListener(this, 7)
        )
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
