/*
 * Stand-in for ML Kit's face detection (com.google.mlkit:face-detection is not served by Maven
 * Central): a face that FaceDetector found, with its bounding box and head angle.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;
    private final float headEulerAngleZ;

    Face(Rect boundingBox, float headEulerAngleZ) {
        this.boundingBox = boundingBox;
        this.headEulerAngleZ = headEulerAngleZ;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public float getHeadEulerAngleZ() {
        return headEulerAngleZ;
    }
}
