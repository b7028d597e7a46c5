package com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen

import com.google.gson.annotations.SerializedName

/**
 * Each constant is tagged via SerializedName with a lowercase snake_case string; renaming a constant leaves
 * its tag unchanged.
 */
enum class IxsafenCheckDetailsResponseDocumentType {
    @SerializedName("national_identity_card") NATIONAL_IDENTITY_CARD,
    @SerializedName("driving_licence") DRIVING_LICENCE,
    @SerializedName("passport") PASSPORT,
    @SerializedName("voter_id") VOTER_ID,
    @SerializedName("work_permit") WORK_PERMIT
}
