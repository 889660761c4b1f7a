/*
 * Copies a bitmap's pixels into a new int array of width times height ARGB values, one row after
 * another.
 */
package imaging;

import android.graphics.Bitmap;

public final class PixelUtils {

    private PixelUtils() {
    }

    /**
     * The bitmap's ARGB pixels, row by row.
     */
    public static int[] toPixels(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }
}
