package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

import serialization.RemoteName

/**
 * There are only three profile states, and none of them marks failure.
 */
enum class CustomerServiceProfileStatus {
    @RemoteName("NOT_STARTED") NOT_STARTED,
    @RemoteName("INIT") INIT,
    @RemoteName("SUCCEED") SUCCEED
}
