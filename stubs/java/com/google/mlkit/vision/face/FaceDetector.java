/*
 * Stand-in for ML Kit's face detection (com.google.mlkit:face-detection is not served by Maven
 * Central; the camera is a device). No face model runs here: a frame holds one "face", the box
 * around the pixels whose brightness differs from the frame's corner pixel (the background) by
 * more than THRESHOLD; a frame of one brightness holds none. The head angle (roll, Z) is the tilt
 * of those pixels' long axis from the vertical (their second moments), 0 for an upright face.
 */
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.Image;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceDetector implements java.io.Closeable {
    static final int THRESHOLD = 24;

    private final FaceDetectorOptions options;
    private boolean closed;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        }
        List<Face> faces = new ArrayList<>();
        Rect box = null;
        moments = new double[6];
        Image media = image.getMediaImage();
        if (media != null) {
            Image.Plane luma = media.getPlanes()[0];
            box = findBox(luma.getBuffer(), luma.getRowStride(), luma.getPixelStride(), media.getWidth(), media.getHeight());
        } else if (image.getBitmapInternal() != null) {
            box = findBox(image.getBitmapInternal());
        }
        if (box != null) {
            faces.add(new Face(box, rollDegrees()));
        }
        return Tasks.forResult(faces);
    }

    @Override
    public void close() {
        closed = true;
    }

    private Rect findBox(ByteBuffer buffer, int rowStride, int pixelStride, int width, int height) {
        int background = buffer.get(0) & 0xff;
        Rect box = null;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * rowStride + x * pixelStride;
                if (index < buffer.limit() && Math.abs((buffer.get(index) & 0xff) - background) > THRESHOLD) {
                    box = grow(box, x, y);
                }
            }
        }
        return box;
    }

    private Rect findBox(Bitmap bitmap) {
        int background = brightness(bitmap.getPixel(0, 0));
        Rect box = null;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Math.abs(brightness(bitmap.getPixel(x, y)) - background) > THRESHOLD) {
                    box = grow(box, x, y);
                }
            }
        }
        return box;
    }

    private static int brightness(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    /** Sums of the face's pixels: count, x, y, x*x, y*y, x*y. */
    private double[] moments;

    /** The long axis's tilt from the vertical, in degrees (positive: its top leans right). */
    private float rollDegrees() {
        double n = moments[0];
        double mx = moments[1] / n, my = moments[2] / n;
        double xx = moments[3] / n - mx * mx, yy = moments[4] / n - my * my, xy = moments[5] / n - mx * my;
        return (float) Math.toDegrees(0.5 * Math.atan2(-2 * xy, yy - xx));
    }

    private Rect grow(Rect box, int x, int y) {
        moments[0]++;
        moments[1] += x;
        moments[2] += y;
        moments[3] += (double) x * x;
        moments[4] += (double) y * y;
        moments[5] += (double) x * y;
        if (box == null) {
            return new Rect(x, y, x + 1, y + 1);
        }
        box.union(x, y);
        box.right = Math.max(box.right, x + 1);
        box.bottom = Math.max(box.bottom, y + 1);
        return box;
    }
}
