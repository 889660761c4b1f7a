/*
 * Checks the bitmap helpers in MediaUtils under Robolectric. These cover trimming transparent
 * borders, cutting a photo file or a bitmap down to the opaque part of a mask, and writing a
 * temporary JPEG. The JPEG case includes the fallback to the app's files folder when the public
 * Pictures folder cannot be used.
 */
package com.brarono.babyphotoframe.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void trimTransparentKeepsExactlyTheOpaqueArea() {
        // A new ARGB_8888 bitmap starts fully transparent, so only the painted red block counts as
        // content.
        Bitmap inner = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
        // Columns 2 to 5 and rows 3 to 6, both inclusive, make a 4 by 4 block, which is the size
        // expected after trimming.
        for (int x = 2; x <= 5; x++) {
            for (int y = 3; y <= 6; y++) {
                inner.setPixel(x, y, Color.RED);
            }
        }
        Bitmap trimmed = MediaUtils.trimTransparent(inner);
        assertEquals(4, trimmed.getWidth());
        assertEquals(4, trimmed.getHeight());

        // content touching the left and top edges keeps its first column and row
        Bitmap full = Bitmap.createBitmap(6, 5, Bitmap.Config.ARGB_8888);
        full.eraseColor(Color.BLUE);
        Bitmap same = MediaUtils.trimTransparent(full);
        assertEquals(6, same.getWidth());
        assertEquals(5, same.getHeight());

        // nothing to keep: the bitmap stays as it is
        Bitmap empty = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        assertEquals(3, MediaUtils.trimTransparent(empty).getWidth());
    }

    @Test
    public void maskPhotoKeepsThePhotoOnlyWhereTheMaskIsOpaque() throws Exception {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // The photo goes through a PNG file in the cache folder because maskPhoto takes a path,
        // not a bitmap.
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap mask = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // Only the left half of the 20 by 20 mask, columns 0 to 9, is made opaque.
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 20; y++) {
                mask.setPixel(x, y, Color.BLACK);
            }
        }
        Bitmap result = MediaUtils.maskPhoto(context, file.getAbsolutePath(), mask);
        assertEquals(698, result.getWidth());
        // (100, 349) lies left of the middle of the 698-pixel-wide result, under the opaque half
        // of the mask, while (600, 349) lies right of it, under the transparent half.
        assertEquals(Color.GREEN, result.getPixel(100, 349));
        assertEquals(0, Color.alpha(result.getPixel(600, 349)));
    }

    @Test
    public void maskBitmapSizesTheImageToTheMaskAndCutsItByTheMask() {
        Bitmap image = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        Bitmap mask = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // The right half of the 40 by 20 mask, columns 20 to 39, is opaque; the left half stays
        // transparent.
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                mask.setPixel(x, y, Color.WHITE);
            }
        }
        // The 10 by 10 image is expected stretched to the mask's 40 by 20, so (30, 10), under the
        // opaque half, is red and (5, 10), under the transparent half, has zero alpha.
        Bitmap result = MediaUtils.maskBitmap(mask, image);
        assertEquals(40, result.getWidth());
        assertEquals(20, result.getHeight());
        assertEquals(0, Color.alpha(result.getPixel(5, 10)));
        assertEquals(Color.RED, result.getPixel(30, 10));
    }

    @Test
    public void saveTempJpegWritesIntoTheAppsTempFolder() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        File file = MediaUtils.saveTempJpeg(bitmap, context);
        // The expected location is a temp folder inside the app-named folder under the public
        // Pictures folder.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(com.brarono.babyphotoframe.R.string.frame_folder_name) + "/temp");
        assertEquals(folder, file.getParentFile());
        assertTrue(file.getName().endsWith("_Temp.jpg"));
        Bitmap read = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertNotNull(read);
        assertEquals(30, read.getWidth());

        // the temp folder cannot be made (a file stands in the app's folder): the app's own files take it
        assertTrue(file.delete() && folder.delete() && folder.getParentFile().delete());
        // A plain file now holds the app folder's path, so the temp folder beneath it cannot be
        // created.
        assertTrue(folder.getParentFile().createNewFile());
        File fallback = MediaUtils.saveTempJpeg(bitmap, context);
        assertEquals(context.getFilesDir(), fallback.getParentFile());
        assertEquals(30, BitmapFactory.decodeFile(fallback.getAbsolutePath()).getWidth());
    }
}
