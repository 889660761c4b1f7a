/*
 * Checks BitmapUtils against real JPEG files written to the cache folder. It covers sampled
 * decoding down to a requested size and null for a file that does not exist. It also covers
 * turning a bitmap by the file's EXIF orientation.
 */
package imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Saves a solid cyan image as a JPEG at quality 90, with no EXIF orientation set.
     */
    private File jpeg(String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.CYAN);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void decodeScaledFileSamplesDownAndGivesNullForAMissingFile() throws IOException {
        // From 400 by 200, the expected result is 100 by 50, a quarter of each side.
        Bitmap scaled = BitmapUtils.decodeScaledFile(jpeg("big.jpg", 400, 200), 50, 100);
        assertEquals(100, scaled.getWidth());
        assertEquals(50, scaled.getHeight());
        assertNull(BitmapUtils.decodeScaledFile(new File(context.getCacheDir(), "none.jpg"), 50, 100));
    }

    @Test
    public void fixRotationTurnsByTheExifOrientation() throws IOException {
        File file = jpeg("turned.jpg", 40, 20);
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // With no orientation tag in the file, the same bitmap instance comes back unchanged.
        assertSame(bitmap, BitmapUtils.fixRotation(file, bitmap));

        // The orientation is written into the file, not into the bitmap: fixRotation reads it from
        // the file and turns the separate 40 by 20 bitmap to 20 by 40.
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap turned = BitmapUtils.fixRotation(file, bitmap);
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
        assertNull(BitmapUtils.fixRotation(file, null));
    }
}
