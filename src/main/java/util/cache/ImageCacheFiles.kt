package util.cache

import java.io.File

// Resolves the "image_cache" directory inside the given folder
fun resolveImageCache(file: File): File {
    // Only builds the path; nothing is created on disk.
    return file.resolve(File("image_cache"))
}
