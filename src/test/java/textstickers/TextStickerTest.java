/*
 * Checks TextSticker under Robolectric. resizeText should give a smaller size for longer strings
 * and stop at the maximum size. A gradient should draw from the text colour at the top to the
 * gradient colour at the bottom. Every sticker is built over the same blank 300 by 150 drawable.
 */
package textstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private TextSticker sticker(String text) {
        TextSticker sticker = new TextSticker(context);
        sticker.setDrawable(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888)));
        sticker.setText(text);
        return sticker;
    }

    @Test
    public void resizeTextShrinksLongerTextAndKeepsToTheMaxSize() {
        TextSticker shortText = sticker("Hi");
        shortText.resizeText();
        TextSticker longText = sticker("Happy birthday to our little sunshine");
        longText.resizeText();
        // In the same 300 by 150 box, the longer string is expected to end at a smaller size than
        // the two-letter one.
        assertTrue(longText.getTextSize() < shortText.getTextSize());

        TextSticker capped = sticker("Hi");
        capped.setMaxTextSize(12);
        capped.resizeText();
        // Two letters in the box are expected to come out at exactly the cap of 12.
        assertEquals(12, capped.getTextSize(), 0.01);
    }

    @Test
    public void gradientRunsFromTheTextColourAtTheTopToTheGradientColourAtTheBottom() {
        // U+2588 is the full block character, a solid glyph, so the column scanned below is opaque
        // from the glyph's top to its bottom.
        TextSticker sticker = sticker("\u2588");
        sticker.setTextColor(Color.RED);
        sticker.setGradientEnabled(true);
        sticker.setGradientColor(Color.BLUE);
        // refreshPaint runs after the colour and gradient setters and before resizeText and draw.
        sticker.refreshPaint();
        sticker.resizeText();
        Bitmap canvasBitmap = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(canvasBitmap));
        int top = -1;
        int bottom = -1;
        // Scans the middle column, x = 150, for fully opaque pixels: the first one found sets top
        // and the last one sets bottom.
        for (int y = 0; y < 150; y++) {
            if (Color.alpha(canvasBitmap.getPixel(150, y)) == 255) {
                if (top < 0) {
                    top = y;
                }
                bottom = y;
            }
        }
        // The glyph must be over 10 pixels tall for the colours at its two ends to differ clearly.
        assertTrue(bottom - top > 10);
        // Sampling 2 pixels in from each end keeps clear of the glyph's edge pixels.
        int upper = canvasBitmap.getPixel(150, top + 2);
        int lower = canvasBitmap.getPixel(150, bottom - 2);
        assertTrue(Color.red(upper) > Color.blue(upper));
        assertTrue(Color.blue(lower) > Color.red(lower));
    }
}
