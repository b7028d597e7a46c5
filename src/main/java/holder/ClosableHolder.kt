package holder

/** Holds a handle until KindDispatchRunnable3's kind 6 closes it (once). */
class ClosableHolder(@JvmField var handle: Any?)
