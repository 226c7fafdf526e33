package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.binding.ScanCodeBinding;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Scans a QR code with the back camera. The preview is shown in myContainer; every frame is decoded
 * with zxing off the main thread, one frame at a time. The first text read goes back to the caller
 * with result_type 1 and result_string; leaving without a read returns RESULT_CANCELED and no data.
 */
public class ScanCodeActivity extends IBTCBaseActivity<ScanCodeBinding, ViewModel> implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;

    private SurfaceView preview;
    private Camera camera;
    private Camera.Size previewSize;
    private boolean scanned;

    @Override
    public int findViews() {
        return R.layout.activity_scan_code;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    @Override
    public void refreshUiByState() {
        setBackIcon(R.drawable.black_back);
        preview = new SurfaceView(this);
        binding.myContainer.addView(preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Camera.open throws when the camera is missing or taken; the screen then closes with no
        // result.
        try {
            camera = Camera.open();
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            camera.setDisplayOrientation((info.orientation - displayDegrees() + 360) % 360);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            previewSize = camera.getParameters().getPreviewSize();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Each frame is decoded on an io thread; the next frame is asked for only after this one is
     * done, so frames never pile up.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (scanned || previewSize == null) {
            return;
        }
        final int width = previewSize.width;
        final int height = previewSize.height;
        Maybe.fromCallable(() -> decode(data, width, height))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(text -> returnResult(text), error -> nextFrame(), () -> nextFrame());
    }

    /**
     * Reads a QR code from one preview frame in the camera's default NV21 format (the luminance
     * plane comes first). Returns the text, or null when the frame holds no readable code.
     */
    public static String decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void nextFrame() {
        if (camera != null && !scanned) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    private void returnResult(String text) {
        scanned = true;
        Intent data = new Intent();
        data.putExtra(RESULT_TYPE, RESULT_SUCCESS);
        data.putExtra(RESULT_STRING, text);
        setResult(RESULT_OK, data);
        finish();
    }

    private int displayDegrees() {
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
