/*
 * Consent kinds, each paired with a short key string.
 */
package eu.normelio.module.notifications

enum class ConsentType(val key: String) {
    CSTC("CSTC"),
    PEER_TO_PEER("P2P")
}
