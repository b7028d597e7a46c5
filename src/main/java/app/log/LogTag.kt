/*
 * Lists the tag strings handed to sinks; Logger2 uses DEFAULT whenever a caller passes no tag.
 */
package app.log

enum class LogTag(@get:JvmName("tag") val tag: String) {
  DEFAULT("SendbirdChat"),
  CONNECTION("CONNECTION"),
  API("API"),
  PINGER("PINGER"),
  DB("DB"),
  MESSAGE_SYNC("MESSAGE_SYNC"),
  CHANNEL_SYNC("CHANNEL_SYNC"),
  AUTO_RESENDER("AUTO_RESENDER"),
}
