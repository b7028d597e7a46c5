/*
 * One driver entry; keys is the only mutable field and may be null, and self defaults to false.
 */
package eu.normelio.module.myvehicle.carmodel

data class DelegatedDriverInfo(val userId: String,
                               val firstName: String,
                               val surname: String,
                               val role: DdListRole,
                               var keys: List<KeyInfo>?,
                               val removable: Boolean,
                               val self:Boolean = false)
