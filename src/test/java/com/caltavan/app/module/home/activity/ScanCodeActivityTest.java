/*
 * Checks that the scan screen decodes a QR image placed in front of the camera and finishes in
 * both cases. A long code returns its last 18 characters with RESULT_OK; a short one cancels,
 * returns no result intent and shows the format toast. showToCamera writes a PNG into the
 * temporary folder and publishes its path in the app.camera.image system property. cameraOff
 * clears that property after each test, so one test's frame never reaches the next.
 */
package com.caltavan.app.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.caltavan.app.JobTestBase;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The camera's frame is decoded; 18 characters or more give the last 18, shorter the toast. */
public class ScanCodeActivityTest extends JobTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Puts a QR code of the text in front of the stand-in camera. */
    public static void showToCamera(File dir, String text) throws Exception {
        // The matrix and the image are both 300 by 300, so each matrix cell maps to exactly one
        // image pixel with no scaling.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set bits become black and clear bits white, which gives the dark-on-light QR
                // pattern.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // createTempFile gives each call a new name in the rule's folder, so the second frame of a
        // test does not overwrite the first.
        File file = File.createTempFile("frame", ".png", dir);
        ImageIO.write(image, "png", file);
        System.setProperty("app.camera.image", file.getAbsolutePath());
    }

    @After
    public void cameraOff() {
        System.clearProperty("app.camera.image");
    }

    @Test
    public void longCodeReturnsItsLast18AndShortOneTheToast() throws Exception {
        // The text is 25 characters long. The last 18 are everything after the seven-character
        // prefix, which is exactly what the result extra must hold.
        showToCamera(folder.getRoot(), "USCC://91110108MA01234567");
        ScanCodeActivity scan = start(ScanCodeActivity.class);
        idle();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("91110108MA01234567", shadowOf(scan).getResultIntent().getStringExtra("result"));

        // This text has ten characters, fewer than the 18 needed, so the screen cancels instead of
        // returning a result.
        showToCamera(folder.getRoot(), "9111010812");
        scan = start(ScanCodeActivity.class);
        idle();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        assertNull(shadowOf(scan).getResultIntent());
        assertEquals("扫描结果不符合规范，请检查二维码或手动输入", toast());
    }
}
