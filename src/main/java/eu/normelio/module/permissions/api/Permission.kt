package eu.normelio.module.permissions.api

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import tw.e_2
import tw.x0_2

/**
 * A named permission whose boolean value can be read directly or observed as LiveData.
 */
interface Permission {
    fun flow(lifecycle: Lifecycle): e_2<Boolean>
    val name: String
    val displayName: String
    val state: x0_2<Boolean>
    val disabledReason: String
    val enabled: Boolean
    val liveData: LiveData<Boolean>
}
