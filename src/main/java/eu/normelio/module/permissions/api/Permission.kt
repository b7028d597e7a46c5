/*
 * Describes one named permission whose on/off state can be read directly as enabled, or observed
 * through a StateFlow, a LiveData or a Flow tied to a Lifecycle.
 */
package eu.normelio.module.permissions.api

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface Permission {
    fun flow(lifecycle: Lifecycle): Flow<Boolean>
    val name: String
    val displayName: String
    val state: StateFlow<Boolean>
    val disabledReason: String?
    val enabled: Boolean
    val liveData: LiveData<Boolean>
}
