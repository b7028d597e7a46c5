/*
 * Stand-in for ML Kit's face detection (com.google.mlkit:face-detection is not served by Maven
 * Central): hands out a FaceDetector for the given options.
 */
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {}

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
