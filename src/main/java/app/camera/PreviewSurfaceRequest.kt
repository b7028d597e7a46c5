package app.camera

/** The camera's request for a preview surface of a given resolution. */
typealias PreviewSurfaceRequest = androidx.camera.core.SurfaceRequest
