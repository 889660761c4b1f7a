/*
 * Ties the generic sticker view to text stickers, backed by one static list and two static display
 * flags, and forwards the base class's gesture hooks to an optional listener. Because the list and
 * flags are static, every instance draws and edits the same stickers and shares the same flags.
 * Each hook does nothing while no listener is set.
 */
package com.brarono.babyphotoframe.stickers;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import textstickers.Sticker;

/**
 * The editor's text sticker layer.
 */
public class StickerView extends BaseStickerView<Sticker> {
    /**
     * Returned by stickerList() on every call, so clearing it or reassigning the field changes
     * what all StickerView instances hold.
     */
    public static List<Sticker> stickers = new ArrayList<>();
    public static boolean showBorder = true;
    public static boolean showIcons = true;
    /**
     * Null until setStickerListener is called; the six hooks check it before each call.
     */
    private StickerListener listener;

    public interface StickerListener {
        void onStickerSelected(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragged(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerTouched(Sticker sticker);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickerListener(StickerListener listener) {
        this.listener = listener;
    }

    public void addSticker(Sticker sticker) {
        // Places the sticker at the base class's CENTER position.
        addSticker(sticker, CENTER);
    }

    @Override
    protected List<Sticker> stickerList() {
        return stickers;
    }

    @Override
    protected boolean borderShown() {
        return showBorder;
    }

    @Override
    protected boolean iconsShown() {
        return showIcons;
    }

    @Override
    protected void onSelected(Sticker sticker) {
        if (listener != null) {
            listener.onStickerSelected(sticker);
        }
    }

    @Override
    protected void onTouched(Sticker sticker) {
        if (listener != null) {
            listener.onStickerTouched(sticker);
        }
    }

    @Override
    protected void onDragged(Sticker sticker) {
        if (listener != null) {
            listener.onStickerDragged(sticker);
        }
    }

    @Override
    protected void onDoubleTapped(Sticker sticker) {
        if (listener != null) {
            listener.onStickerDoubleTapped(sticker);
        }
    }

    @Override
    protected void onDeleted(Sticker sticker) {
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
    }

    @Override
    protected void onFlipped(Sticker sticker) {
        if (listener != null) {
            listener.onStickerFlipped(sticker);
        }
    }
}
