/*
 * Turns data of type T and a BaseChannel scope into a string key.
 */
package app.image.keys

import app.image.request.BaseChannel

interface ImageKeyer<T> {
    fun key(data: T, scope: BaseChannel): String
}
