package app.channel2

internal class ContainsKeyPredicate(private val key: String?, private val groupChannel: GroupChannel): (Map<*, *>) -> Boolean {
    override fun invoke(p1: Map<*, *>): Boolean {
        // A null key yields false without consulting the channel's members.
        return key != null && groupChannel.memberMap.containsKey(key)
    }
}
