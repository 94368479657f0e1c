/*
 * Shows a live camera preview on this surface and keeps the camera's rotation, preview size and
 * focus in step with the surface's lifecycle. The camera arrives already opened. surfaceCreated
 * sets the rotation from the screen orientation, requests autofocus and starts the preview.
 * surfaceChanged stops the preview, applies the largest filtered picture size that fits the
 * surface as both preview and picture size, notifies the selection callback and restarts.
 * surfaceDestroyed stops and releases the camera, after which no method here reopens it.
 */
package kvp.jjy.ObviVik.ocr;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

import app.ObviVik.AutoFocusRetryCallback;
import app.ObviVik.CommonUtil2;
import app.ObviVik.FocusRetryCallback;
import app.ObviVik.RemoteRequestThread;
import app.ObviVik.SelectionCallback;
import app.ObviVik.StringDecoder;

/**
 * A basic Camera preview class
 */

public class CameraPreview2 extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;
    /**
     * Flipped by toggleMirror and toggleUpsideDown on each call; both start false.
     */
    public boolean mirrored = false;
    public boolean upsideDown = false;
    /**
     * Released and set to null in surfaceDestroyed; only that method checks for null, so the other
     * methods must run while the surface still exists.
     */
    private Camera camera;
    private SelectionCallback sizeListener;
    /**
     * Set in surfaceChanged, so it stays null until the first size change arrives.
     */
    private Camera.Size previewSize;

    public String logTag = StringDecoder.xorDecode("");

    public CameraPreview2(Context context, Camera camera, SelectionCallback sizeListener) {
        super(context);
        this.camera = camera;
        this.sizeListener = sizeListener;
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        holder = getHolder();
        // Registering this object is what routes surfaceCreated, surfaceChanged and
        // surfaceDestroyed to the methods below.
        holder.addCallback(this);
        // deprecated setting
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        CommonUtil2.printDebug(StringDecoder.xorDecode(""), RemoteRequestThread.xorDecode(""));
        // The Surface has been created, now tell the camera where to draw the preview.
        try {
            Camera.Parameters params = camera.getParameters();
            // Any orientation other than landscape, including undefined, is handled as portrait:
            // display and saved picture are turned 90 degrees, while landscape uses 0.
            if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                params.set(StringDecoder.xorDecode(""), RemoteRequestThread.xorDecode(""));
                camera.setDisplayOrientation(90);
                params.setRotation(90);
            } else {
                params.set(StringDecoder.xorDecode(""), RemoteRequestThread.xorDecode(""));
                camera.setDisplayOrientation(0);
                params.setRotation(0);
            }
            //카메라 회전 설정
            camera.setParameters(params);

            // Autofocus is requested twice, once with the retry callback and once through
            // autoFocusOnce; an exception from either is logged so the preview below still starts.
            try { //Auto Focus 오류 처리
                camera.autoFocus(new AutoFocusRetryCallback(this));
                autoFocusOnce(camera);
            } catch(Exception c) {
                CommonUtil2.logException(c);
            }
            // The outer catch only handles IOException from setPreviewDisplay; runtime exceptions
            // from the parameter calls above propagate.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            CommonUtil2.logException(e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The null check makes a second destroy call harmless.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        CommonUtil2.printDebug(StringDecoder.xorDecode(""), RemoteRequestThread.xorDecode(""));
        // If your preview can change or rotate, take care of those events here.
        // Make sure to stop the preview before resizing or reformatting it.
        if (this.holder.getSurface() == null){
            // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            // The preview has to be stopped before its size changes; if none is running the
            // exception is only logged.
            camera.stopPreview();
        } catch (Exception e){
            CommonUtil2.logException(e);
            // ignore: tried to stop a non-existent preview
        }

        // setting preview surface
        Camera.Parameters parameters = camera.getParameters();

        // Example: a 1080x1920 surface with filtered sizes 1920x1080, 1280x720 and 640x480 gets
        // 640x480, because both wider sizes exceed 1080 and sizes are never swapped to fit.
        Camera.Size sz = findOptimalSize(w, h);
        if (sz == null) sz = parameters.getPreviewSize();   // no picture size fits the surface: keep the camera's own preview size
        parameters.setPreviewSize(sz.width, sz.height);
        // The picture size is set to the same dimensions so captured frames match what the preview
        // shows.
        parameters.setPictureSize(sz.width, sz.height);
        previewSize = sz;
        // previewSize is assigned first, so the listener can read the new size through
        // getPreviewSize; the argument is always 0.
        sizeListener.onSelected(0);

        // If the camera rejects the parameters, the failure is logged and the preview restarts
        // with its previous settings.
        try {
            camera.setParameters(parameters);
        } catch (Exception c) {
            CommonUtil2.logException(c);
        }

        // start preview with new settings
        try {
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();
        } catch (Exception c){
            CommonUtil2.logException(c);
        }

        // Focus is requested again after each restart.
        autoFocusOnce(camera);
    }

    /**
     * Picks the size with the largest area whose width fits w and height fits h; with equal areas
     * the first one found stays, because the comparison is strict. Returns null when nothing fits.
     */
    private Camera.Size findOptimalSize(int w, int h) {
        Camera.Size sz = null;
        List<Camera.Size> samples = getFilteredPictureSizes();
        int count = samples.size();
        for(int i = 0; i < count; i++) {
            Camera.Size size = samples.get(i);
            if ((size.width <= w) && (size.height <= h) ) {
                if (sz == null) {
                    sz = size;
                } else {
                    int resultArea = sz.width * sz.height;
                    int newArea = size.width * size.height;
                    if (newArea > resultArea) sz = size;  //max
                }
            }
        }
        return sz;
    }

    private List<Camera.Size> getFilteredPictureSizes() {
        List<Camera.Size> sampleSizes = null;
        // Returns null without a camera; otherwise the camera's supported picture list, pruned in
        // place.
        if (camera == null) return sampleSizes;
        Camera.Parameters parameters = camera.getParameters();
        sampleSizes = parameters.getSupportedPictureSizes();
        filterPictureSizes(sampleSizes);
        return sampleSizes;
    }

    // Keeps only picture sizes whose aspect ratio matches a preview size and whose width fits the widest preview
    private void filterPictureSizes(List<Camera.Size> samples) {
        // Preview SIZES
        List<Camera.Size> previewSamples = camera.getParameters().getSupportedPreviewSizes();
        // The widest supported preview width caps the picture widths allowed below.
        int maxPreviewWidth = 0;
        int size = previewSamples.size();
        for(int i = 0; i < size; i++) {
            maxPreviewWidth = maxPreviewWidth<previewSamples.get(i).width ? previewSamples.get(i).width : maxPreviewWidth;
        }

        // PREFERRED and VALID
        for (int i = samples.size()-1; i >=0; i--) {
            boolean equal = false;
            Camera.Size piture = samples.get(i);
            double r1 = (double) piture.width / piture.height;

            int psize = previewSamples.size();
            for(int j = psize-1; j >=0; j--) {
                Camera.Size preview = previewSamples.get(j);
                double r2 = (double) preview.width / preview.height;
                // Ratios within 0.05 count as equal: 4000x3000 (1.333) matches 640x480 (1.333) but
                // not 1280x720 (1.778).
                if ( Math.abs(r1 - r2) < 0.05 ) {
                    equal = true; break;
                }
            }
            // Even with a matching ratio, a picture wider than the widest preview is dropped: with
            // previews up to 1920 wide, 4000x3000 is removed.
            if(piture.width > maxPreviewWidth ) equal = false;
            if (!equal) samples.remove(i);
        }
    }


    /**
     * Alternates the display orientation between 270 (mirrored) and 90 (not mirrored); it shares
     * the display orientation with toggleUpsideDown, so the later call wins.
     */
    public void toggleMirror() {
        Camera.Parameters params = camera.getParameters();
        if(mirrored) {
            mirrored = false;
            camera.setDisplayOrientation(90);
            params.setRotation(90);
        }
        else {
            mirrored = true;
            camera.setDisplayOrientation(270);
            params.setRotation(270);
        }
    }

    /**
     * Alternates the display orientation between 180 (upside down) and 0.
     */
    public void toggleUpsideDown() {
        Camera.Parameters params = camera.getParameters();
        if(upsideDown) {
            upsideDown = false;
            camera.setDisplayOrientation(0);
            params.setRotation(0);
        }
        else {
            upsideDown = true;
            camera.setDisplayOrientation(180);
            params.setRotation(180);
        }
    }

    /**
     * Focuses the camera passed in, not the field; any exception is logged and ignored.
     */
    public void autoFocusOnce(Camera camera) {
        try {
            camera.autoFocus(new FocusRetryCallback(this));
        } catch (Exception c) {
            CommonUtil2.logException(c);
        }
    }

}
