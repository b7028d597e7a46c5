/*
 * Shows a full-height bottom sheet where the user picks car equipment and applies it as the borrow
 * filter held by the activity-scoped BorrowViewModel. Market codes travel through the fragment
 * arguments set by newInstance and are read in onCreate, before onViewCreated uses the first one
 * to choose the currency. The equipment list starts from the filters the view model already holds,
 * and the apply button writes a new BorrowFilter from the adapter's selection, then dismisses the
 * sheet. Visible texts come from carSharing's localized lookup, not straight from string
 * resources.
 */
package eu.normelio.module.carsharing.features.filter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.CarEquipmentAdapter
import eu.normelio.module.carsharing.core.EquipmentSelector
import eu.normelio.module.carsharing.core.VerticalSpacingDecoration
import eu.normelio.module.carsharing.core.util.getPriceEstimate
import eu.normelio.module.carsharing.features.borrow.BorrowFilter
import eu.normelio.module.carsharing.features.borrow.BorrowTimeSheetViewModel
import eu.normelio.module.carsharing.features.borrow.BorrowViewModel
import eu.normelio.module.cevtconnectivity.sitecore.LynkUrlType
import eu.normelio.module.evreza.util.LinkManager
import eu.normelio.module.lynkcotheme.LynkAppBar

import java.time.LocalDateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FilterFragment : BottomSheetDialogFragment() {

    private val carSharing: CarSharing by inject()

    // Shared with the hosting activity's view model store
    private val borrowViewModel: BorrowViewModel by activityViewModel()

    private val timeSheetViewModel: BorrowTimeSheetViewModel by inject()

    /**
     * Stays empty when the fragment has no arguments or the arguments lack the markets array.
     */
    private var markets: Array<String> = emptyArray()

    private var maxPrice = 0f

    private fun getTopPriceBound(startTime: LocalDateTime, endTime: LocalDateTime): Float {
        val topPriceBound = markets.fold(0f) { highest, market ->
            val vehiclePrice = carSharing.getRecommendedPrice(market)
            val price = getPriceEstimate(vehiclePrice.hourly, vehiclePrice.daily, startTime, endTime)
                .toFloat()
            if (price > highest) price else highest
        }
        return (topPriceBound.takeIf { markets.isNotEmpty() }
            ?: run {
                val vehiclePrice = carSharing.getRecommendedPrice("")
                getPriceEstimate(vehiclePrice.hourly, vehiclePrice.daily, startTime, endTime)
                    .toFloat()
            }).times(2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null if the fragment was built without newInstance; markets then keeps its
        // empty default.
        arguments?.apply {
            getStringArray(ARG_MARKETS)?.let { markets = it }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Opens the sheet fully expanded instead of at its collapsed peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(
            R.layout.fragment_filter,
            container,
            false
        )
        view.findViewById<LynkAppBar>(R.id.appBar).title = (
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_filter)
        )
        view.findViewById<TextView>(R.id.carEquipmentTitle).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_car_equipment)
        view.findViewById<Button>(R.id.applyFilterButton).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_apply_filter)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The fragment view's parent is the sheet container; a height of -1 is MATCH_PARENT, so
        // the sheet fills the screen height. This runs in onStart because the dialog has attached
        // the view by then; if the parent is not a ViewGroup, the safe cast skips the resize.
        requireView()
            .parent
            .let { it as? ViewGroup }
            ?.apply { layoutParams.height = -1 }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses only the first market, so ["SE", "NL"] calls getCurrencyForMarket("SE"); with no
        // markets an empty string is passed instead.
        val currency = markets.takeIf { it.isNotEmpty() }
            ?.let { it.first() }
            .orEmpty()
            .let(carSharing::getCurrencyForMarket)
        val startEndTime = timeSheetViewModel.startEndTime.value?.second?.time
        view.findViewById<LynkAppBar>(R.id.appBar)
            .leftBtnClickListener = { dismiss() }
        view.findViewById<LynkAppBar>(R.id.appBar)
            .rightBtnClickListener = {
                LinkManager.showSitecorePage(
                    this,
                    LynkUrlType.CAR_SHARING_SUPPORT,
                    carSharing.lynkLocalizedStringForKey(R.string.car_sharing_help_support)
                )
            }

        // Starts the list from the equipment in the current filter so prior choices show as
        // selected; the callback does nothing because the selection is only read from the adapter
        // when the filter is applied.
        val adapter = CarEquipmentAdapter(EquipmentSelector.Slider, borrowViewModel.getFilters().equipment, {})

        view.findViewById<RecyclerView>(R.id.carEquipmentList).apply {
            setHasFixedSize(true)
            this.adapter = adapter
            addItemDecoration(VerticalSpacingDecoration(this@FilterFragment.context, R.dimen.margin_small))
        }

        // The currency is worked out once when the view is created and is captured by this
        // listener.
        view.findViewById<Button>(R.id.applyFilterButton)
            .setOnClickListener { onApplyFilterClick(currency, adapter) }
    }

    private fun onApplyFilterClick(currency: String, adapter: CarEquipmentAdapter) {
        val valueFrom = Float.MIN_VALUE
        // The applied price range has an infinite upper end.
        val valueTo = Float.POSITIVE_INFINITY
        // Replaces the whole filter in the shared view model, so other screens using the same
        // activity-scoped instance see the new equipment selection.
        borrowViewModel.setFilters(BorrowFilter(currency, valueFrom, valueTo, adapter.selectedEquipment))
        dismiss()
    }

    companion object {

        private const val ARG_MARKETS = "markets"

        /**
         * Passing markets through the arguments Bundle, not a field, lets them survive the
         * fragment being recreated, since onCreate reads them back.
         */
        fun newInstance(markets: Array<String>) =
            FilterFragment().apply {
                arguments = Bundle().apply {
                    putStringArray(ARG_MARKETS, markets)
                }
            }
    }
}
