/*
 * Backs the empty key-list state. It asks the shared view model for a local phone-as-key check,
 * exposes that view model's certificate LiveData and navigates to the activation screen. It also
 * sets the top bar to a modal with a faded background, no title or actions, and content drawn
 * under the app bar.
 */
package eu.normelio.module.evreza.viewmodel

import org.koin.java.KoinJavaComponent.inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import eu.normelio.module.evreza.coordinator.DigitalKeysView
import eu.normelio.module.evreza.coordinator.Navigator
import eu.normelio.module.evreza.model.TopBackground
import eu.normelio.module.evreza.model.TopModal
import eu.normelio.module.evreza.model.TopViewTint

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class EmptyStateViewModel(
    private val navigator: Navigator,
    private val workDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private val sharedViewModel: EvreZaSharedViewModel by inject(EvreZaSharedViewModel::class.java)

    fun checkPhoneAsKeyActivated() {
        sharedViewModel.checkPhoneAsKeyActivatedLocally(null)
    }

    fun openActivateKeyTag() {
    }

    fun openActivatePak() {
        navigator.navigateTo(DigitalKeysView.ACTIVATE_PHONE_AS_KEY)
    }

    /**
     * Both getters hand out the shared view model's own LiveData rather than a copy held here.
     */
    fun getHasKeyForPakCertificate(): LiveData<Boolean> {
        return sharedViewModel.hasKeyForPakCertificate
    }

    fun getPakCertificateId(): LiveData<String?> {
        return sharedViewModel.pakCertificate
    }

    /**
     * Unlike the activation screen, this layout lets content extend under the app bar.
     */
    fun updateTitle() {
        sharedViewModel.updateTitle(null)
        sharedViewModel.updateRightActionView(null)
        sharedViewModel.updateLeftActionView(null)
        sharedViewModel.updateTopModal(TopModal.MODAL)
        sharedViewModel.updateBackground(TopBackground.FADE_BACKGROUND)
        sharedViewModel.updateTint(TopViewTint.DEFAULT)
        sharedViewModel.updateContentUnderAppBar(true)
    }
}
