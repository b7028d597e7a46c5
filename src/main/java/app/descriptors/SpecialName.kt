/*
 * Wraps a name with a kind; toString prints kind 0 bare and every other kind inside angle
 * brackets.
 */
package app.descriptors

class SpecialName(
    val name: String,
    val kind: Int,
) {
    override fun toString() = when (kind) {
        KIND_NAME -> name
        else -> "<$name>"
    }

    companion object {
        const val KIND_NAME = 0
    }
}
