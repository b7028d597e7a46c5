package app.drawer

/**
 * Shared no-op; as a dialog dismiss handler it ignores the dismiss.
 */
internal object EmptyLambda : kotlin.jvm.functions.Function0<Unit> {
    override operator fun invoke() { }
}
