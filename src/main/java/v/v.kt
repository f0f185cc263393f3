package v

object o_2 {
    /** The trace label of camera [cameraId]. */
    fun b(cameraId: String) = "Camera$cameraId"
}

class j_2

class n_2
