package auth

/**
 * A host that can sign the user out; MainActivity is one.
 */
interface SignOutHandler {
    fun signOut()
}
