package app.clicks

/**
 * What a sharing setup row shows for a check status: the icon at its end and, when not null, the
 * string resource of its subtitle.
 */
data class StatusInfo(val icon: Int, val subtitle: Int?)
