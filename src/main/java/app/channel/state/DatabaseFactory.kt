package app.channel.state

import app.log.LogTag
import app.log.Logger2
import channel.cache.DatabaseHolder
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.d_2

internal class DatabaseFactory(
    private val factory: d_2,
    private val main: ChatMain
) : kotlin.jvm.functions.Function0<DatabaseHolder> {

    /**
     * Always creates a plain DatabaseHolder and logs that no SQLCipher config is set.
     */
    override fun invoke(): DatabaseHolder {
        Logger2.debugWithTag(
            LogTag.DB,
            "No SqlcipherConfig. try initialize plain db"
        )

        return DatabaseHolder()
    }
}
