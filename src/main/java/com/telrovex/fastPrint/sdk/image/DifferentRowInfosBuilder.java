package com.telrovex.fastPrint.sdk.image;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds the rows of a page that differ from the previous page, which the printer still holds in
 * its buffer. Rows past the previous page's height count as different.
 */
public class DifferentRowInfosBuilder {

    public List<DifferentRowInfo> GetDifferentRows(PrintImageData lastImageData, PrintImageData imageData) {
        List<DifferentRowInfo> differentRowInfos = new ArrayList<DifferentRowInfo>();
        // Only rows of the new page are walked, so rows the previous page had past the new height
        // are not reported.
        for (int i = 0; i < imageData.getHeight(); i++) {
            // Arrays.equals compares contents, so identical pages give an empty list.
            if (i >= lastImageData.getHeight() || !Arrays.equals(lastImageData.getRow(i), imageData.getRow(i))) {
                differentRowInfos.add(new DifferentRowInfo(i, imageData.getRow(i)));
            }
        }
        return differentRowInfos;
    }
}
