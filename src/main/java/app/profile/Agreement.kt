package app.profile

/** An entry of the terms-and-conditions list, under the name the about use case gives it. */
typealias Agreement = com.jallaza.geely_normelio.reloaded.domain.model.TCAgreement
