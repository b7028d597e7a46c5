/*
 * Stand-in for ML Kit's face detection (com.google.mlkit:face-detection is not served by Maven
 * Central): the detector's options. The stand-in detector finds bounding boxes only, whatever the
 * modes say.
 */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int LANDMARK_MODE_NONE = 1;
    public static final int LANDMARK_MODE_ALL = 2;
    public static final int CONTOUR_MODE_NONE = 1;
    public static final int CONTOUR_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;

    final int performanceMode;
    final int landmarkMode;
    final int classificationMode;
    final int contourMode;

    FaceDetectorOptions(Builder builder) {
        performanceMode = builder.performanceMode;
        landmarkMode = builder.landmarkMode;
        classificationMode = builder.classificationMode;
        contourMode = builder.contourMode;
    }

    /**
     * This builder lacks ML Kit's setMinFaceSize, whose default is 0.1, and enableTracking.
     */
    public static class Builder {
        int performanceMode = PERFORMANCE_MODE_FAST;
        int landmarkMode = LANDMARK_MODE_NONE;
        int classificationMode = CLASSIFICATION_MODE_NONE;
        int contourMode = CONTOUR_MODE_NONE;

        public Builder setPerformanceMode(int mode) {
            performanceMode = mode;
            return this;
        }

        public Builder setLandmarkMode(int mode) {
            landmarkMode = mode;
            return this;
        }

        public Builder setClassificationMode(int mode) {
            classificationMode = mode;
            return this;
        }

        public Builder setContourMode(int mode) {
            contourMode = mode;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this);
        }
    }
}
