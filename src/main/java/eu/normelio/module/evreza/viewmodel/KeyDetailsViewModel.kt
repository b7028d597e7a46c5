/*
 * Backs a key-details screen. setDisplayedKeyById loads one key on workDispatcher, stores it in
 * evreZaHeader (whose setter pushes a derived title to the shared view model) and posts it to key.
 * deactivateKey acts only on the key already published there, so a load must have delivered a
 * value first. After the repository confirms deactivation, a key marked isThisPhone also has its
 * certificate removed through phoneAsKeyApi before success is reported.
 */
package eu.normelio.module.evreza.viewmodel

import android.util.Log
import org.koin.java.KoinJavaComponent.inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.normelio.model.connectivity.digitalaccess.EvreZaTypeResponse
import eu.normelio.module.evreza.R
import eu.normelio.module.evreza.coordinator.Navigator
import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.evreza.model.EvreZaItem
import eu.normelio.module.evreza.model.TopModal
import eu.normelio.module.evreza.model.TopViewTitleData
import eu.normelio.module.evreza.repository.KeysRepository
import eu.normelio.module.evreza.util.UiCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class KeyDetailsViewModel(
    private val keysRepository: KeysRepository,
    private val navigator: Navigator,
    private val workDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {
    private val TAG = "KeyDetailsViewModel"
    private val sharedViewModel: EvreZaSharedViewModel by inject(EvreZaSharedViewModel::class.java)

    var evreZaHeader: EvreZaItem.EvreZa? = null
        set(value) {
            // The title is the key's own name when non-null. Otherwise it is a localized label
            // chosen by keyType, and an empty string for any other type or a null header. Example:
            // a nameless KEY_TAG shows the sharing-key-tag string.
            titleModel.title = (value?.base?.name ?: when (value?.base?.keyType) {
                EvreZaTypeResponse.KEY_TAG_MASTER -> evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_master_key_tag)
                EvreZaTypeResponse.KEY_TAG -> evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_sharing_key_tag)
                EvreZaTypeResponse.PHONE -> evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_private_phone)
                else -> ""
            })
            // The same titleModel instance is mutated and re-sent on every assignment, and it is
            // sent before the backing field is updated.
            sharedViewModel.updateTitle(titleModel)
            field = value
        }

    /**
     * A single shared title object, so each header assignment overwrites the previous title text
     * in place.
     */
    private val titleModel = TopViewTitleData("", null)

    private val _key = MutableLiveData<EvreZaItem.EvreZa>()
    val key: LiveData<EvreZaItem.EvreZa>
        get() = _key

    fun updateTitle() {
        sharedViewModel.updateRightActionView(null)
        sharedViewModel.updateLeftActionView(null)
        sharedViewModel.updateTopModal(TopModal.MODAL)
        sharedViewModel.updateBackground(null)
        sharedViewModel.updateContentUnderAppBar(false)
    }

    fun setDisplayedKeyById(keyId: String) {
        viewModelScope.launch(workDispatcher) {
            keysRepository
                    .getKey(keyId)
                    ?.let {
                        // This runs inside the coroutine, so the header setter and its title
                        // update execute on workDispatcher. When getKey returns null, neither the
                        // header nor key changes.
                        evreZaHeader = it
                        // postValue is used because this is off the main thread. The value reaches
                        // observers asynchronously, so key.value may still be stale right after
                        // this call.
                        _key.postValue(it)
                    }
        }
    }

    fun deactivateKey(callback: UiCallback<Unit>) {
        // If no key has been published yet, nothing happens and the callback is never invoked.
        key.value?.let { key ->
            keysRepository.deactivateKey(key, { _, _ ->
                if (key.isThisPhone)
                    // Only a key for this phone needs its certificate removed; any other key
                    // reports success as soon as the repository confirms.
                    removeCertificateFromSdk(callback)
                else
                    callback.reportSuccess(Unit)
            }, { e ->
                Log.w(TAG, "Failed to deactivate key tag ${key.base.keyId}: $e")
                callback.reportError()
            })
        }
    }

    fun closeFragment() {
        navigator.closeModal()
    }

    private fun removeCertificateFromSdk(callback: UiCallback<Unit>) {
        Log.d(TAG, "Remove cert with ${sharedViewModel.pakCertificate.value}")
        viewModelScope.launch(workDispatcher) {
            // The certificate is removed for evreZaDependency.accountId rather than for the
            // deactivated key's id.
            keysRepository.phoneAsKeyApi.removeCertificate(
                    evreZaDependency.accountId,
                    { callback.reportSuccess(Unit) },
                    { error ->
                        // A failed removal is still reported as success
                        Log.w(TAG, "Error deleting certificate: $error")
                        callback.reportSuccess(Unit)
                    })
        }
    }
}
