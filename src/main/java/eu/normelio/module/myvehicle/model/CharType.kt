/*
 * Classifies a character as special, lowercase, uppercase or undefined, within this module only.
 */
package eu.normelio.module.myvehicle.model

internal enum class CharType { SPECIAL, LOWER, UPPER, UNDEFINED }
