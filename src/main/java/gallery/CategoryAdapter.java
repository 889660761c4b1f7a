/*
 * Fills a RecyclerView grid with one image per entry of a path list, loading each path through the
 * supplied ImageLoader into an inflated grid item. The list and loader are kept as given rather
 * than copied, and the item count follows the list's size. Each bind attaches a click handler
 * built from the listener, position and path current at that moment.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.OnCategoryClickListener;

import com.brarono.babyphotoframe.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The sticker picker's grid: each image path ("assets://..." or "file://...") shown by the image
 * loader it is given. A tap reports the position and the path.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ImageViewHolder> {
    private final Context context;
    /**
     * Raw list whose entries are cast to String at bind time, so a non-String element only fails
     * when its row is shown.
     */
    private final List paths;
    private final ImageLoader imageLoader;
    /**
     * May be null; it is read at bind time, so a listener set later reaches only items bound
     * afterwards.
     */
    private OnCategoryClickListener listener;

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.sticker_grid_image);
        }
    }

    public CategoryAdapter(Context context, List paths, ImageLoader imageLoader) {
        this.context = context;
        this.paths = paths;
        this.imageLoader = imageLoader;
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the view to the RecyclerView, while parent still supplies
        // layout params.
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.sticker_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        final String path = (String) paths.get(position);
        imageLoader.displayImage(path, holder.image);
        // Replacing the listener on every bind makes a recycled view report the position and path
        // it was most recently bound with.
        holder.image.setOnClickListener(OnCategoryClickListener.reporting(listener, position, path, false));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
