package textstickers;

import com.brarono.babyphotoframe.stickers.StickerView;

/**
 * A text sticker as the editor keeps note of it: the view that holds it and whether it is selected.
 */
public class StickerRecord {
    private StickerView stickerView;
    private boolean selected;

    public void setStickerView(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
