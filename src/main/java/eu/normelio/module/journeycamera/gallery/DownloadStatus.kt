/*
 * Possible download states: NONE, DOWNLOADING, and the outcomes SUCCESS, ERROR and CANCELLED.
 */
package eu.normelio.module.journeycamera.gallery

enum class DownloadStatus {
    NONE,
    DOWNLOADING,
    SUCCESS,
    ERROR,
    CANCELLED
}
