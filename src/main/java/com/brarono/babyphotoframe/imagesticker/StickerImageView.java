/*
 * Image sticker layer built on BaseStickerView. Its sticker list and its border and icon switches
 * are static, so every instance shows and edits the same stickers, and the settings stay set while
 * the process lives. Each base-class event is passed to the matching ImageStickerListener method,
 * and dropped while no listener is set.
 */
package com.brarono.babyphotoframe.imagesticker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import com.brarono.babyphotoframe.stickers.BaseStickerView;

import imagestickers.ImageSticker;

/**
 * The editor's image sticker layer (brushes, shapes, borders).
 */
public class StickerImageView extends BaseStickerView<ImageSticker> {
    /**
     * Shared by all instances. The base view adds, removes and replaces entries in it directly,
     * and draws it in list order.
     */
    public static List<ImageSticker> stickers = new ArrayList<>();
    /**
     * Read on every draw, so a change takes effect at the next invalidate; with icons off, the
     * handles can no longer be pressed either.
     */
    public static boolean showBorder = true;
    public static boolean showIcons = true;
    /**
     * May stay null; every callback below checks it first.
     */
    private ImageStickerListener listener;

    public interface ImageStickerListener {
        void onImageStickerSelected(ImageSticker sticker);

        void onImageStickerDeleted(ImageSticker sticker);

        void onImageStickerDragged(ImageSticker sticker);

        void onImageStickerFlipped(ImageSticker sticker);

        void onImageStickerDoubleTap(ImageSticker sticker);

        void onImageStickerTouched(ImageSticker sticker);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageStickerListener(ImageStickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<ImageSticker> stickerList() {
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
    protected void onSelected(ImageSticker sticker) {
        if (listener != null) {
            listener.onImageStickerSelected(sticker);
        }
    }

    /**
     * On a press that hits a sticker, the base view calls onSelected first and onTouched right
     * after, so both fire on each such press.
     */
    @Override
    protected void onTouched(ImageSticker sticker) {
        if (listener != null) {
            listener.onImageStickerTouched(sticker);
        }
    }

    @Override
    protected void onDragged(ImageSticker sticker) {
        if (listener != null) {
            listener.onImageStickerDragged(sticker);
        }
    }

    @Override
    protected void onDoubleTapped(ImageSticker sticker) {
        if (listener != null) {
            listener.onImageStickerDoubleTap(sticker);
        }
    }

    @Override
    protected void onDeleted(ImageSticker sticker) {
        if (listener != null) {
            listener.onImageStickerDeleted(sticker);
        }
    }

    @Override
    protected void onFlipped(ImageSticker sticker) {
        if (listener != null) {
            listener.onImageStickerFlipped(sticker);
        }
    }
}
