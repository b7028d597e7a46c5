/*
 * Names the backend environments and substitutes the selected one's stringName into strings.
 */
package eu.normelio.module.cevtconnectivity

enum class CCCEnvironment(val stringName: String) {
    VAT("vat"),
    CAT("cat"),
    QA("qa"),
    PROD("aion");

    /**
     * Returns the lowercase constant name, so PROD prints as prod, not as its stringName.
     */
    override fun toString(): String = super.toString().lowercase()

    companion object {
        const val placeholder = "%CCC_ENVIRONMENT%"

        fun resolve(string: String): String = string.replace(placeholder, ccDependencies.endpointEnvironment.stringName)
    }
}
