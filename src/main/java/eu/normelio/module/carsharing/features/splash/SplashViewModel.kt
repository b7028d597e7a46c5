/*
 * Checks whether an account is blacklisted and publishes the outcome as one of three view states
 * through `isBlackListed`. `checkBlacklisting` runs `IsUserBlacklisted` in `viewModelScope`, and
 * `BlackListedViewState.of` maps the result to a state. Observers only ever see the read-only
 * `LiveData`.
 */
package eu.normelio.module.carsharing.features.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.normelio.module.cevtconnectivity.model.RequestError
import kotlinx.coroutines.launch
import ir.Result2

class SplashViewModel(
    private val userBlacklisted: IsUserBlacklisted
) : ViewModel() {

    private val _isBlackListed = MutableLiveData<BlackListedViewState>()
    val isBlackListed: LiveData<BlackListedViewState> = _isBlackListed

    private fun handleResult(result: Result2<Boolean, RequestError>) {
        // `postValue` is safe to call from any thread. If several posts arrive before the main
        // thread runs, only the latest value is delivered.
        _isBlackListed.postValue(BlackListedViewState.of(result))
    }

    /**
     * Each call starts a new coroutine, which is cancelled when the ViewModel is cleared.
     * Overlapping calls are not deduplicated, so their states are posted in completion order.
     */
    fun checkBlacklisting(accountId: String) {
        viewModelScope.launch {
            handleResult(userBlacklisted.execute(accountId))
        }
    }

    sealed class BlackListedViewState {
        object NotBlackListed : BlackListedViewState()

        object BlackListed : BlackListedViewState()

        data class Error(val error: RequestError?) : BlackListedViewState()

        companion object {

            /**
             * `Ok(true)` maps to `BlackListed` and `Ok(false)` maps to `NotBlackListed`. An error
             * `e` maps to `Error(e)`.
             */
            fun of(result: Result2<Boolean, RequestError>) =
                result.fold(
                    ifOk = {
                        if (it) {
                            BlackListed
                        } else {
                            NotBlackListed
                        }
                    },
                    ifError = {
                        Error(it)
                    }
                )
        }
    }
}
