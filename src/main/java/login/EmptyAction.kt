/*
 * Returns a callback that does nothing when invoked.
 */
package login

fun EmptyAction(): () -> Unit {
    return {}
}
