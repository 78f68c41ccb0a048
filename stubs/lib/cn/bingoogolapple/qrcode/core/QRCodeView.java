package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for BGAQRCode's QRCodeView, a scanner view over a stand-in camera: its frame is the
 * image file named by the system property app.camera.image. Spotting looks at that frame once
 * (posted to the main thread); a code found there goes to the delegate, and spotting stops. No
 * property, an unreadable file or a picture without a code: nothing is seen and nothing reported.
 */
public abstract class QRCodeView extends FrameLayout {

    public static final String CAMERA_IMAGE_PROPERTY = "app.camera.image";

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();

        void onCameraAmbientBrightnessChanged(boolean isDark);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable spotTask = this::spotOnce;

    protected BarcodeType barcodeType;
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
    }

    public void startSpot() {
        if (!cameraOpen) {
            startCamera();
        }
        spotting = true;
        handler.removeCallbacks(spotTask);
        handler.post(spotTask);
    }

    /** The stand-in draws no scan box; this spots like startSpot. */
    public void startSpotAndShowRect() {
        startSpot();
    }

    public void stopSpot() {
        spotting = false;
        handler.removeCallbacks(spotTask);
    }

    /** The stand-in camera has no light, so there is nothing to switch off. */
    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private void spotOnce() {
        if (!spotting) {
            return;
        }
        String path = System.getProperty(CAMERA_IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return;
        }
        Bitmap frame = BitmapFactory.decodeFile(path);
        if (frame == null) {
            return;
        }
        String result = processBitmapData(frame);
        if (result == null) {
            return;
        }
        spotting = false;
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(result);
        }
    }

    /** The text of the code in the frame, or null when there is none. */
    protected abstract String processBitmapData(Bitmap frame);
}
