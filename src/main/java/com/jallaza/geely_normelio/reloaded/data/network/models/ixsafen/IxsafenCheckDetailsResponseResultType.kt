package com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen

import xi.c_2

enum class IxsafenCheckDetailsResponseResultType {
    @c_2("clear") CLEAR,
    @c_2("consider") CONSIDER,
    /**
     * The tag is "rejected" while the constant is REJECT, so name and tag differ; keep both as
     * they are.
     */
    @c_2("rejected") REJECT
}
