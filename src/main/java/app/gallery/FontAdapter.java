/*
 * Lists font files by path, writing a fixed sample text in the typeface loaded from each file, and
 * reports the tapped row with its path. setFontPaths swaps in the caller's list without copying it
 * and redraws. refresh redraws after the caller changes that same list in place. Until
 * setFontPaths is called, the list is empty and no rows show.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarono.babyphotoframe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded fonts: one row per font file, with a sample written in that font. A tap reports
 * the row (id linearLayout_font_item) with the font's path.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    private static final String SAMPLE = "Abc";
    private final Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 and binding never meets null before the
     * caller supplies paths.
     */
    private List fontPaths = new ArrayList();
    private OnCategoryClickListener listener;

    static class FontViewHolder extends RecyclerView.ViewHolder {
        final TextView sample;

        FontViewHolder(View itemView) {
            super(itemView);
            sample = itemView.findViewById(R.id.font_sample);
        }
    }

    public FontAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public void setFontPaths(ArrayList fontPaths) {
        this.fontPaths = fontPaths;
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(LayoutInflater.from(context).inflate(R.layout.font_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, final int position) {
        // Each element must be a String path; anything else fails the cast at bind time.
        final String path = (String) fontPaths.get(position);
        holder.sample.setText(SAMPLE);
        try {
            // The font is read from disk on every bind, on the UI thread. Typeface.createFromFile
            // throws a RuntimeException when the file is missing or not a readable font. The catch
            // falls back to the default typeface, so such a file still gets a row and stays
            // tappable.
            holder.sample.setTypeface(Typeface.createFromFile(new File(path)));
        } catch (RuntimeException e) {
            holder.sample.setTypeface(Typeface.DEFAULT);
        }
        holder.itemView.setOnClickListener(OnCategoryClickListener.reporting(listener, position, path, false));
    }

    @Override
    public int getItemCount() {
        return fontPaths.size();
    }
}
