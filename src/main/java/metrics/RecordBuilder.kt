package metrics

/**
 * Builds a record: copyOnWrite() readies the record [instance] for a change (a copy, once build() has handed it over,
 * so a record handed over never changes), build() hands it over.
 */
open class RecordBuilder<T>(@JvmField var instance: T, private val copy: (T) -> T) {
    private var handedOver = false

    fun copyOnWrite() {
        if (handedOver) {
            instance = copy(instance)
            handedOver = false
        }
    }

    fun build(): T {
        handedOver = true
        return instance
    }
}
