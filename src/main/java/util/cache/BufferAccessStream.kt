/*
 * Byte output stream, starting at 8193 bytes capacity, that exposes its backing array to the
 * module.
 */
package util.cache

import java.io.ByteArrayOutputStream

class BufferAccessStream : ByteArrayOutputStream(8193) {
    /**
     * Returns the live array, not a copy; only the first size() bytes hold written data.
     */
    internal val buffer: ByteArray
        get() = buf
}
