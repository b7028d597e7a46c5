package com.jallaza.geely_normelio.reloaded.data.network.models.account

import serialization.RemoteName

/**
 * personalInfoObj is non-null, so a response without obj cannot fill this type.
 */
data class GetCustomerDataResponse (
        @RemoteName("code")
        val code: String,

        @RemoteName("msg")
        val message: String,

        @RemoteName("obj")
        val personalInfoObj: PersonalInfoObj
)
