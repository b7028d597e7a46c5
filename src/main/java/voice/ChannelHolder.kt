package voice

import error.SendbirdException
import java.io.File

/** Hears the end of a voice file's download: the file, or the error that stopped it. */
interface ChannelHolder {
    fun onFileDownloaded(file: File?, error: SendbirdException?)
}
