package app.reports

import com.google.android.datatransport.Transport

/** Sends the app's reports through [transport]; a flush forces its queued events out (MultiTaskRunnable kind 14). */
class ReportSender(val transport: Transport<*>)
