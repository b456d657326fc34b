/*
 * Hosts a barcode scanner view and passes each lifecycle, state-saving and permission callback on
 * to a CaptureManager. The manager reads its scan settings from the launching intent and starts
 * decoding as soon as the screen is created. A flash button toggles the torch, and a local flag
 * remembers the last choice. Key presses go to the scanner view first.
 */
package com.rentevik.softpoint.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.rentevik.softpoint.databinding.ActivityCaptureBarcodeBinding;

/**
 * Camera scan screen that IntentIntegrator opens for the menu's barcode button; the flash button
 * switches the torch.
 */
public class CaptureBarcodeActivity extends AppCompatActivity {
    private CaptureManager capture;
    private ActivityCaptureBarcodeBinding binding;
    /**
     * Starts off and is flipped on each button press. It is not written to the saved state, so
     * after recreation it starts off again.
     */
    private boolean torchOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCaptureBarcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        capture = new CaptureManager(this, binding.zxingBarcodeScanner);
        // Hands the manager the intent's scan options and any saved state before decode starts the
        // scan.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
        binding.btnFlash.setOnClickListener(v -> {
            torchOn = !torchOn;
            if (torchOn) binding.zxingBarcodeScanner.setTorchOn();
            else binding.zxingBarcodeScanner.setTorchOff();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first, and only keys it does not consume reach the
        // default handling.
        return binding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
