package app.norneno

/**
 * Upload states for one NorneNoPhoto.
 */
enum class PhotoUploadState { CAPTURED, UPLOADED, UPLOADING, FAILED, EMPTY }
