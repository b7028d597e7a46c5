/*
 * Holds the enabled state shared by the permission classes. The enabled setter mirrors each real
 * change into a state flow, which the flow, live data and state views expose. A helper formats a
 * permission's name for disabled-reason messages.
 */
package eu.normelio.module.permissions.impl

import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import eu.normelio.module.permissions.api.Permission
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

sealed class PermissionImpl(
    override val name: String, override val displayName: String = name,
) : Permission {
    private val _state = MutableStateFlow(false)

    override fun flow(lifecycle: Lifecycle): Flow<Boolean> =
        _state.asStateFlow()

    override val liveData: LiveData<Boolean>
        get() = _state.asLiveData()

    override val state: StateFlow<Boolean>
        get() = _state

    /**
     * Equal values return early, so collectors only see real transitions, and the field and the
     * flow change together.
     */
    override var enabled: Boolean = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            _state.value = value
        }

    override fun toString(): String =
        "$name : $enabled"
}

/**
 * Example: name "a" with displayName "b" gives "a" (a.k.a.: "b"), while equal names give just the
 * quoted name.
 */
internal fun Permission.toNameString(): String = if (name == displayName) {
    "\"$name\""
} else {
    "\"$name\" (a.k.a.: \"$displayName\")"
}
