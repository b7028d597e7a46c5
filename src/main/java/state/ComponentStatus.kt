package state

/** The status a chat UI kit screen shows while one of its actions runs. */
enum class ComponentStatus { PROCESSING }
