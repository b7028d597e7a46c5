package app.names

/** A declaration's simple name, as it stands in source. */
data class Name(val identifier: String) {
    override fun toString() = identifier
}
