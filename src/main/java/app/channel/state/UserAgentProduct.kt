/*
 * Names the user-agent products. getValue prefixes a value with the product's short code, so Core
 * with 4.13.0 gives c4.13.0.
 */
package app.channel.state

enum class UserAgentProduct(val key: String, private val shortCut: String) {
    None("none", ""),
    Core("core", "c"),
    UIKit("sb_uikit", "u");

    fun getValue(value: String) = shortCut + value

    companion object
}
