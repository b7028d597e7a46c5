package evreza.ble

import java.util.function.Predicate

class PredicateAdapter(private val predicate: ConnectionTypeFilter) : Predicate<Any?> {
    override fun test(obj: Any?): Boolean {
        return predicate(obj)
    }
}
