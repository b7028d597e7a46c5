/*
 * Declares the queries and conversions a type checker runs over marker types: classifying a type
 * (nullable, flexible, captured, error, function and more), reading its arguments, supertypes and
 * bounds, and turning markers into concrete typemodel values. The marker interfaces in this
 * package act as parameter types, so a caller holding a plain TypeMarker often narrows it first,
 * for instance through asSimpleTypeOrSelf, before calling a method that needs a SimpleTypeMarker.
 * Every member is abstract, so all behaviour comes from implementations.
 */
package app.types

import capture.CaptureSource
import capture.CapturedTypes
import descriptors.TypeParameterBounds
import typemodel.CapturedType
import typemodel.ConcreteType
import typemodel.TypeBounds
import typemodel.TypeHandle
import typemodel.TypeKind
import typemodel.TypeNode
import typemodel.TypeParameterNode

/**
 * Any implementation must also supply areEqual, so a context can be passed wherever only a
 * TypeEqualityChecker is wanted.
 */
internal interface TypeSystemContext : TypeEqualityChecker {
    fun getTypeKind(type: TypeMarker): TypeKind
    fun typeOf(projection: TypeProjection): TypeNode
    fun getCapturedArgument(argument: TypeArgumentMarker): ConcreteType
    fun supertypesOf(classifier: TypeClassifierMarker): Collection<TypeSystemMarker>
    fun getSupertypes(type: TypeMarker): Collection<TypeSystemMarker>

    fun asCapturedType(type: TypeMarker): CapturedType
    fun isDynamic(classifier: TypeClassifierMarker): Boolean
    fun upperBoundIfFlexible(type: TypeConstructorMarker): ConcreteType
    fun typeClassifier(type: TypeSystemMarker): TypeClassifierMarker
    /**
     * The one member with no result, so its effect can only show up as a change seen through later
     * queries.
     */
    fun setClassifier(type: TypeMarker, classifier: TypeClassifierMarker)
    fun getCapturedTypeConstructor(type: SimpleTypeMarker): TypeNode
    fun getCapturedTypes(type: TypeMarker): CapturedTypes
    fun isFlexible(type: TypeSystemMarker): Boolean
    /**
     * Works with getArgument, which reads the same TypeArgumentList by index.
     */
    fun argumentCount(list: TypeArgumentList): Int
    fun isError(type: TypeSystemMarker): Boolean
    fun asFlexibleType(type: TypeSystemMarker): ConcreteType
    fun lowerBoundIfFlexible(type: TypeSystemMarker): TypeSystemMarker
    fun getTypeArgumentBounds(argument: TypeArgumentMarker): ConcreteType
    fun getTypeCheckerState(type: SimpleTypeMarker): TypeCheckerState
    fun isInnerClass(classifier: TypeClassifierMarker): Boolean
    fun isPrimitive(type: SimpleTypeMarker): Boolean
    fun isSameClassifier(substitution: TypeSubstitution, classifier: TypeClassifierMarker): Boolean
    fun isNullable(type: TypeMarker): Boolean
    fun getTypeParameterBounds(parameter: TypeParameterMarker): TypeParameterBounds
    fun isStubType(type: TypeSystemMarker): Boolean
    fun isSameClassifierPair(a: TypeClassifierMarker, b: TypeClassifierMarker): Boolean
    fun isTrivial(type: TypeMarker): Boolean
    fun getParameterCount(classifier: TypeClassifierMarker): Int
    fun getSubstitution(classifier: TypeClassifierMarker, index: Int): TypeSubstitution
    fun getVariance(projection: TypeProjection): Variance
    fun isMarkedNullable(type: TypeSystemMarker): Boolean
    fun isAnyOrNullableAny(classifier: TypeClassifierMarker): Boolean
    fun isNothing(type: TypeMarker): Boolean
    fun isCapturedType(type: TypeSystemMarker): Boolean
    fun asSimpleType(type: TypeSystemMarker): TypeMarker
    fun isUnderlyingNothing(classifier: TypeClassifierMarker): Boolean
    fun isCapturedSimple(type: SimpleTypeMarker): Boolean
    /**
     * Takes a TypeCheckerState, such as one obtained from getTypeCheckerState.
     */
    fun withState(type: TypeMarker, state: TypeCheckerState): ConcreteType
    fun isDenotable(type: TypeMarker): Boolean
    /**
     * Takes a TypeMarker, while getArgumentOrStar accepts any TypeSystemMarker; both take an index
     * and yield a TypeProjection.
     */
    fun getArgumentOrNull(type: TypeMarker, index: Int): TypeProjection
    fun isBuiltinFunction(classifier: TypeClassifierMarker): Boolean
    fun getArgumentOrStar(type: TypeSystemMarker, index: Int): TypeProjection
    fun isClassType(classifier: TypeClassifierMarker): Boolean
    fun getSubstitutionBounds(type: TypeSystemMarker): TypeBounds
    fun withNullability(type: TypeMarker, nullable: Boolean): ConcreteType
    fun lowerBound(type: TypeSystemMarker): TypeMarker
    fun isIntersection(type: TypeMarker): Boolean
    /**
     * Its SimpleTypeMarker result is the input that isPrimitive, isCapturedSimple, getCapturedFrom
     * and getTypeCheckerState require.
     */
    fun asSimpleTypeOrSelf(type: TypeMarker): SimpleTypeMarker
    fun isInlineClass(classifier: TypeClassifierMarker): Boolean
    fun getTypeConstructor(type: TypeSystemMarker): TypeNode
    fun isStarProjection(projection: TypeProjection): Boolean
    fun getTypeParameterOf(classifier: ClassLikeMarker): TypeParameterNode
    fun getCapturedFrom(type: SimpleTypeMarker): CaptureSource
    fun isTypeVariable(type: TypeMarker): Boolean
    fun isFunctionType(type: TypeMarker): Boolean
    /**
     * The parameter is an ArrayList of any element type, so the compiler does not check what the
     * list holds.
     */
    fun createTypeProjection(types: ArrayList<*>): TypeNode
    fun getArgument(list: TypeArgumentList, index: Int): TypeProjection
    /**
     * Variance results here and in getVariance share the enum that VarianceMapper produces from
     * DeclaredVariance.
     */
    fun varianceOf(substitution: TypeSubstitution): Variance
    fun toHandle(type: TypeSystemMarker): TypeHandle
    fun getArguments(type: TypeMarker): TypeArgumentList
    fun getArgumentCount(type: TypeSystemMarker): Int
}
