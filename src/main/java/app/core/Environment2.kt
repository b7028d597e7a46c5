/*
 * Declares four environment values and exposes them under a second alias.
 */
package app.core

enum class Environment2 { VAT, CAT, QA, PROD }

typealias Environment = Environment2
