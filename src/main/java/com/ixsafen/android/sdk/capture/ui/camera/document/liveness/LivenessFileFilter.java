/*
 * Selects directory entries that DocumentLivenessService.isSessionFile accepts for the prefix
 * given at construction.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document.liveness;

import java.io.File;
import java.io.FilenameFilter;

public final class LivenessFileFilter implements FilenameFilter {
    public final String prefix;

    public LivenessFileFilter(String str) {
        this.prefix = str;
    }

    /**
     * Passes the directory and entry name through unchanged, together with the stored prefix.
     */
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return DocumentLivenessService.isSessionFile(file, this.prefix, str);
    }
}
