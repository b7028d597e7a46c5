/*
 * Broadcast actions and extra keys: Notifications registers for the first two actions and sends
 * with the third.
 */
package eu.normelio.module.notifications

/**
 * Object class to store constant values
 *
 * */
object Config {
    const val FCM_CONNECTIVITY_MESSAGE_ACTION =
        "com.jallaza.geely_normelio.FCM_CONNECTIVITY_MESSAGE"
    const val GEMS_INTERNAL_NOTIFIER_ACTION =
        "com.jallaza.geely_lynco.GEMS_INTERNAL_NOTIFIER"
    const val CEVT_INTERNAL_NOTIFIER_ACTION = "com.jallaza.geely_lynco.CEVT_INTERNAL_NOTIFIER"
    /**
     * Extra key that holds the destination action string in outgoing broadcasts.
     */
    const val EXTRA_DESTINATION = "destination"
    const val EXTRA_STATUS = "status"
    const val EXTRA_DATA = "data"
}
