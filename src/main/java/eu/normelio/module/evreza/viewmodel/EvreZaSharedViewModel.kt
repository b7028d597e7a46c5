/*
 * Shared ViewModel for the digital key screens. It holds top-bar LiveData (title, left and right
 * actions, tint, modal, background, content under app bar) that fragments set and observe, passes
 * navigation calls on to the Navigator, and reports whether this phone holds a phone key. Every
 * key load first reads the locally stored phone-as-key certificate on workDispatcher. It then asks
 * KeysRepository for keys with that certificate and updates hasKeyForPakCertificate from the
 * outcome. Callback and suspend variants share this path. Returning to the key list uses the
 * Navigator unless a replacement callback has been registered.
 */
package eu.normelio.module.evreza.viewmodel

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.normelio.model.connectivity.digitalaccess.EvreZaTypeResponse
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.evreza.EvreZaBaseFragment
import eu.normelio.module.evreza.R
import eu.normelio.module.evreza.TAG
import eu.normelio.module.evreza.coordinator.DigitalKeysView
import eu.normelio.module.evreza.coordinator.Navigator
import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.evreza.model.EvreZaItem
import eu.normelio.module.evreza.model.TopBackground
import eu.normelio.module.evreza.model.TopModal
import eu.normelio.module.evreza.model.TopViewLeftAction
import eu.normelio.module.evreza.model.TopViewRightAction
import eu.normelio.module.evreza.model.TopViewTint
import eu.normelio.module.evreza.model.TopViewTitleData
import eu.normelio.module.evreza.repository.KeyFilter
import eu.normelio.module.evreza.repository.KeysRepository
import eu.normelio.module.evreza.util.UiCallback
import vehicle.key.ConnectionError
import app.evreza.sync.EvreZaService
import ir.Result2
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EvreZaSharedViewModel(
    private val navigator: Navigator,
    private val keysRepository: KeysRepository,
    private val workDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {
    companion object {
        /**
         * Default wait for backToKeyListDelayed: 2_000 ms, which is 2 seconds.
         */
        const val AUTO_TRANSITION_DELAY_MS = 2_000L
    }

    private val _contentUnderAppBar = MutableLiveData<Boolean>()
    private val _title = MutableLiveData<TopViewTitleData>()
    private val _rightActionView = MutableLiveData<TopViewRightAction>()
    private val _leftActionView = MutableLiveData<TopViewLeftAction>()
    private val _tintAction = MutableLiveData<TopViewTint>()
    private val _modal = MutableLiveData<TopModal>()
    private val _topBackground = MutableLiveData<TopBackground>()
    /**
     * Last value delivered by phoneAsKey.fetchKeyValue. It is posted from the worker dispatcher
     * and may be null.
     */
    private val _pakCertificate = MutableLiveData<String?>()
    /**
     * Set to true after a successful activation or a failed key fetch. Otherwise it holds the
     * hasPhoneKey result for the current certificate.
     */
    private val _hasKeyForPakCertificate = MutableLiveData<Boolean>()

    var launchAddKey = false

    val pakCertificate: LiveData<String?>
        get() = _pakCertificate

    val hasKeyForPakCertificate: LiveData<Boolean>
        get() = _hasKeyForPakCertificate

    /**
     * Looks up the repository's current key state, so it is meaningful only after a getKeys call
     * has finished. It returns true only when the id is non-null, a key exists for it and that
     * key's type is PHONE. A null id, an unknown id or a non-PHONE key all give false.
     */
    fun hasPhoneKey(certificateId: String?): Boolean {
        val keyForCertificate: EvreZaItem.EvreZa? =
            if (certificateId != null) {
                keysRepository.getKey(certificateId)
            } else {
                null
            }

        return (keyForCertificate != null) && (keyForCertificate.base.keyType == EvreZaTypeResponse.PHONE)
    }

    fun activatePhoneAsKey(
        onSuccess: () -> Unit,
        onError: (ConnectionError) -> Unit,
    ) {
        // The localized phone label is made unique by the repository, so a second activation does
        // not reuse an existing key name.
        val pakName: String =
            evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_phone)
        val uniqueKeyName: String = keysRepository.getUniqueKeyName(pakName)

        phoneAsKey.createKey(
            evreZaDependency.idToken,
            evreZaDependency.accountId,
            uniqueKeyName,
            {
                // postValue is used because this callback may not run on the main thread. The flag
                // is posted before onSuccess runs.
                _hasKeyForPakCertificate.postValue(true)
                onSuccess.invoke()
            },
            {
                Log.w(TAG, "Failed to activate phone as key: $it")
                onError.invoke(it)
            },
        )
    }

    /**
     * When non-null, this replaces the default Navigator behaviour in backToKeyList. Passing null
     * restores the default.
     */
    private var backToKeyListCb: ((Fragment) -> Unit)? = null

    fun setBackToKeyListCb(cb: ((Fragment) -> Unit)?) {
        backToKeyListCb = cb
    }

    fun backToKeyList(fragment: Fragment) {
        if (backToKeyListCb == null) {
            navigator.navigateBack(DigitalKeysView.KEYS)
            // With no keys left, KEYS is opened again, without a back stack entry, after the back
            // navigation.
            if (keysRepository.isEmpty()) {
                navigator.navigateTo(DigitalKeysView.KEYS, false, addTransitionToBackStack = false)
            }
        } else {
            backToKeyListCb?.invoke(fragment)
        }
    }

    fun backToKeyListDelayed(
        fragment: Fragment,
        delayMs: Long = AUTO_TRANSITION_DELAY_MS,
    ) {
        // viewLifecycleOwner throws when the fragment has no view, so without a view nothing is
        // scheduled.
        if (fragment.view != null) {
            UiCallback<Unit>(fragment.viewLifecycleOwner, {
                backToKeyList(fragment)
            }).apply {
                // Each call starts its own Timer thread. The task cancels that timer after
                // reporting, so the thread ends after one run.
                val timer = Timer("EvreZaAdded")
                timer.schedule(
                    object : TimerTask() {
                        override fun run() {
                            reportSuccess(Unit)
                            timer.cancel()
                        }
                    },
                    delayMs,
                )
            }
        }
    }

    /**
     * Reads the local certificate, then fetches only this phone's keys. The result is true only
     * when that list holds a PHONE key for the certificate.
     */
    fun checkPhoneAsKeyActivated(onResult: (hasPAK: Boolean) -> Unit) {
        checkPhoneAsKeyActivatedLocally { pakCertificate ->
            keysRepository.getKeys(onSuccess = {
                onResult(hasPhoneKey(pakCertificate))
            }, onError = {
                // Without a key list, a local certificate counts as activated
                onResult(pakCertificate != null)
            }, certificateId = pakCertificate, vehiclesForMasterKey = emptyList(), filter = KeyFilter.ONLY_THIS_PHONE)
        }
    }

    fun checkPhoneAsKeyActivatedLocally(onResult: ((pakKeyValue: String?) -> Unit)?) {
        // Runs on workDispatcher (Dispatchers.Default unless injected). That is why the
        // certificate is delivered with postValue rather than value.
        viewModelScope.launch(workDispatcher) {
            val accountId = evreZaDependency.accountId
            phoneAsKey.fetchKeyValue(accountId) { pakKeyValue ->
                _pakCertificate.postValue(pakKeyValue)
                onResult?.invoke(pakKeyValue)
            }
        }
    }

    /**
     * Assigns the flag with value, which LiveData allows only on the main thread, so the
     * repository callbacks must arrive there. On error the callback is told first, and then the
     * flag is set to true.
     */
    private fun getKeys(
        callback: UiCallback<List<EvreZaItem>?>,
        ownedVehicles: List<KeysRepository.OwnedVehicle>,
        filter: KeyFilter,
    ) {
        checkPhoneAsKeyActivatedLocally { pakCertificate ->
            keysRepository.getKeys(
                onSuccess = {
                    _hasKeyForPakCertificate.value = hasPhoneKey(pakCertificate)
                    callback.reportSuccess(it)
                },
                onError = {
                    callback.reportError(it)
                    _hasKeyForPakCertificate.value = true
                },
                certificateId = pakCertificate,
                vehiclesForMasterKey = ownedVehicles,
                filter = filter,
            )
        }
    }

    /**
     * Suspend form of the same flow, returning Result2 instead of calling a UiCallback. The error
     * is asserted non-null with !!, so a null error from the repository throws instead of resuming
     * with a Failure.
     */
    private suspend fun getKeys(
        ownedVehicles: List<KeysRepository.OwnedVehicle>,
        filter: KeyFilter,
    ): Result2<List<EvreZaItem>?, RequestError> = suspendCoroutine {
        checkPhoneAsKeyActivatedLocally { pakCertificate ->
            keysRepository.getKeys(
                onSuccess = { keys ->
                    _hasKeyForPakCertificate.value = hasPhoneKey(pakCertificate)
                    it.resume(Result2.Success(keys))
                },
                onError = { error ->
                    _hasKeyForPakCertificate.value = true
                    it.resume(Result2.Failure(error!!))
                },
                certificateId = pakCertificate,
                vehiclesForMasterKey = ownedVehicles,
                filter = filter,
            )
        }
    }

    /**
     * Uses no owned vehicles and the ONLY_THIS_PHONE filter.
     */
    fun getKeys(callback: UiCallback<List<EvreZaItem>?>) = getKeys(callback, emptyList(), KeyFilter.ONLY_THIS_PHONE)

    fun getKeysWithVehicles(
        callback: UiCallback<List<EvreZaItem>?>,
        filter: KeyFilter,
    ) {
        // If loading owned vehicles fails, keys are still loaded with an empty vehicle list, so
        // the callback always receives a key result.
        keysRepository.getVehiclesForMasterKey(onSuccess = { ownedVehicles ->
            getKeys(callback, ownedVehicles, filter)
        }, onError = {
            getKeys(callback, emptyList(), filter)
        })
    }

    /**
     * Same defaults as the callback form: no vehicles and ONLY_THIS_PHONE.
     */
    suspend fun getKeys(): Result2<List<EvreZaItem>?, RequestError> = getKeys(emptyList(), KeyFilter.ONLY_THIS_PHONE)

    val topBackground: MutableLiveData<TopBackground>
        get() = _topBackground

    val modal: MutableLiveData<TopModal>
        get() = _modal

    fun initNavigator(fragment: EvreZaBaseFragment?) = navigator.init(fragment)

    /**
     * The first view is shown without adding a back stack entry.
     */
    fun openFirstView(view: DigitalKeysView) =
        navigator.navigateTo(view, false, addTransitionToBackStack = false)

    fun closeButtonPressed() = navigator.closeModal()

    val contentUnderAppBar: LiveData<Boolean>
        get() = _contentUnderAppBar

    val title: MutableLiveData<TopViewTitleData>
        get() = _title

    val rightActionView: MutableLiveData<TopViewRightAction>
        get() = _rightActionView

    val leftActionView: MutableLiveData<TopViewLeftAction>
        get() = _leftActionView

    val tintAction: LiveData<TopViewTint>
        get() = _tintAction

    fun updateTopModal(topModal: TopModal?) {
        _modal.value = topModal
    }

    fun updateBackground(bg: TopBackground?) {
        _topBackground.value = bg
    }

    fun updateContentUnderAppBar(underAppBar: Boolean) {
        _contentUnderAppBar.value = underAppBar
    }

    /**
     * This is the only updater that uses postValue, so it may be called from any thread; the title
     * reaches observers on a later main-thread pass. The other updaters assign value and must run
     * on the main thread.
     */
    fun updateTitle(titleData: TopViewTitleData?) {
        _title.postValue(titleData)
    }

    fun updateRightActionView(rightViewRightAction: TopViewRightAction?) {
        _rightActionView.value = rightViewRightAction
    }

    fun updateLeftActionView(leftAction: TopViewLeftAction?) {
        _leftActionView.value = leftAction
    }

    fun updateTint(tint: TopViewTint) {
        _tintAction.value = tint
    }

    /**
     * Read from the repository on every access rather than stored in this ViewModel.
     */
    val phoneAsKey: EvreZaService
        get() = keysRepository.phoneAsKeyApi
}
