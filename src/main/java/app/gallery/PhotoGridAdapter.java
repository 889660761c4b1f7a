/*
 * RecyclerView adapter over RemoteFolderItem entries, whose names are used as image URIs. Glide
 * loads each one with a placeholder into a 60 dp square fitted with FIT_CENTER, and a tap on the
 * image sends the position and name to an optional OnCategoryClickListener. A parallel Boolean
 * list, indexed by the same position, together with the item's selection controls the progress
 * bar. The overlay list is indexed too, but the overlay view is removed from the layout on every
 * bind. Both lists must be at least as long as items, or binding throws IndexOutOfBoundsException.
 */
package app.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarono.babyphotoframe.R;
import com.brarono.babyphotoframe.utils.RemoteFolderItem;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter {
    OnCategoryClickListener listener = null;
    List items = new ArrayList();
    Context context;
    /**
     * Per position: true hides the progress bar.
     */
    List progressFlags = new ArrayList();
    List overlayFlags = new ArrayList();
    List extras = new ArrayList();
    private int halfWidth;
    private int padding;
    private RequestOptions requestOptions;

    public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RelativeLayout container;
        ImageView image;
        ImageView overlay;
        ProgressBar progressBar;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            this.container = itemView.findViewById(R.id.container);
            this.overlay = itemView.findViewById(R.id.img_overlay);
            this.image = itemView.findViewById(R.id.brush_item_image);
            this.progressBar = itemView.findViewById(R.id.progressBar);
            // The row's own click handler does nothing, so only the image listener set in bindItem
            // reacts to taps.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }

    public PhotoGridAdapter(Context context, List itemList, List progress, List overlay) {
        super();

        this.context = context;
        this.items = itemList;
        this.progressFlags = progress;
        this.overlayFlags = overlay;

        // On a 1080 px wide screen, halfWidth is 540 and padding is 630.
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        this.halfWidth = width;
        this.padding = halfWidth + 90;

        this.requestOptions = new RequestOptions();
        // placeholder returns the options to use, so the result is assigned back; Glide shows the
        // placeholder image while the real image loads.
        this.requestOptions = requestOptions.placeholder(R.drawable.placeholder_img);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((PhotoViewHolder)holder, position);
    }

    public void bindItem(PhotoViewHolder photoViewHolder, final int position) {
        this.context.getResources().getDisplayMetrics();
        // Final so the click handler reports the URL bound here.
        final String imageUrl = ((RemoteFolderItem) this.items.get(position)).getName();
        photoViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setListener is called; the last argument is always false.
                if (PhotoGridAdapter.this.listener != null) {
                    PhotoGridAdapter.this.listener.onCategoryClick(position, view, imageUrl, false);
                }
            }
        });

        Resources res = Resources.getSystem();
        int width = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, res.getDisplayMetrics()));
        int height = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, res.getDisplayMetrics()));

        // The size used is 60 dp on both sides, for example 180 px at density 3.0 and 120 px at
        // density 2.0.
        width = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, res.getDisplayMetrics()));
        height = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, res.getDisplayMetrics()));

        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(width, height);
        layoutparams.setMargins(0, 0, 0, 0);

        ((RemoteFolderItem)this.items.get(position)).isSelected();

        // The name is parsed as a URI, so it must be a scheme-qualified address or path that Glide
        // can load.
        Glide.with(context).load(Uri.parse(imageUrl)).apply(this.requestOptions).into(photoViewHolder.image);
        photoViewHolder.image.setLayoutParams(layoutparams);
        // FIT_CENTER keeps the aspect ratio and fits the whole image inside the square.
        photoViewHolder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // A true flag hides the bar. A false flag shows it for an unselected item, while a
        // selected item keeps whatever visibility this recycled holder had before.
        if(((Boolean)this.progressFlags.get(position)).booleanValue()) {
            photoViewHolder.progressBar.setVisibility(View.INVISIBLE);
        }
        else if(!((RemoteFolderItem)this.items.get(position)).isSelected()) {
            photoViewHolder.progressBar.setVisibility(View.VISIBLE);
        }

        // The overlay is always hidden in this grid
        ((Boolean)this.overlayFlags.get(position)).booleanValue();
        // GONE also removes the overlay from the layout, so it takes no space in the cell.
        photoViewHolder.overlay.setVisibility(View.GONE);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a photo_item layout, which must contain the container, img_overlay,
        // brush_item_image and progressBar ids.
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.photo_item, parent, false));
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }
}
