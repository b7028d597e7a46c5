/*
 * Exception subclass whose only content is the string given to it.
 */
package errors

class StringException
  (str: String) : Exception(str)
