package eu.normelio.module.evreza.model

/**
 * Top view tint; DARKENED is the only alternative to DEFAULT.
 */
internal enum class TopViewTint {
    DEFAULT,
    DARKENED
}
