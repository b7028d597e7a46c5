/*
 * Provides shared lambda instances: ignore-and-return-Unit for one to three arguments, identity,
 * always-null and always-true.
 */
package lambdas

internal object LambdaHolder {
    val UnitLambda: (Any?) -> Unit = {}
    val UnitBiLambda: (Any?, Any?) -> Unit = { _, _ -> }
    val UnitTriLambda: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }
    val IndifferentLambda: (Any?) -> Any? = { it }
    val NullLambda: (Any?) -> Any? = { null }
    val TrueLambda: (Any?) -> Boolean = { true }
}
