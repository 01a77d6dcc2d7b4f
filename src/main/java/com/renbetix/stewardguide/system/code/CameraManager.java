/*
 * Drives the back camera for the scanner. initCamera must run first: it opens the camera, picks a
 * preview size matching the surface's shape, sets focus, turns the display 90 degrees and binds
 * the surface. Until then the preview, frame and flash methods do nothing. Each
 * requestPreviewFrameShot delivers one frame and its size to the listener, and getPreviewFrameRect
 * maps an on-screen rectangle into that frame's coordinates. The shared state is camera and
 * previewing, and release clears both.
 */
package com.renbetix.stewardguide.system.code;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera on a preview surface (shown upright in portrait), and hands single
 * preview frames to the PreviewFrameShotListener on request.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    private final Context context;
    private Camera camera;
    /**
     * Holds the size the camera really uses, read back after setParameters, and stays null if no
     * size could be set up.
     */
    private Camera.Size previewSize;
    /**
     * The surface frame as it was at initCamera. getPreviewFrameRect assumes the surface still has
     * this size.
     */
    private Rect surfaceRect;
    /**
     * Stops a second start or stop from reaching the camera, and makes requestPreviewFrameShot
     * refuse while it is false.
     */
    private boolean previewing = false;
    private PreviewFrameShotListener previewFrameShotListener;

    public CameraManager(Context context) {
        this.context = context;
    }

    public void setPreviewFrameShotListener(PreviewFrameShotListener listener) {
        this.previewFrameShotListener = listener;
    }

    /**
     * Opens the camera; isCameraAvailable tells whether that worked.
     */
    public void initCamera(SurfaceHolder holder) {
        // A second call while the camera is open is a no-op, so the surface and parameters of the
        // first call stay in use.
        if (camera != null) {
            return;
        }
        try {
            // Returns null on a device with no back camera. camera then stays null, and
            // isCameraAvailable reports false.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            surfaceRect = holder.getSurfaceFrame();
            Camera.Parameters parameters = camera.getParameters();
            previewSize = choosePreviewSize(parameters.getSupportedPreviewSizes(), surfaceRect);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            // Continuous picture focus is preferred, and auto focus is the fallback. If neither is
            // listed, the device's default focus mode stays.
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(parameters);
            // Read back because the driver may not keep the requested size. The size handed with
            // each frame must match the real buffer layout.
            previewSize = camera.getParameters().getPreviewSize();
            // Turns the landscape sensor image upright for portrait display. The frames themselves
            // stay landscape, which is why getPreviewFrameRect and PlanarYUVLuminanceSource rotate
            // coordinates.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // On any failure, such as the camera being held elsewhere, the camera is released, so
            // isCameraAvailable reports false.
            release();
        }
    }

    public boolean isCameraAvailable() {
        return camera != null;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Drops a pending one-shot callback, so no frame is delivered after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    /**
     * Asks for the next preview frame, delivered to the PreviewFrameShotListener.
     */
    public void requestPreviewFrameShot() {
        // A request made before startPreview is dropped, not queued.
        if (camera == null || !previewing) {
            return;
        }
        // The callback fires for one frame only, so the caller must request again for each further
        // frame.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                if (previewFrameShotListener != null && previewSize != null) {
                    previewFrameShotListener.onPreviewFrame(data, new Size(previewSize.width, previewSize.height));
                }
            }
        });
    }

    /**
     * Turns a rectangle on the (portrait) preview surface into the same part of the (landscape)
     * camera frame.
     */
    public Rect getPreviewFrameRect(Rect screenFrameRect) {
        // Without a known preview size or a non-empty surface there is nothing to scale by, so a
        // copy of the input comes back unchanged.
        if (previewSize == null || surfaceRect == null || surfaceRect.width() == 0 || surfaceRect.height() == 0) {
            return new Rect(screenFrameRect);
        }
        int screenWidth = surfaceRect.width();
        int screenHeight = surfaceRect.height();
        int w = previewSize.width;
        int h = previewSize.height;
        // Screen y becomes frame x and mirrored screen x becomes frame y, each scaled to the
        // frame. For example, with a 1080x1920 surface, a 1920x1080 preview and screen rect
        // (162,582,918,1338), the frame rect is (582,162,1338,918). Multiplying before dividing
        // keeps integer precision.
        Rect rect = new Rect(
                screenFrameRect.top * w / screenHeight,
                (screenWidth - screenFrameRect.right) * h / screenWidth,
                screenFrameRect.bottom * w / screenHeight,
                (screenWidth - screenFrameRect.left) * h / screenWidth);
        // Clips the rectangle to the frame bounds, so a crop built from it stays inside the buffer
        // when the two overlap.
        rect.intersect(0, 0, w, h);
        return rect;
    }

    public void enableFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void disableFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * The mode is set only when the device lists it, so asking for the torch on a camera without a
     * flash does nothing.
     */
    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * The supported size nearest the surface's shape (turned to landscape), not above 1920 wide.
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes, Rect surface) {
        // Returning null leaves the camera's default preview size in place.
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Long side over short side, so portrait and landscape surfaces compare alike. For
        // example, 1080x1920 gives about 1.778, and a zero-sized surface falls back to 16:9.
        float ratio = surface.height() > 0 && surface.width() > 0
                ? (float) Math.max(surface.width(), surface.height()) / Math.min(surface.width(), surface.height())
                : 16f / 9f;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width > 1920) {
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - ratio);
            // Ratios within 0.01 of the best count as a tie, and the wider size wins a tie. With a
            // ratio of 1.778, 1920x1080 beats 1280x720, and 1440x1080 (1.333) loses to both.
            if (best == null || diff < bestDiff - 0.01f || (Math.abs(diff - bestDiff) <= 0.01f && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        // If every listed size is wider than 1920, the first size listed is used.
        return best != null ? best : sizes.get(0);
    }
}
