package app.gallery;

import android.content.Context;

import java.util.List;

/**
 * The poems of one category; a tap reports the category key the list was made with.
 */
public class PoemListAdapter extends CategoryAdapter {
    private final String categoryKey;

    public PoemListAdapter(Context context, List poems, List flags, String categoryKey) {
        super(context, poems, flags);
        this.categoryKey = categoryKey;
    }

    public void setPoemClickListener(OnCategoryClickListener listener) {
        setCategoryClickListener(listener);
    }

    @Override
    protected String keyOf(int position) {
        return categoryKey;
    }
}
