package typesystem

import kotlin.reflect.jvm.internal.impl.types.model.DefinitelyNotNullTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

/** A type as a type system sees it (kotlin-reflect's marker). */
typealias TypeRef = KotlinTypeMarker

/** A type that is not flexible: one constructor with its arguments. */
typealias SimpleTypeRef = RigidTypeMarker

/**
 * The questions that structural type equality (app.workflow.AppPrefsHelper.typesEqual) asks of a
 * type system, each answered by the member of kotlin-reflect's [TypeSystemContext] that means it.
 */
class TypeContext(private val system: TypeSystemContext) {
    fun argumentCount(type: TypeRef): Int = system.argumentsCount(type)

    fun argumentAt(type: TypeRef, index: Int): TypeArgumentMarker = system.getArgument(type, index)

    fun isMarkedNullable(type: TypeRef): Boolean = system.isMarkedNullable(type)

    fun definitelyNotNull(type: SimpleTypeRef): DefinitelyNotNullTypeMarker? = system.asDefinitelyNotNullType(type)

    fun typeConstructor(type: SimpleTypeRef): TypeConstructorMarker = system.typeConstructor(type)

    fun sameConstructors(first: TypeConstructorMarker, second: TypeConstructorMarker): Boolean =
        system.areEqualTypeConstructors(first, second)

    fun identicalArguments(first: SimpleTypeRef, second: SimpleTypeRef): Boolean = system.identicalArguments(first, second)

    fun isStarProjection(argument: TypeArgumentMarker): Boolean = system.isStarProjection(argument)

    fun variance(argument: TypeArgumentMarker): TypeVariance = system.getVariance(argument)

    // Asked only of arguments that are not star projections, which have a type.
    fun argumentType(argument: TypeArgumentMarker): TypeRef = system.getType(argument)!!

    fun asSimpleType(type: TypeRef): SimpleTypeRef? = system.asRigidType(type)

    fun asFlexibleType(type: TypeRef): FlexibleTypeMarker? = system.asFlexibleType(type)

    fun lowerBound(type: FlexibleTypeMarker): SimpleTypeRef = system.lowerBound(type)

    fun upperBound(type: FlexibleTypeMarker): SimpleTypeRef = system.upperBound(type)
}
