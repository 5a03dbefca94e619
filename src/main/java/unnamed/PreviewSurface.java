package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Wrapper for surface components that can be used as Camera preview surfaces.
 **/
public class PreviewSurface {

    /**
     * Each constructor sets only one of these. If both are set, bindPreview uses the holder.
     */
    public SurfaceHolder surfaceHolder;
    public SurfaceTexture surfaceTexture;

    /**
     * Create a PreviewSurface from a {@link SurfaceHolder} for camera preview.
     *
     * @param holder The non-null {@link SurfaceHolder} to use for display
     */
    public PreviewSurface(SurfaceHolder holder) {
        // Rejected here so that bindPreview always has a surface to bind.
        if (holder == null) {
            throw new IllegalArgumentException("surfaceHolder may not be null");
        }
        surfaceHolder = holder;
    }

    /**
     * Create a PreviewSurface from a {@link SurfaceTexture}, which needs API 11+.
     *
     * @param texture {@link SurfaceTexture} non-null
     */
    public PreviewSurface(SurfaceTexture texture) {
        if (texture == null) {
            throw new IllegalArgumentException("surfaceTexture may not be null");
        }
        surfaceTexture = texture;
    }

    /**
     * Bind the stored preview surface to a Camera component.
     *
     * @param camera the Camera to bind
     * @throws IOException if the binding fails
     */
    public void bindPreview(Camera camera) throws IOException {
        // The holder path has no API check. The texture path needs API 11, so older devices get an
        // IllegalStateException instead of a missing-method error.
        if (surfaceHolder != null) {
            camera.setPreviewDisplay(surfaceHolder);
        } else if (Build.VERSION.SDK_INT >= 11) {
            camera.setPreviewTexture(surfaceTexture);
        } else {
            throw new IllegalStateException("SurfaceTexture not supported.");
        }
    }
}
