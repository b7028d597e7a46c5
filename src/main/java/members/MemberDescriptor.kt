package members

/** Describes a member of a class, including the members it overrides. */
interface MemberDescriptor {
    fun setOverriddenMembers(overridden: Collection<*>)
}
