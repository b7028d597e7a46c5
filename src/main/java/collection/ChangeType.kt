/*
 * Lists four kinds of change: add, delete, update and none.
 */
package collection

enum class ChangeType { ADD, DELETE, UPDATE, NONE }
