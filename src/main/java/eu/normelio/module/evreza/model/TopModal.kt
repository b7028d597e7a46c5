/*
 * Enum with two top-view modes: default or modal.
 */
package eu.normelio.module.evreza.model

enum class TopModal {
    DEFAULT,
    MODAL
}
