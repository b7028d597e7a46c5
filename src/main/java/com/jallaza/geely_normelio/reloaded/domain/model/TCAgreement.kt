package com.jallaza.geely_normelio.reloaded.domain.model

import app.profile.AgreementType

/**
 * One entry of the terms-and-conditions list: its title and its type, the AgreementType whose
 * value the server's agreement number names (UNKNOWN for one the app does not list).
 */
data class TCAgreement(
    val title: String?,
    val type: AgreementType?
)
