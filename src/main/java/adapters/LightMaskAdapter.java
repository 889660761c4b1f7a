/*
 * Shows one thumbnail per RemoteFolderItem, loading the item's name as a Uri through Glide. The
 * spinner and the pick mark come from two parallel flag lists, read at the same position. All
 * three lists are kept by reference, so the owner can update them in place. The flag lists must be
 * at least as long as items, because getItemCount counts only items. Taps go through
 * OnCategoryClickListener.reporting, which drops them while no listener is set.
 */
package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.OnCategoryClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarono.babyphotoframe.R;
import com.brarono.babyphotoframe.utils.RemoteFolderItem;

import java.util.List;

/**
 * The light-mask strip: a thumbnail per mask, a spinner while its loading flag is FALSE and the
 * picked mark while its picked flag is FALSE. A tap reports the thumbnail (id light_mask_image)
 * with the mask's path.
 */
public class LightMaskAdapter extends RecyclerView.Adapter<LightMaskAdapter.MaskViewHolder> {
    private final Context context;
    /**
     * Raw list whose elements are cast to RemoteFolderItem at bind time, so an element of any
     * other type fails there with a ClassCastException.
     */
    private final List items;
    private final List loadingFlags;
    private final List pickedFlags;
    /**
     * Built once and shared by every bind; the placeholder shows until Glide delivers the
     * thumbnail.
     */
    private final RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.placeholder_img);
    private OnCategoryClickListener listener;

    static class MaskViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView mark;
        final ProgressBar progressBar;

        MaskViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.light_mask_image);
            mark = itemView.findViewById(R.id.img_overlay);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    public LightMaskAdapter(Context context, List items, List loadingFlags, List pickedFlags) {
        this.context = context;
        this.items = items;
        this.loadingFlags = loadingFlags;
        this.pickedFlags = pickedFlags;
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MaskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.light_mask_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MaskViewHolder holder, final int position) {
        // The item's name is the image location and is parsed as a Uri, so it must be a full Uri
        // string, not a bare file path.
        final String path = ((RemoteFolderItem) items.get(position)).getName();
        Glide.with(context).load(Uri.parse(path)).apply(requestOptions).into(holder.image);
        // Only Boolean.FALSE shows the spinner; TRUE, null or any other value hides it. The mark
        // below follows the same rule.
        holder.progressBar.setVisibility(Boolean.FALSE.equals(loadingFlags.get(position)) ? View.VISIBLE : View.INVISIBLE);
        holder.mark.setVisibility(Boolean.FALSE.equals(pickedFlags.get(position)) ? View.VISIBLE : View.INVISIBLE);
        // The path is captured when the row is bound. If the lists are changed without a notify
        // call, a visible row still reports its old path. The flag passed on is always false here.
        holder.image.setOnClickListener(OnCategoryClickListener.reporting(listener, position, path, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
