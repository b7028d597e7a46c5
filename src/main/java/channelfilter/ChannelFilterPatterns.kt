package channelfilter

import android.util.Patterns
import java.util.regex.Pattern

/** The form of the URLs that a ChannelFilterHandler filters. */
object ChannelFilterPatterns {
    @JvmField
    val pattern: Pattern = Patterns.WEB_URL
}
