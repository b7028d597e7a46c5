package app.channel

import java.util.concurrent.atomic.AtomicReference

/**
 * A channel that is attached under its [config]'s id and detached again: the current [State] in
 * [stateRef] does it (CallbackRunnable's kind 12 attaches, DispatchRunnable2's kind 11 detaches);
 * attaching an attached channel or detaching a detached one changes nothing.
 */
class Channel(@JvmField val config: Config) {
    class Config(@JvmField val id: String)

    interface State {
        fun attach(channel: Channel, id: String)

        fun detach(channel: Channel)
    }

    object Detached : State {
        override fun attach(channel: Channel, id: String) {
            channel.stateRef.compareAndSet(this, Attached(id))
        }

        override fun detach(channel: Channel) {}
    }

    /** Attached under [id]. */
    class Attached(val id: String) : State {
        override fun attach(channel: Channel, id: String) {}

        override fun detach(channel: Channel) {
            channel.stateRef.compareAndSet(this, Detached)
        }
    }

    @JvmField
    val stateRef = AtomicReference<State>(Detached)
}
