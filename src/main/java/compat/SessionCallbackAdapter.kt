package compat

/** Hands a capture session's state callbacks on to another executor. */
interface SessionCallbackAdapter {
    /** Forwards one callback; the app's forwarders implement it as a type only. */
    interface Forwarder
}
