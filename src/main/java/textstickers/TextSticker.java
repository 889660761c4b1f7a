/*
 * Draws wrapped, styled text centred on a background drawable, with both placed by the Sticker
 * matrix. Setters only store values: refreshPaint copies the paint-related ones into the
 * TextPaint, and resizeText also rebuilds the StaticLayout at the largest size that fits. A change
 * therefore shows only after one of those two runs. draw builds the layout on its first call and
 * reuses the last one after that.
 */
package textstickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Styled text on a background drawable, the sticker's size. resizeText fits the text inside the
 * drawable, at most at the max text size.
 */
public class TextSticker extends Sticker {
    /**
     * Floor of the shrinking loop, in pixels; it is compared against the pixel size before that
     * size is turned into sp.
     */
    private static final float MIN_TEXT_SIZE = 6;

    private final Context context;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private StaticLayout layout;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private String text = "";
    private int textColor = Color.BLACK;
    private Typeface typeface = Typeface.DEFAULT;
    private int textAlpha = 255;
    /**
     * In sp; zero or less makes resizeText start from the sticker height in pixels.
     */
    private float maxTextSize;
    private float textSize;
    private int shadowDx;
    private int shadowDy;
    private float shadowRadius;
    private int shadowColor = Color.GRAY;
    private boolean gradientEnabled;
    private int gradientColor = Color.BLACK;

    public TextSticker(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public void setMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * The size (sp) the next resizeText starts from.
     */
    public void setTextSize(float textSize) {
        this.maxTextSize = textSize;
    }

    public void setShadowOffset(int dx, int dy) {
        this.shadowDx = dx;
        this.shadowDy = dy;
    }

    public int getShadowDx() {
        return shadowDx;
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public boolean isGradientEnabled() {
        return gradientEnabled;
    }

    public void setGradientEnabled(boolean gradientEnabled) {
        this.gradientEnabled = gradientEnabled;
    }

    public int getGradientColor() {
        return gradientColor;
    }

    public void setGradientColor(int gradientColor) {
        this.gradientColor = gradientColor;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /**
     * Puts colour, alpha, typeface, shadow and the vertical gradient (text colour at the top,
     * gradient colour at the bottom) into the paint the text is drawn with.
     */
    public void refreshPaint() {
        paint.setColor(textColor);
        // Must follow setColor, which also sets the alpha from the colour, so the separate
        // textAlpha is the one that counts.
        paint.setAlpha(textAlpha);
        paint.setTypeface(typeface);
        // A radius of zero or less removes any earlier shadow instead of keeping it.
        if (shadowRadius > 0) {
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        paint.setShader(gradientEnabled
                ? new LinearGradient(0, 0, 0, getHeight(), textColor, gradientColor, Shader.TileMode.CLAMP)
                : null);
    }

    /**
     * The largest text size, up to the max text size in sp (none set: the sticker's height), at
     * which the wrapped text fits inside the drawable without breaking a word; the paint is
     * refreshed first, so settings made after refreshPaint count too.
     */
    public void resizeText() {
        refreshPaint();
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        // The text area is the sticker minus a padding of a twelfth of its width on each side. A
        // 240 wide sticker gives a padding of 20 and a wrap width of 200, and the width never
        // drops below 1.
        int width = Math.max(1, getWidth() - 2 * padding());
        int height = getHeight() - 2 * padding();
        // Example: a max size of 20 sp at scaled density 2 starts at 40 px; with no max set, a 120
        // high sticker starts at 120 px.
        float size = maxTextSize > 0 ? maxTextSize * density : getHeight();
        while (true) {
            paint.setTextSize(size);
            layout = new StaticLayout(text, paint, width, alignment, 1f, 0f, false);
            // Stops at the first size whose layout fits the height and whose longest single word
            // fits the width, since StaticLayout would otherwise break that word. It steps down
            // one pixel at a time and stops at the floor even if the text still overflows.
            if (size <= MIN_TEXT_SIZE || (layout.getHeight() <= height && widestWord() <= width)) {
                break;
            }
            size -= 1;
        }
        // Stored back in sp, so 40 px at density 2 reads as 20.
        textSize = size / density;
    }

    private float widestWord() {
        float widest = 0;
        // Splits on runs of whitespace, so each word is measured without its spaces.
        for (String word : text.split("\\s+")) {
            widest = Math.max(widest, paint.measureText(word));
        }
        return widest;
    }

    private int padding() {
        return getWidth() / 12;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawDrawable(canvas);
        if (layout == null) {
            resizeText();
        }
        // Moves past the side padding and centres the layout vertically: a 120 high sticker with
        // an 80 high layout starts the text 20 down.
        canvas.translate(padding(), (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
