/*
 * Connects the rating use case to the screen. setRating runs rateUser.execute in viewModelScope,
 * and the outcome is published through ratedUserState, which RatingActivity observes.
 */
package eu.normelio.module.carsharing.features.rating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.module.cevtconnectivity.model.RequestError
import ir.Result2
import kotlinx.coroutines.launch

internal class RatingViewModel(
    private val rateUser: RateUser
) : ViewModel() {
    private val _ratedUserState = MutableLiveData<RateUserViewState>()
    val ratedUserState: LiveData<RateUserViewState> = _ratedUserState

    fun setRating(bookingId: String, rating: Float, comment: String) {
        // viewModelScope runs on the main dispatcher, so the LiveData value can be set directly,
        // and the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            rateUser.execute(bookingId, rating, comment).let {
                _ratedUserState.value = RateUserViewState.of(it)
            }
        }
    }

    sealed class RateUserViewState {
        class Ok(val booking: Booking) : RateUserViewState()

        /**
         * Error carries no detail about which request error happened.
         */
        object Error : RateUserViewState()

        companion object {
            // Maps a successful booking to Ok and any request error to Error
            fun of(result: Result2<Booking, RequestError>): RateUserViewState = result.fold(
                { Ok(it) },
                { Error }
            )
        }
    }
}
