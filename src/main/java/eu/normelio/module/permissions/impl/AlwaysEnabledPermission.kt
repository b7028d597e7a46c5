/*
 * Models a permission that reads as enabled, gives no disabled reason, and has a state flow that
 * starts at true and that no code here changes.
 */
package eu.normelio.module.permissions.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/*
* only intended for alwaysEnabled permissions
*
* */
internal class AlwaysEnabledPermission(name: String, displayName: String?) : PermissionImpl(name, displayName ?: name) {
    private val _state = MutableStateFlow(true)
    override val disabledReason: String? get() = null

    override val liveData: LiveData<Boolean>
        get() = _state.asLiveData()

    override val state: StateFlow<Boolean>
        get() = _state

    /**
     * Assignments are dropped, so a call that disables every permission still leaves this one
     * reading true.
     */
    override var enabled: Boolean
        get() = true
        set(value) {}
}
