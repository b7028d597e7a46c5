/*
 * Bundles what image header parsing draws on: the header parsers, a loader factory, a Glide
 * byte-array pool and the Android content resolver. All four are public final fields filled once
 * by the constructor.
 */
package app.imaging;

import android.content.ContentResolver;

import app.io.FileAccessor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

public final class ImageParsingContext {
    public final LoaderFactory loaderFactory;
    public final ArrayPool arrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    static {
        // Created once when the class loads.
        new FileAccessor();
    }

    /**
     * Arguments are kept by reference, with no null checks.
     */
    public ImageParsingContext(List<ImageHeaderParser> parsers, LoaderFactory loaderFactory, ArrayPool arrayPool, ContentResolver contentResolver) {
        this.loaderFactory = loaderFactory;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
