/*
 * Hosts a full-screen barcode scanner built on CaptureManager and DecoratedBarcodeView, with a
 * back button and a flashlight toggle. onCreate wires the views first, then creates the
 * CaptureManager from the launching intent and saved state and starts decoding. Every later
 * lifecycle, permission and save-state callback is forwarded to that manager, so it must exist
 * before onResume runs. The bTorch flag is kept in step with the light by the view's torch
 * listener, and the flashlight button reads it to decide which way to switch.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.elrivia.fuziprinter.R;

public class ScanActivity extends BaseActivity {

    private static String TAG = ScanActivity.class.getSimpleName();
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    private ImageButton ibFlashlight;
    /**
     * Written only by the torch listener, so it follows the state the scanner view reports rather
     * than button presses; starts false to match a torch that is off.
     */
    private boolean bTorch = false;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan);
        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.dbv);

        ibFlashlight = (ImageButton) findViewById(R.id.ib_flashlight_close);
        ivBack = (ImageView) findViewById(R.id.iv_back);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fires on every real torch change, including the switch-off in onPause, so the icon and
        // flag cannot drift from the light.
        barcodeScannerView.setTorchListener(new DecoratedBarcodeView.TorchListener() {
            @Override
            public void onTorchOn() {
                ibFlashlight.setBackground(getResources().getDrawable(R.mipmap.ic_flashlight_open));
                bTorch = true;
            }

            @Override
            public void onTorchOff() {
                ibFlashlight.setBackground(getResources().getDrawable(R.mipmap.ic_flashlight_close));
                bTorch = false;
            }
        });

        ibFlashlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the flag: with bTorch true, setTorchOff runs, the listener's
                // onTorchOff swaps in the closed icon and sets the flag back to false.
                if (bTorch) {
                    barcodeScannerView.setTorchOff();
                } else {
                    barcodeScannerView.setTorchOn();
                }
            }
        });

        // Created after the views are found because it needs the scanner view;
        // initializeFromIntent reads scan options from the intent and restores saved state, then
        // decode starts scanning.
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        Log.e(TAG, "onResume");
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        Log.e(TAG, "onPause");
        super.onPause();
        capture.onPause();
        // Turns the light off whenever the screen is hidden; this also fires onTorchOff, so the
        // flag reads false on return.
        barcodeScannerView.setTorchOff();
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestory");
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the capture manager can react to the camera permission result.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys go to the scanner view first; only keys it does not consume reach the default
        // handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
