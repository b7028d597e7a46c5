/*
 * Declares a class contract with lookup by FqName, a subclass check, visitor dispatch, a member
 * scope, filtered nested class names and a supertype list.
 */
package app.descriptors

import app.names.FqName
import app.names.Name
import app.scopes.MemberScope

interface ClassDescriptor : ColorScheme {
    fun findClassById(fqName: FqName): ChannelWrapper
    fun isSubclassOf(other: ClassDescriptor): Boolean
    fun <T> accept(visitor: SpecialName): T
    val memberScope: MemberScope
    fun getNestedClasses(fqName: FqName, nameFilter: (Name) -> Boolean): Collection<FqName>
    val supertypes: List<ClassDescriptor>
}
