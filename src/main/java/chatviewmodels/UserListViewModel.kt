package chatviewmodels

import androidx.lifecycle.MutableLiveData
import error.SendbirdException

/**
 * A chat UI kit list of users loaded page by page: each loaded page joins [users]; a failed load
 * is posted to [error] and leaves the list as it was.
 */
class UserListViewModel {
    val users = MutableLiveData<List<Any?>>(emptyList())
    val error = MutableLiveData<SendbirdException?>()

    fun onPageLoaded(e: SendbirdException?, page: List<*>?) {
        if (e != null) {
            error.postValue(e)
            return
        }
        users.postValue(users.value.orEmpty() + page.orEmpty())
    }
}
