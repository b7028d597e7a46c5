package models

/**
 * What a tap on a notification template does: its [type] ("web", "custom", ...), the [data] it
 * opens, and the [alterData] link tried when nothing can open [data].
 */
class Action(val type: String, val data: String, val alterData: String?)
