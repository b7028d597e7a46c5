/*
 * Gives any object a tag from its runtime class name, using the full name for anonymous classes.
 */
package eu.normelio.module.carsharing.core.extensions

val Any.TAG: String
    get() {
        if (javaClass.isAnonymousClass) {
            return javaClass.name
        } else {
            return javaClass.simpleName
        }
    }
