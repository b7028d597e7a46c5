/*
 * Drives the keys list screen. Loading keys and all app-bar state go through the shared view
 * model, and screen changes go through the navigator. A one-shot launchAddKey flag on the shared
 * view model can redirect the screen to the add-key flow the first time it opens.
 */
package eu.normelio.module.evreza.viewmodel

import android.os.Bundle
import org.koin.java.KoinJavaComponent.inject
import androidx.lifecycle.ViewModel
import eu.normelio.module.evreza.coordinator.DigitalKeysView
import eu.normelio.module.evreza.coordinator.Navigator
import eu.normelio.module.evreza.model.EvreZaItem
import eu.normelio.module.evreza.model.TopBackground
import eu.normelio.module.evreza.model.TopViewTint
import eu.normelio.module.evreza.repository.KeyFilter
import eu.normelio.module.evreza.util.UiCallback

internal class KeysViewModel(private val navigator: Navigator) : ViewModel() {
    private val sharedViewModel: EvreZaSharedViewModel by inject(EvreZaSharedViewModel::class.java)

    fun getKeys(callback: UiCallback<List<EvreZaItem>?>) {
        // KeyFilter.ALL includes every key, and the callback may receive a null list.
        sharedViewModel.getKeysWithVehicles(callback, KeyFilter.ALL)
    }

    fun showEmptyState() {
        // Passes addTransitionToBackStack = false, unlike openAddKey, which navigates to the same
        // view with the default.
        navigator.navigateTo(DigitalKeysView.EMPTY_STATE, addTransitionToBackStack = false)
    }

    fun openAddKey() {
        navigator.navigateTo(DigitalKeysView.EMPTY_STATE)
    }

    fun openKeyDetail(keyId: String) {
        val bundle = Bundle().apply {
            // The detail screen must read the id under this exact "keyId" bundle key.
            putString("keyId", keyId)
        }
        navigator.navigateTo(DigitalKeysView.KEY_DETAIL, bundle = bundle)
    }

    fun launchAddKeyOnOpenIfRequested(): Boolean {
        // The flag is cleared before navigating, so only the first call after it is set returns
        // true and opens the add-key view.
        return if (sharedViewModel.launchAddKey) {
            sharedViewModel.launchAddKey = false
            navigator.navigateTo(DigitalKeysView.EMPTY_STATE)
            true
        } else {
            false
        }
    }

    fun updateTitle() {
        // Clears the title and modal and sets a dark background with the default tint, the list's
        // look, unlike the detail screen's MODAL top.
        sharedViewModel.updateTitle(null)
        sharedViewModel.updateRightActionView(null)
        sharedViewModel.updateLeftActionView(null)
        sharedViewModel.updateTopModal(null)
        sharedViewModel.updateBackground(TopBackground.DARK_BACKGROUND)
        sharedViewModel.updateTint(TopViewTint.DEFAULT)
        sharedViewModel.updateContentUnderAppBar(false)
    }
}
