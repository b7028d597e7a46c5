package relay

/** Hands a failure on to the party that asked for the work. */
interface FailureRelay {
    /** The party a failure is relayed to. */
    interface Callback
}
