/*
 * Function object that describes the calling thread by its name, id, priority and thread group
 * name.
 */
package vehicle.key

object ThreadSignature : () -> String {
    override fun invoke(): String = Thread.currentThread().run {
        "$name$id:(priority)${priority.toLong()}:(group)${threadGroup.name}"
    } ?: "threadSignature: null"
}
