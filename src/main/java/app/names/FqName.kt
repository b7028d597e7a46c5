package app.names

/** A declaration's fully qualified name: its package and outer names, dot-separated. */
data class FqName(val value: String) {
    override fun toString() = value
}
