package app.descriptors

interface DeclarationDescriptor {
    /**
     * The declaration as written, before any substitution; a declaration not substituted is its own.
     */
    val original: DeclarationDescriptor
}
