package imagestickers;

import textstickers.Sticker;

/**
 * An image on the image sticker view.
 */
public abstract class ImageSticker extends Sticker {
}
