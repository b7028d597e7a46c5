package collection

/**
 * Interface used for exposing tracing information.
 */
interface Traceable {
    /**
     * Implementers return a name that identifies them in traces.
     */
    open fun traceName(): String
}
