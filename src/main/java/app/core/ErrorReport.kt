/*
 * Holds an error's name, code, message, optional cause and extra string details; toString labels
 * it with the alias name.
 */
package app.core

data class ErrorReport(
    val name: String,
    val code: Int,
    val message: String,
    val throwable: Throwable?,
    val additionalInfo: Map<String, String> = emptyMap()
) {
    override fun toString(): String =
        "CevtErrorReport(name=$name, code=$code, message=$message, throwable=$throwable, additionalInfo=$additionalInfo)"
}

typealias CevtErrorReport = ErrorReport
