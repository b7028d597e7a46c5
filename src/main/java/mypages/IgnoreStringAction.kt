package mypages

// Callback that accepts a string and does nothing with it
public object IgnoreStringAction : Function1<String, Unit> {
    /**
     * Singleton object: every caller shares one instance, with no per-use allocation.
     */
    override fun invoke(it: String) {
    }
}
