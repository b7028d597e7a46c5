/*
 * Asks a list of image header parsers, in order, for an image's orientation or type and returns
 * the first answer that is not the sentinel. The stream methods mark the stream once and reset it
 * after each parser, so every parser reads from the same start. Streams that cannot mark are
 * wrapped in a MarkableInputStream backed by the array pool.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import app.pool.ArrayPool;

import app.io.MarkableInputStream;

public final class ImageHeaderParserUtils {

    public static int getOrientation(final ArrayPool arrayPool, final InputStream inputStream, final List list) throws IOException {
        // -1 means no orientation was found. It is returned for a null stream, an empty parser
        // list, or when every parser yields -1.
        int orientation = -1;
        if (inputStream == null) {
            return orientation;
        }
        InputStream result = inputStream;
        if (!inputStream.markSupported()) {
            result = new MarkableInputStream(inputStream, arrayPool);
        }
        // Marks the start with a 5 MiB (5 × 1024 × 1024 byte) read limit, the span a parser may
        // read and still be rewound.
        result.mark(5242880);
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            final ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            int orientation2;
            try {
                orientation2 = imageHeaderParser.d(result, arrayPool);
            } finally {
                // Reset runs in finally so the next parser starts at the mark even after a parser
                // throws. The exception still propagates and ends the loop.
                result.reset();
            }
            // The first parser with a result wins. For parsers yielding -1 and then 6, the method
            // returns 6 without asking any later parser.
            if (orientation2 != -1) {
                orientation = orientation2;
                break;
            }
        }
        return orientation;
    }

    public static ImageHeaderParser.ImageType getType(final List<ImageHeaderParser> list, final ByteBuffer buf) throws IOException {
        if (buf == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // A null buffer or an empty list gives UNKNOWN. The buffer is handed to each parser as is,
        // and this loop does not rewind it between calls.
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            final ImageHeaderParser.ImageType b = ((ImageHeaderParser) list.get(i)).b(buf);
            if (b != ImageHeaderParser.ImageType.UNKNOWN) {
                return b;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Stream version of getType(List, ByteBuffer). Each parser is rewound to the marked start, as in
     * getOrientation.
     */
    public static ImageHeaderParser.ImageType getType(final ArrayPool arrayPool, final InputStream inputStream, final List list) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream result = inputStream;
        if (!inputStream.markSupported()) {
            result = new MarkableInputStream(inputStream, arrayPool);
        }
        result.mark(5242880);
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            final ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            ImageHeaderParser.ImageType c;
            try {
                c = imageHeaderParser.c(result);
            } finally {
                result.reset();
            }
            // As with the buffer version, the first parser that reports a known type ends the
            // search, and the stream has already been reset to the mark.
            if (c != ImageHeaderParser.ImageType.UNKNOWN) {
                return c;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
