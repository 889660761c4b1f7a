/*
 * Draws one round swatch per colour int, with a grey outline, and shows the picked mark on each
 * swatch whose flag is Boolean.FALSE. The colors and flags lists are kept by reference and read by
 * position, so flags must be at least as long as colors. After changing either list in place, the
 * owner calls refresh to rebind every row. A tap reports an empty path and a false flag.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarono.babyphotoframe.R;

import java.util.List;

/**
 * One round swatch per colour; the swatch whose flag is FALSE carries the picked mark. A tap
 * reports the position and the swatch (id circleView).
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    private final Context context;
    /**
     * Each element is cast to Integer and used as an ARGB colour, so any other type fails at bind
     * time.
     */
    private final List colors;
    private final List flags;
    private OnCategoryClickListener listener;

    static class ColorViewHolder extends RecyclerView.ViewHolder {
        final View swatch;
        final View mark;

        ColorViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.circleView);
            mark = itemView.findViewById(R.id.color_picked_mark);
        }
    }

    public ColorAdapter(Context context, List colors, List flags) {
        this.context = context;
        this.colors = colors;
        this.flags = flags;
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(context).inflate(R.layout.color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, final int position) {
        // A new drawable is made on each bind so that a recycled holder carries only its new row's
        // colour.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor((Integer) colors.get(position));
        // The outline is 2 pixels wide (raw pixels, not dp) in opaque grey, which keeps white or
        // pale swatches visible.
        circle.setStroke(2, 0xFF9E9E9E);
        holder.swatch.setBackground(circle);
        // Only Boolean.FALSE shows the mark; TRUE, null or anything else hides it.
        holder.mark.setVisibility(Boolean.FALSE.equals(flags.get(position)) ? View.VISIBLE : View.INVISIBLE);
        holder.swatch.setOnClickListener(OnCategoryClickListener.reporting(listener, position, "", false));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
