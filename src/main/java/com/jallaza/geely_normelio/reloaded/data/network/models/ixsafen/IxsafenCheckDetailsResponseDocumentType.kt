package com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen

import xi.c_2

/**
 * Each constant is tagged via c_2 with a lowercase snake_case string; renaming a constant leaves
 * its tag unchanged.
 */
enum class IxsafenCheckDetailsResponseDocumentType {
    @c_2("national_identity_card") NATIONAL_IDENTITY_CARD,
    @c_2("driving_licence") DRIVING_LICENCE,
    @c_2("passport") PASSPORT,
    @c_2("voter_id") VOTER_ID,
    @c_2("work_permit") WORK_PERMIT
}
