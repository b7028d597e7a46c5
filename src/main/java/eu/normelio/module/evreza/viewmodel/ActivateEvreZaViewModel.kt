/*
 * Drives the phone-as-key activation screen. activate posts Activating, then runs the shared view
 * model's activation on the work dispatcher and posts Activated or ActivationFailed to the layout
 * LiveData that the fragment observes. The title, back arrow and tint of the top bar are pushed
 * through the shared view model. Going back either closes the modal or returns to the key list
 * after a delay.
 */
package eu.normelio.module.evreza.viewmodel

import org.koin.java.KoinJavaComponent.inject
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.evreza.coordinator.Navigator
import eu.normelio.module.evreza.fragments.ActivatePhoneAsKeyFragment
import eu.normelio.module.evreza.model.TopViewLeftAction
import eu.normelio.module.evreza.model.TopViewTint
import eu.normelio.module.evreza.model.TopViewTitleData

import jobs.JobMessages

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ActivateEvreZaViewModel(
    private val navigator: Navigator,
    private val workDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Resolved lazily from Koin on first use rather than passed through the constructor.
     */
    private val sharedViewModel: EvreZaSharedViewModel by inject(EvreZaSharedViewModel::class.java)
    private var activateJob: Job? = null
    private val _layout = MutableLiveData<ActivatePhoneAsKeyFragment.ActiveLayout>()

    private val left = TopViewLeftAction(eu.normelio.module.lynkcotheme.R.drawable.arrow_back, ::leftButtonAction)
    private val titleModel = TopViewTitleData(
        evreZaDependency.lynkLocalizedStringForKey(eu.normelio.module.evreza.R.string.digital_key_activate_pak),
        null,
    )

    private fun leftButtonAction() {
        goBack()
    }

    /**
     * When a job is already held, it is reported through JobMessages and then overwritten; the
     * earlier job is not cancelled here.
     */
    private fun setActivateJob(activateJob: Job) {
        if (this.activateJob != null) {
            JobMessages.report("Started second activateJob coroutine", null, this.activateJob)
        }
        this.activateJob = activateJob
    }

    fun activate() {
        _layout.postValue(ActivatePhoneAsKeyFragment.ActiveLayout.Activating)
        setActivateJob(
            viewModelScope.launch(workDispatcher) {
                // These callbacks can run on the work dispatcher's thread, which is why the layout
                // is updated with postValue rather than setValue.
                sharedViewModel.activatePhoneAsKey(onSuccess = {
                    _layout.postValue(ActivatePhoneAsKeyFragment.ActiveLayout.Activated)
                }, onError = {
                    _layout.postValue(ActivatePhoneAsKeyFragment.ActiveLayout.ActivationFailed(it))
                })
            }
        )
    }

    fun getLayout(): LiveData<ActivatePhoneAsKeyFragment.ActiveLayout> {
        return _layout
    }

    fun goBack() {
        navigator.closeModal()
    }

    fun goBackWithDelay(fragment: Fragment, delayMs: Long? = null) {
        // A null delay lets backToKeyListDelayed fall back on its own default instead of receiving
        // one.
        when (delayMs) {
            null -> sharedViewModel.backToKeyListDelayed(fragment)
            else -> sharedViewModel.backToKeyListDelayed(fragment, delayMs)
        }
    }

    fun setTitleTint(darkened: Boolean) {
        sharedViewModel.updateTint(if (darkened) TopViewTint.DARKENED else TopViewTint.DEFAULT)
    }

    /**
     * Resets the top bar for this screen: localized title, back arrow that calls goBack, no right
     * action, default tint, and content kept below the app bar.
     */
    fun updateTitle() {
        sharedViewModel.updateTitle(titleModel)
        sharedViewModel.updateLeftActionView(left)
        sharedViewModel.updateRightActionView(null)
        sharedViewModel.updateTint(TopViewTint.DEFAULT)
        sharedViewModel.updateContentUnderAppBar(false)
    }
}
