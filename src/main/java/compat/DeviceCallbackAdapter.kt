package compat

/** Hands a camera device's state callbacks on to another executor. */
interface DeviceCallbackAdapter {
    /** Forwards one callback; the app's forwarders implement it as a type only. */
    interface Forwarder
}
