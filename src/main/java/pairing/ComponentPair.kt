package pairing

import providers.ComponentTwo

/**
 * The two components that app.workflow.AppPrefsHelper's component factory looks up, paired in that
 * order.
 */
class ComponentPair(val first: ComponentOne, val second: ComponentTwo)
