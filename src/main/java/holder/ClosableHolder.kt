package holder

/** Holds a handle until k_2's kind 6 closes it (once). */
class ClosableHolder(@JvmField var handle: Any?)
