/*
 * RecyclerView adapter over RemoteFolderItem entries, whose names are used as image URIs. Glide
 * loads each one with a placeholder into a centered 60 dp square, and a tap on the image sends the
 * position and name to an optional OnCategoryClickListener. Two parallel Boolean lists, indexed by
 * the same position, control the progress bar and the overlay. Both lists must be at least as long
 * as items, or binding throws IndexOutOfBoundsException.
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

public class ImageGridAdapter extends RecyclerView.Adapter {
    OnCategoryClickListener listener = null;
    List items = new ArrayList();
    Context context;
    /**
     * Per position: true hides the progress bar.
     */
    List progressFlags = new ArrayList();
    /**
     * Per position: true hides the overlay, false shows it.
     */
    List overlayFlags = new ArrayList();
    List extras = new ArrayList();
    private int halfWidth;
    private int padding;
    private RequestOptions requestOptions;

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RelativeLayout container;
        ImageView image;
        ImageView overlay;
        ProgressBar progressBar;

        public ImageViewHolder(View itemView) {
            super(itemView);

            this.container = itemView.findViewById(R.id.container);
            this.image = itemView.findViewById(R.id.imageview);
            this.overlay = itemView.findViewById(R.id.img_overlay);
            this.progressBar = itemView.findViewById(R.id.progressBar);
            // The row's own click handler does nothing, so only the image listener set in bindItem
            // reacts to taps.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }

    public ImageGridAdapter(Context context, List items, List progressFlags, List overlayFlags) {
        super();

        this.context = context;
        this.items = items;
        this.progressFlags = progressFlags;
        this.overlayFlags = overlayFlags;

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
        this.bindItem((ImageViewHolder)holder, position);
    }

    public void bindItem(ImageViewHolder imageViewHolder, final int position) {
        this.context.getResources().getDisplayMetrics();
        // The item's name is the image address; it is final so the click handler reports the name
        // bound here.
        final String imageUrl = ((RemoteFolderItem) this.items.get(position)).getName();
        imageViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setListener is called; the last argument is always false.
                if (ImageGridAdapter.this.listener != null) {
                    ImageGridAdapter.this.listener.onCategoryClick(position, view, imageUrl, false);
                }
            }
        });

        Resources res = Resources.getSystem();
        int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, res.getDisplayMetrics());
        int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, res.getDisplayMetrics());

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.setMargins(3, 3, 3, 3);

        ((RemoteFolderItem)this.items.get(position)).isSelected();

        // The name is parsed as a URI, so it must be a scheme-qualified address or path that Glide
        // can load.
        Glide.with(context).load(Uri.parse(imageUrl)).apply(this.requestOptions).into(imageViewHolder.image);

        // 60 dp from the system metrics, for example 180 px at density 3.0; width and height
        // match, which makes the cell square.
        width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, res.getDisplayMetrics());
        height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, res.getDisplayMetrics());

        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(width, height);
        layoutparams.setMargins(0, 0, 0, 0);
        // The views are centered in the cell.
        layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // The same LayoutParams object goes to both views, so the overlay covers the image
        // exactly.
        imageViewHolder.overlay.setLayoutParams(layoutparams);
        imageViewHolder.image.setLayoutParams(layoutparams);
        imageViewHolder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // A true flag hides the bar. A false flag shows it for an unselected item, while a
        // selected item keeps whatever visibility this recycled holder had before.
        if(((Boolean)this.progressFlags.get(position)).booleanValue()) {
            imageViewHolder.progressBar.setVisibility(View.INVISIBLE);
        }
        else if(((RemoteFolderItem)this.items.get(position)).isSelected()) {
        }
        else {
            imageViewHolder.progressBar.setVisibility(View.VISIBLE);
        }

        // The overlay flag works the other way round from its name: false shows the overlay and
        // true hides it.
        if(!((Boolean)this.overlayFlags.get(position)).booleanValue()) {
            imageViewHolder.overlay.setVisibility(View.VISIBLE);
        }
        else {
            imageViewHolder.overlay.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a galery_item layout, which must contain the container, imageview,
        // img_overlay and progressBar ids.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.galery_item, parent, false));
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }
}
