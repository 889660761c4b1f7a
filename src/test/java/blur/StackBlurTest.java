/*
 * Blurs a 9 by 9 black image with one white centre pixel and checks the spread, the kept alpha and
 * that the input array is left as it was; an even-coloured image must come out unchanged.
 */
package blur;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class StackBlurTest {

    @Test
    public void spreadsABrightPixelAndKeepsAnEvenAreaAsItIs() {
        int[] pixels = new int[9 * 9];
        Arrays.fill(pixels, 0xff000000);
        pixels[4 * 9 + 4] = 0xffffffff;
        StackBlur blur = new StackBlur();
        blur.setRadius(2);
        blur.setIterations(2);
        int[] out = blur.process(pixels, 9, 9);
        // Only the blue byte is compared; the neighbour must not end up brighter than the centre.
        int center = out[4 * 9 + 4] & 0xff;
        int near = out[4 * 9 + 5] & 0xff;
        assertTrue(center > 0 && center < 255);
        assertTrue(near > 0 && near <= center);
        assertEquals(0xff, out[0] >>> 24);
        assertEquals(0xffffffff, pixels[4 * 9 + 4]);

        int[] even = new int[6 * 4];
        Arrays.fill(even, 0xff336699);
        assertArrayEquals(even, blur.process(even, 6, 4));
    }
}
