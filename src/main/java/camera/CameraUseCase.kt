package camera

/** A camera use case: how far its output is rotated relative to the camera's sensor. */
interface CameraUseCase {
    fun getRelativeRotation(): Int
}
