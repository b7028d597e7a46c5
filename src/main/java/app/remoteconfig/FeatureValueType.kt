/*
 * Tags how a feature's stored value is typed: boolean, string or int.
 */
package app.remoteconfig

enum class FeatureValueType {
    BOOLEAN, STRING, INT
}
