/*
 * Holds the log tag for the shortcuts empty view.
 */
package eu.normelio.module.shortcuts

import eu.normelio.module.log.api.logTag

object ShortcutTags {

    val EMPTY_VIEW = logTag("SHORTCUTS.EMPTY_VIEW")
}
