/*
 * Exception subclass that passes its message string straight to Exception.
 */
package errors

class MsgException
  (msg: String) : Exception(msg)
