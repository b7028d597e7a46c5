/*
 * Counts the bytes written to it and discards the data itself. The public byteCount field
 * accumulates the total across every write overload.
 */
package app.collect;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long byteCount = 0;

    @Override
    public final void write(int i) {
        byteCount++;
    }

    @Override
    public final void write(byte[] bArr) {
        byteCount += bArr.length;
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        // The (i + i2) < 0 test catches int overflow. For example, i = 1 and i2 =
        // Integer.MAX_VALUE wrap to a negative sum.
        if (i < 0 || i > bArr.length || i2 < 0 || (i + i2) > bArr.length || (i + i2) < 0) {
            throw new IndexOutOfBoundsException();
        }
        byteCount += i2;
    }
}
