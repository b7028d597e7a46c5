/*
 * The states of a file transfer: none, in progress, or one of three outcomes.
 */
package eu.normelio.module.journeycamera.model

enum class FileTransferStatus {
    NONE,
    TRANSFERRING,
    SUCCESS,
    ERROR,
    CANCELLED
}
