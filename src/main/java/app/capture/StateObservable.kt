package app.capture

/** Hands its owner's state to observers; each [Listener] stands for one observer of [owner]. */
class StateObservable {

    class Listener(@JvmField val owner: Any?)
}
