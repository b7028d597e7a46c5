package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

import serialization.RemoteName

enum class CustomerServiceOverallStripeStatus {
    @RemoteName("NOT_STARTED") NOT_STARTED,
    /**
     * The remote value INIT maps to STARTED here, unlike INIT in the profile status.
     */
    @RemoteName("INIT") STARTED,
    @RemoteName("ONGOING") ONGOING,
    @RemoteName("SUCCEED") SUCCEED,
    @RemoteName("FAIL") FAIL,
    @RemoteName("EXPIRED") EXPIRED,
}
