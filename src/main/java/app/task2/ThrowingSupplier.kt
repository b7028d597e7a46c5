/*
 * Deferred work returning a possibly null value, submitted through TaskExecutor.
 */
package app.task2

abstract class ThrowingSupplier<T> {
    abstract fun get(): T?
}
