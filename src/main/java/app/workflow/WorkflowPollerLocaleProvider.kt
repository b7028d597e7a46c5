package app.workflow

import android.content.Context

/** Gives the workflow poller the context whose configuration lists the user's locales. */
internal class WorkflowPollerLocaleProvider(val context: Context)
