package calendar

import androidx.annotation.LayoutRes

/**
 * Configuration for a calendar view
 */
data class ViewConfig(
    @LayoutRes val dayViewRes: Int,
    @LayoutRes val monthHeaderRes: Int,
    @LayoutRes val monthFooterRes: Int,
    val monthViewClass: String?
)
