/*
 * Applies the market chosen in the picker dialog. It shows the market's label in the market field
 * and stores the market as the view model's address with hasMarketChanged set. When an address
 * draft exists, it copies the market's countryCode and countryId into it. It then refreshes the
 * region code and form validation, saves the index on the fragment and dismisses.
 */
package mypages

import android.content.DialogInterface

class MarketSelectionConfirmListener(
    val fragment: EditAddressFragment,
    val adapter: MarketListAdapter
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val binding = fragment.binding
        val resources = fragment.resources
        val markets = fragment.markets
        val index = adapter.selectedIndex
        // The adapter's selectedIndex must be a valid position in markets, otherwise this lookup
        // throws.
        val market = markets[index]
        val stringId = market.stringRes
        val string = resources.getString(stringId)
        val etInput = binding.marketEt
        etInput.text = string

        val addressViewModel = fragment.addressViewModel
        val markets2 = fragment.markets
        val index2 = adapter.selectedIndex
        val market2 = markets2[index2]
        addressViewModel.hasMarketChanged = true
        addressViewModel.address = market2
        val addressDraft = addressViewModel.addressDraft
        if (addressDraft != null) {
            val countryCode = market2.countryCode
            addressDraft.countryCode = countryCode
        }

        val addressDraft2 = addressViewModel.addressDraft
        if (addressDraft2 != null) {
            val pudoRegion = market2.countryId
            addressDraft2.pudoRegion = pudoRegion
        }

        val addressDraft3 = addressViewModel.addressDraft
        // With no draft, null is passed to updateRegionCode.
        val regionCode = addressDraft3?.regionCode
        addressViewModel.updateRegionCode(regionCode)
        addressViewModel.validateForm()

        val index3 = adapter.selectedIndex
        // MarketPickerFocusListener reads this back to preselect the same market the next time the
        // dialog opens.
        fragment.selectedMarketIndex = index3
        di.dismiss()
    }
}
