package blur;

/**
 * Blurs ARGB pixels: each pass averages every channel over a (2 * radius + 1) wide window, first
 * along the rows, then along the columns; several passes come close to a Gaussian blur.
 */
public class StackBlur {
    private int radius = 1;
    private int iterations = 1;

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setIterations(int iterations) {
        this.iterations = iterations;
    }

    /**
     * A blurred copy of the width x height pixels in argb.
     */
    public int[] process(int[] argb, int width, int height) {
        int[] in = argb.clone();
        int[] out = new int[argb.length];
        for (int i = 0; i < iterations; i++) {
            blurLines(in, out, width, height, 1, width);
            blurLines(out, in, height, width, width, 1);
        }
        return in;
    }

    /**
     * Blurs lineCount lines of length pixels each; step is the distance between two pixels of a
     * line, lineStep the distance between the first pixels of two lines.
     */
    private void blurLines(int[] in, int[] out, int length, int lineCount, int step, int lineStep) {
        int window = 2 * radius + 1;
        for (int line = 0; line < lineCount; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int k = -radius; k <= radius; k++) {
                int p = in[start + clamp(k, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int leaving = in[start + clamp(i - radius, length) * step];
                int entering = in[start + clamp(i + radius + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        return Math.max(0, Math.min(length - 1, index));
    }
}
