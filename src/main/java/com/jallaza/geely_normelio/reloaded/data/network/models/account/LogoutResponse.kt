package com.jallaza.geely_normelio.reloaded.data.network.models.account

import serialization.RemoteName

/**
 * Unlike the String code in GetCustomerDataResponse, status here is an Int.
 */
data class LogoutResponse(
        @RemoteName("status")
        val status: Int,

        @RemoteName("message")
        val message: String,

        @RemoteName("result")
        val result: String
)
