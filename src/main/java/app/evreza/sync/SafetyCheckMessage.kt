/*
 * Supplies the fixed log line written first when key creation begins.
 */
package app.evreza.sync

internal object SafetyCheckMessage : () -> String {
    override fun invoke(): String = "ALEX safety check after migration"
}
