package eu.normelio.module.myvehicle.debug.util

import kotlin.reflect.KClass

// Constants of each enum type, looked up once per type
internal val valuesCache: kotlin.collections.MutableMap<KClass<*>, kotlin.Array<Any>> = LinkedHashMap()

// Returns the following constant, wrapping around to the first after the last
internal inline fun <reified T : Enum<T>> T.next(): T {
	val values = valuesCache.computeIfAbsent(T::class) {
		@Suppress("UNCHECKED_CAST")
		(enumValues<T>() as kotlin.Array<Any>)
	}
	@Suppress("UNCHECKED_CAST")
	return values[(this.ordinal + 1) % values.size] as T
}

/**
 * True if this equals any argument; null arguments never match, and no arguments gives false.
 */
internal fun <T : Enum<*>> (T).any(vararg values: T?): kotlin.Boolean {
	return values.any {
		this == it
	}
}

/**
 * A null receiver yields valueIfNull itself, not its successor.
 */
internal inline fun <reified T : Enum<T>> T?.next(valueIfNull: T): T {
	return if (this == null) {
		valueIfNull
	} else {
		this.next()
	}
}
