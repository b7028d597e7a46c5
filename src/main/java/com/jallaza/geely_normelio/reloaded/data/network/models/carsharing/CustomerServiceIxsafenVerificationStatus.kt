package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

import serialization.RemoteName

enum class CustomerServiceIxsafenVerificationStatus {
    @RemoteName("NOT_VERIFIED") NOT_VERIFIED,
    @RemoteName("IN_PROGRESS") IN_PROGRESS,
    /**
     * Remote names differ from these constant names, so renaming constants leaves the wire values
     * unchanged.
     */
    @RemoteName("FINISHED_SUCCESSFULLY") SUCCEED,
    @RemoteName("FINISHED_WITH_ERRORS") FAIL
}
