package v

object CameraTrace {
    /** The trace label of camera [cameraId]. */
    fun label(cameraId: String) = "Camera$cameraId"
}

class j_2

class n_2
