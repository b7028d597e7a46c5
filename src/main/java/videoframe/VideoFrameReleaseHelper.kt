package videoframe

import android.view.Display

/**
 * The video renderer's frame release timing: the default display's vsync period and the offset
 * into it at which frames are released, both in nanoseconds (-9223372036854775807, "unset", when
 * the display's refresh rate is unknown).
 */
class VideoFrameReleaseHelper {
    @JvmField
    var vsyncDurationNs: Long = -9223372036854775807L

    @JvmField
    var vsyncOffsetNs: Long = -9223372036854775807L

    /** Watches the default display. */
    class DisplayHelper {
        /** Told the default display (null when it cannot be queried) whenever it changes. */
        fun interface Listener {
            fun onDefaultDisplayChanged(display: Display?)
        }
    }
}
