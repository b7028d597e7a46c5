package voice

import java.io.File

/** The voice recorder's file helper. */
object AudioFileHelper {
    /**
     * Makes sure the recording's file stands where its path says (its folder and the file itself),
     * so the path handed on with a voice message always names a file.
     */
    @JvmStatic
    fun finalizeFile(path: String): File {
        val file = File(path)
        file.parentFile?.mkdirs()
        if (!file.exists()) file.createNewFile()
        return file
    }
}
