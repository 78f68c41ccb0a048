/*
 * Renders the label of one fixed ledger entry with Label under Robolectric and inspects the
 * resulting bitmaps pixel by pixel. The print bitmap is checked for its 800 x 800 size, for dark
 * pixels only inside the boxes of the characteristics listed in wasteCharacteristic, and for a QR
 * code that ZXing decodes to the entry's URL. The preview bitmap is compared box by box with one
 * rendered without characteristics. Positions are kept in millimetres in MARKS and turned into
 * print pixels with DOTS, SHIFT_X and SHIFT_Y; onWhite flattens pixels before they are judged dark
 * or decoded.
 */
package com.caltavan.app.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.caltavan.app.R;
import com.caltavan.app.bean.WasteInfoBean;
import com.caltavan.app.printer.label.Label;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.EnumMap;
import java.util.Map;

/**
 * The 100 x 100 mm label: preview and print bitmaps, the check marks of the characteristics and
 * the QR code with the ledger entry's URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LabelTest {
    /** Print bitmaps have 8 px per mm and are shifted 3.2 mm right and 0.15 mm down. */
    private static final int DOTS = 8, SHIFT_X = 26, SHIFT_Y = 1;
    /** Where Label puts the check mark of characteristic 1 to 4 (left, top in mm); 3 mm square. */
    private static final float[][] MARKS = {{77f, 32.5f}, {89.5f, 45.8f}, {76.7f, 45f}, {89.8f, 32.5f}};

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an entry in which only the comma-separated characteristics vary, e.g. "1,3" for boxes
     * 1 and 3; the ledger id 1234 is the number the QR code must carry.
     */
    private WasteInfoBean wasteInfo(String characteristics) {
        WasteInfoBean w = new WasteInfoBean();
        w.setWasteLedgerId(1234);
        w.setWasteName("废矿物油");
        w.setWasteType("HW08");
        w.setWasteCode("900-214-08");
        w.setWasteForm(3);
        w.setMainComponents("矿物油");
        w.setHazardousIngredients("石油烃");
        w.setNote("密闭存放");
        w.setWasteCharacteristic(characteristics);
        w.setNumberIdentificationCode("3301001234567890120240305001");
        w.setOrganizationName("示例化工有限公司");
        w.setWasteOperator("张三");
        w.setOperatorNumber("13800138000");
        w.setCreateTime("2024-03-05 09:07:02");
        w.setWasteMeasure(1.5);
        w.setWasteUnit(1);
        w.setRemarks("无");
        return w;
    }

    @Test
    public void printBitmapHasTheCheckMarksOfTheCharacteristics() {
        // At 8 dots per mm the 100 mm label is 800 dots each way.
        Bitmap print = new Label(context, R.drawable.waster_label_bg, wasteInfo("1,3")).getPrintBitmap();
        assertEquals(800, print.getWidth());
        assertEquals(800, print.getHeight());

        // With "1,3" boxes 1 and 3 must hold some dark pixels and boxes 2 and 4 none at all.
        assertTrue(darkPixelsAtMark(print, 1) > 0);
        assertTrue(darkPixelsAtMark(print, 3) > 0);
        assertEquals(0, darkPixelsAtMark(print, 2));
        assertEquals(0, darkPixelsAtMark(print, 4));

        // An empty list must leave every box free of dark pixels.
        Bitmap none = new Label(context, R.drawable.waster_label_bg, wasteInfo("")).getPrintBitmap();
        for (int id = 1; id <= 4; id++) {
            assertEquals(0, darkPixelsAtMark(none, id));
        }
    }

    @Test
    public void previewBitmapIsTheRequestedSizeWithTheMarksOnTheBackground() {
        // The two previews differ only in their characteristics, so any pixel difference inside a
        // box can only come from a mark.
        Bitmap with = new Label(context, R.drawable.waster_label_bg, wasteInfo("2,4")).getPreviewBitmap(400);
        Bitmap without = new Label(context, R.drawable.waster_label_bg, wasteInfo("")).getPreviewBitmap(400);
        assertEquals(400, with.getWidth());
        assertEquals(400, with.getHeight());
        // At 4 px per mm, unshifted: the marks of 2 and 4 change the preview, those of 1 and 3 don't.
        assertFalse(sameRegion(with, without, MARKS[1][0] * 4, MARKS[1][1] * 4, 12));
        // Mark 4 at (89.8, 32.5) mm lands at (359.2, 130) px; sameRegion starts at pixel 359 and
        // checks a 12 px block, the 3 mm mark at 4 px per mm.
        assertFalse(sameRegion(with, without, MARKS[3][0] * 4, MARKS[3][1] * 4, 12));
        assertTrue(sameRegion(with, without, MARKS[0][0] * 4, MARKS[0][1] * 4, 12));
        assertTrue(sameRegion(with, without, MARKS[2][0] * 4, MARKS[2][1] * 4, 12));
    }

    @Test
    public void qrCodeOnThePrintDecodesToTheEntryUrl() throws Exception {
        Bitmap print = new Label(context, R.drawable.waster_label_bg, wasteInfo("1")).getPrintBitmap();
        // The code is 22 mm square at (72.8, 73.5) mm; taken with a white margin around it.
        int left = (int) Math.ceil(72.8 * DOTS) + SHIFT_X - 12;
        // With DOTS 8: left = ceil(582.4) + 26 - 12 = 597 and top = 588 + 1 - 12 = 577, so the
        // crop begins 12 dots before the code on both axes.
        int top = (int) Math.ceil(73.5 * DOTS) + SHIFT_Y - 12;
        // 22 mm is 176 dots; 12 dots of margin on each side make a 200 x 200 crop.
        int size = 22 * DOTS + 24;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // RGBLuminanceSource reads only the colour bits, so a transparent black pixel
                // would count as dark unless it is flattened onto white first.
                pixels[y * size + x] = onWhite(print.getPixel(left + x, top + y));
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes ZXing spend more effort finding the code inside the crop.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result = new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(size, size, pixels))), hints);
        // The id in the decoded text is the ledger id set in wasteInfo.
        assertEquals("https://label-service.example:8008/?id=1234", result.getText());
    }

    /** Dark pixels in the print bitmap where the mark of this characteristic goes (with 4 px around). */
    private static int darkPixelsAtMark(Bitmap print, int id) {
        // For mark 1 at (77, 32.5) mm: left = 616 + 26 = 642 and top = 260 + 1 = 261, so the loops
        // scan x 638..669 and y 257..288, the 24-dot box plus 4 dots on every side.
        int left = (int) Math.ceil(MARKS[id - 1][0] * DOTS) + SHIFT_X;
        int top = (int) Math.ceil(MARKS[id - 1][1] * DOTS) + SHIFT_Y;
        int dark = 0;
        for (int y = top - 4; y < top + 3 * DOTS + 4; y++) {
            for (int x = left - 4; x < left + 3 * DOTS + 4; x++) {
                int c = onWhite(print.getPixel(x, y));
                // Dark means the channel sum is below 384, that is a mean channel under 128.
                if (Color.red(c) + Color.green(c) + Color.blue(c) < 3 * 128) {
                    dark++;
                }
            }
        }
        return dark;
    }

    /**
     * Compares raw ARGB values, alpha included, in a size x size block and returns false at the
     * first difference. The start is truncated while the bound stays a float, so a start of 359.2
     * with size 12 covers pixels 359..371.
     */
    private static boolean sameRegion(Bitmap a, Bitmap b, float left, float top, int size) {
        for (int y = (int) top; y < top + size; y++) {
            for (int x = (int) left; x < left + size; x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The pixel as printed on white paper (transparent parts are white). */
    private static int onWhite(int c) {
        int a = Color.alpha(c);
        // Blends each channel over white as (c * a + 255 * (255 - a)) / 255; a black pixel at
        // alpha 128 gives (0 + 255 * 127) / 255 = 127, a mid grey.
        int r = (Color.red(c) * a + 255 * (255 - a)) / 255;
        int g = (Color.green(c) * a + 255 * (255 - a)) / 255;
        int bl = (Color.blue(c) * a + 255 * (255 - a)) / 255;
        // Color.rgb gives an opaque colour, so the original alpha is no longer in the result.
        return Color.rgb(r, g, bl);
    }
}
