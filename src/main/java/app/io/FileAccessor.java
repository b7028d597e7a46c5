package app.io;

/**
 * Reaches the files on the device's storage that a media item's path names.
 */
public final class FileAccessor {
}
