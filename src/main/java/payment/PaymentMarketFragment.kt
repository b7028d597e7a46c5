package payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.databinding.MarketEntryBaseBinding
import app.profile.Market
import com.normelio.prod.normelio_app_android.R

/**
 * The market picker that PaymentActivity shows when it is started without a market: the user picks
 * one of the markets and continues to the card widget (ZalneToFragment) for it; back returns here.
 */
class PaymentMarketFragment : Fragment() {

    companion object {
        private const val EXTRA_KEY_REASON = "extra_key_reason"
        private const val EXTRA_KEY_UPDATE_FLOW = "extra_key_update_flow"

        fun newInstance(reason: String, updateFlow: Boolean): PaymentMarketFragment =
            PaymentMarketFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_KEY_REASON, reason)
                    putBoolean(EXTRA_KEY_UPDATE_FLOW, updateFlow)
                }
            }
    }

    private var market: Market? = null

    /** Back from the market picker: the activity's back handling, as the toolbar's back does elsewhere. */
    fun onBackPressed() = requireActivity().onBackPressedDispatcher.onBackPressed()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<MarketEntryBaseBinding>(
            inflater, R.layout.fragment_payment_market, container, false
        )
        binding.titleBar.toolbar.apply {
            title = getString(R.string.payment_method)
            navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.nav_close_24px, null)
            setNavigationOnClickListener { requireActivity().finish() }
        }
        binding.button.isEnabled = false
        // The field's own text box takes the touch (the layout around it never hears it): the market
        // is picked from a list, not typed, so the box takes no focus and a tap opens the picker.
        binding.marketEditText.editText?.apply { isFocusable = false }?.setOnClickListener {
            val markets = Market.values()
            AlertDialog.Builder(requireContext())
                .setItems(markets.map { getString(it.stringRes) }.toTypedArray()) { _, which ->
                    market = markets[which]
                    binding.marketEditText.text = getString(markets[which].stringRes)
                    binding.button.isEnabled = true
                }
                .show()
        }
        binding.button.setOnClickListener {
            val picked = market ?: return@setOnClickListener
            parentFragmentManager.commit {
                replace(
                    id,
                    ZalneToFragment.newInstance(
                        marketUrl = picked.countryCode,
                        popBackStackName = PaymentMarketFragment::class.java.name,
                        sourcePage = requireArguments().getString(EXTRA_KEY_REASON).orEmpty(),
                        hasMultipleCards = requireArguments().getBoolean(EXTRA_KEY_UPDATE_FLOW)
                    )
                )
                addToBackStack(PaymentMarketFragment::class.java.name)
            }
        }
        return binding.root
    }
}
