package com.jallaza.geely_normelio.reloaded.data.network.models.membership

import serialization.RemoteName

/**
 * Its single field, guid, is nullable; callers must handle its absence.
 */
data class CancelMembershipResponse (
    @RemoteName("guid")
    val guid: String?,
)
