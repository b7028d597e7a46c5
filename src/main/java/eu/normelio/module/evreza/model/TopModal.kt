package eu.normelio.module.evreza.model

/**
 * Whether the top view uses default or modal presentation.
 */
internal enum class TopModal {
    DEFAULT,
    MODAL
}
