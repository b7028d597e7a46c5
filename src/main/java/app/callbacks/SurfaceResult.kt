package app.callbacks

import android.view.Surface

/**
 * What became of a surface handed to the camera: resultCode as the camera's surface-request
 * result codes (0 used, 1 request cancelled, 2 invalid, 3 already provided, 4 will not provide),
 * and the surface. The camera library builds its own result privately.
 */
class SurfaceResult(@JvmField val resultCode: Int, @JvmField val surface: Surface?)
