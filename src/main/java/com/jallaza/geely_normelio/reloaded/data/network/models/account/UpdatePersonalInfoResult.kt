/*
 * Holds only the string code nested in that update reply's result.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.account

data class UpdatePersonalInfoResult(val code: String)
