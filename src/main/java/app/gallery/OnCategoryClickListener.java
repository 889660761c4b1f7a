package app.gallery;

import android.view.View;

/**
 * Reports a tap on a list item: its position, the tapped view, the item's path and a flag of the
 * adapter's own.
 */
public interface OnCategoryClickListener {
    void onCategoryClick(int position, View view, String path, boolean flag);

    /**
     * A click listener that reports a tap on its view to listener, when there is one.
     */
    static View.OnClickListener reporting(OnCategoryClickListener listener, int position, String path, boolean flag) {
        return view -> {
            if (listener != null) {
                listener.onCategoryClick(position, view, path, flag);
            }
        };
    }
}
