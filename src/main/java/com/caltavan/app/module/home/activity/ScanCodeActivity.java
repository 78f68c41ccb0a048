/*
 * Opens the camera, scans two-dimensional codes and hands the last 18 characters of an accepted
 * code back to the calling screen as the "result" extra with RESULT_OK. Camera work follows the
 * activity lifecycle: preview and recognition start in onStart, the camera stops in onStop, and
 * the scanner is released in onDestroy. A code shorter than 18 characters closes the screen with a
 * toast and no result set.
 */
package com.caltavan.app.module.home.activity;

import android.content.Intent;
import android.os.Vibrator;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.telrovex.sdk.utils.LogUtils;
import com.caltavan.app.R;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.utils.ToastUtil;

public class ScanCodeActivity extends BaseActivity {

    @BindView(R.id.zxingview)
    ZXingView zxingView;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        // Limits recognition to two-dimensional formats; null passes no extra decoding hints.
        zxingView.setType(BarcodeType.TWO_DIMENSION, null);
        zxingView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(200);
                // Codes of 18 characters or more are accepted, so a 20-character code yields its
                // characters at indexes 2 through 19, while a 17-character one takes the else
                // branch.
                if (result.length() > 18 || result.length() == 18) {
                    // keep the last 18 characters of the scanned content
                    String scannedCode = result.substring(result.length() - 18);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("result", scannedCode);
                    LogUtils.i("set result:"+scannedCode);
                    ScanCodeActivity.this.setResult(RESULT_OK, resultIntent);
                    ScanCodeActivity.this.finish();
                }else {
                    // No result was set on this path, so the caller receives the default cancelled
                    // result.
                    finish();
                    ToastUtil.show("扫描结果不符合规范，请检查二维码或手动输入");
                }


            }

            @Override
            public void onScanQRCodeOpenCameraError() {

            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {

            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning from the background restarts both preview and
        // recognition after onStop stopped the camera.
        zxingView.startCamera();
        zxingView.startSpotAndShowRect();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        zxingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Turns the flashlight off before the scanner view releases its resources.
        zxingView.closeFlashlight();
        zxingView.onDestroy();
        super.onDestroy();
    }



    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
