package app.callbacks

/** The started camera runtime that the camera provider hands out (DispatchCallback kind 1). */
class CameraRuntime
