package com.telrovex.fastPrint.sdk.image;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.telrovex.fastPrint.sdk.interfaces.IPrintImageDataBuilder;

/**
 * Turns a bitmap into 1-bit rows: a dot prints when it is mostly opaque and dark. Rows wider than
 * the printer's maximum row width are cut at that width.
 */
public class PrintImageDataBuilder implements IPrintImageDataBuilder {
    private final int _maxRowDataWidth;

    public PrintImageDataBuilder(int maxRowDataWidth) {
        _maxRowDataWidth = maxRowDataWidth;
    }

    @Override
    public PrintImageData GenerateImageData(Bitmap bitmap) {
        int width = bitmap.getWidth();
        // 0 means the printer's width was never set, so the bitmap keeps its own width.
        if (_maxRowDataWidth > 0 && width > _maxRowDataWidth) {
            width = _maxRowDataWidth;
        }
        int height = bitmap.getHeight();
        // Rounds up to whole bytes: 203 dots need 26 bytes, and the last 5 bits stay 0.
        int bytesPerRow = (width + 7) / 8;
        byte[][] rows = new byte[height][bytesPerRow];
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            // Reads one row at a time, so only one row of pixels is held.
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int pixel = pixels[x];
                // Integer luma with weights 0.299, 0.587 and 0.114: white gives 255, black 0.
                int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) >= 128 && gray < 128) {
                    // The leftmost dot goes in the high bit, so x = 10 sets 0x20 in byte 1.
                    rows[y][x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return new PrintImageData(bytesPerRow, rows);
    }
}
