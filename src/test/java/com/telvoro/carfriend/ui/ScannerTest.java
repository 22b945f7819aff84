/*
 * A plain activity starts the scanner for a result with request code 5. A camera frame holding a
 * QR code is built in memory and handed straight to the scanner view. The test then waits for the
 * scanner to finish and checks that the result intent carries RESULT_OK, result type 1 and the
 * code's exact text.
 */
package com.telvoro.carfriend.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.bradero.scanner.ScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** Scanning a QR code for a screen that asked for it (a payment address): the text goes back to that screen. */
public class ScannerTest extends AppTestBase {

    /** A camera preview frame (NV21) that shows this QR code. */
    private static byte[] frame(String text, int size) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 is a full-size luma plane followed by a half-size interleaved chroma plane. A 240
        // by 240 frame therefore takes 240*240*3/2 = 86400 bytes, of which the first 57600 are
        // luma. Filling everything with 128 leaves the chroma neutral, and only the luma bytes are
        // overwritten below.
        byte[] nv21 = new byte[size * size * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size; y++) {
            // Dark modules become luma 0 and light ones 255. They are written in row order, so
            // byte y*size+x is pixel (x, y).
            for (int x = 0; x < size; x++) nv21[y * size + x] = (byte) (qr.get(x, y) ? 0 : 255);
        }
        return nv21;
    }

    @Test
    public void scannedCodeGoesBackToTheAskingScreen() throws Exception {
        agreed();
        Activity payment = Robolectric.buildActivity(Activity.class).setup().get();
        payment.startActivityForResult(ScannerActivity.createIntent(payment, 1, true), 5);
        ScannerActivity scanner = follow();

        // The preview size is set to 240 by 240 so that the camera passed along with the frame
        // reports the same dimensions the frame was built with.
        Camera camera = Camera.open();
        Camera.Parameters p = camera.getParameters();
        p.setPreviewSize(240, 240);
        camera.setParameters(p);
        ((ScannerView) scanner.findViewById(R.id.sv)).onPreviewFrame(frame("0xA1B2C3", 240), camera);

        // The result is delivered as the scanner finishes, so the assertions wait for isFinishing
        // first.
        waitFor(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(1, result.getIntExtra("result_type", 0));
        assertEquals("0xA1B2C3", result.getStringExtra("result_string"));
    }
}
