package imagestickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An image sticker that shows a drawable (a bitmap from a brush, a shape, a border or the eraser).
 */
public class DrawableSticker extends ImageSticker {
    private Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * The new drawable takes the place of the old one, at the same place and size on the view.
     */
    public void setDrawable(Drawable drawable) {
        getMatrix().preScale((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
        this.drawable = drawable;
    }

    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawDrawable(canvas);
        canvas.restore();
    }
}
