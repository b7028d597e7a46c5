/*
 * Exception subclass that carries only the given message text.
 */
package errors

class MessageException
  (msg: String) : Exception(msg)
