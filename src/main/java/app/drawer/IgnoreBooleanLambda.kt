package app.drawer

/**
 * Switch callback that ignores every change.
 */
internal object IgnoreBooleanLambda : (Boolean) -> Unit {

    /**
     * Left empty, so a switch given this callback stays at its passed-in value.
     */
    override fun invoke(checked: Boolean) {}
}
