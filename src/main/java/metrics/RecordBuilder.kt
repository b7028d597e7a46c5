package metrics

/**
 * Builds a record: r() readies the record [b] for a change (a copy, once p() has handed it over,
 * so a record handed over never changes), p() hands it over.
 */
open class RecordBuilder<T>(@JvmField var b: T, private val copy: (T) -> T) {
    private var handedOver = false

    fun r() {
        if (handedOver) {
            b = copy(b)
            handedOver = false
        }
    }

    fun p(): T {
        handedOver = true
        return b
    }
}
