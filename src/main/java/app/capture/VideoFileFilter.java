/*
 * A FilenameFilter for File.list or listFiles that hands each directory and name pair to the
 * repository's static d method and returns its verdict unchanged.
 */
package app.capture;

import com.ixsafen.android.sdk.capture.component.active.video.capture.data.repository.ActiveVideoCaptureRepositoryImpl;

import java.io.File;
import java.io.FilenameFilter;

public final class VideoFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(final File dir, final String name) {
        return ActiveVideoCaptureRepositoryImpl.d(dir, name);
    }
}
