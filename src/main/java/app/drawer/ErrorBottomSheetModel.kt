package app.drawer

/** Text resources for the title, subtitle and optional buttons of ErrorBottomSheet. */
data class ErrorBottomSheetModel(val errorTitleTextId: Int, val errorSubtitleTextId: Int, val primaryButtonTextId: Int?, val secondaryButtonTextId: Int?)
