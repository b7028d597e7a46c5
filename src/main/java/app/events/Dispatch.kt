package app.events

/** Hands [target] to [block], the event's handling (e.g. a template's or an error's delivery). */
fun <T> dispatch(block: (T) -> Unit, target: T) = block(target)
