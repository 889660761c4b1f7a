/*
 * RecyclerView adapter over image URL strings, with a parallel list of Boolean hide flags indexed
 * by the same position. Each cell loads its URL through ImageLoader into a 60 dp square stretched
 * with FIT_XY. A tap goes to an optional OnCategoryClickListener with the position and that
 * position's flag. The overlay mark is hidden when the flag is true and is always hidden on the
 * first cell. hideFlags must be at least as long as items, or binding throws
 * IndexOutOfBoundsException.
 */
package app.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brarono.babyphotoframe.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FrameListAdapter extends RecyclerView.Adapter {
    /**
     * Null until setListener is called; taps are ignored until then.
     */
    OnCategoryClickListener listener = null;
    List items = new ArrayList();
    Context context;
    ImageLoader imageLoader;
    /**
     * One Boolean per position, read both when binding and when a tap happens.
     */
    List hideFlags;

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        ImageView overlay;

        public FrameViewHolder(View view) {
            super(view);

            this.photoView = view.findViewById(R.id.overlay_item_image);
            this.overlay = view.findViewById(R.id.overlay_item_mark);

            // Standard screen densities crop the frame to fill the cell
            switch (FrameListAdapter.this.context.getResources().getDisplayMetrics().densityDpi) {
                case 120:
                case 160:
                case 240:
                case 320:
                case 480:
                    // bindItem sets FIT_XY on every bind, so this crop holds only until the holder
                    // is first bound.
                    this.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
            }
        }
    }

    public FrameListAdapter(Context context, List items, List hideFlags, ImageLoader imageLoader) {
        super();

        new ArrayList();
        this.context = context;
        this.hideFlags = hideFlags;
        // Both lists are stored by reference; changes made to them elsewhere show only after the
        // adapter is notified.
        this.items = items;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only FrameViewHolder instances.
        this.bindItem((FrameViewHolder)holder, position);
    }

    public void bindItem(FrameViewHolder frameViewHolder, final int position) {
        String imgUrl = (String)this.items.get(position);

        // The tap passes an empty string as the third argument, and the hide flag is read when the
        // tap happens rather than at bind time.
        frameViewHolder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FrameListAdapter.this.listener != null) {
                    FrameListAdapter.this.listener.onCategoryClick(position, view, "",
                            ((Boolean)FrameListAdapter.this.hideFlags.get
                                    (position)).booleanValue());
                }
            }
        });

        this.imageLoader.displayImage(imgUrl, frameViewHolder.photoView);

        // 60 dp from the system display metrics, e.g. 120 px at density 2.0. Width and height
        // match, which makes the cell square.
        int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, Resources.getSystem().getDisplayMetrics());
        int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, Resources.getSystem().getDisplayMetrics());

        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(width, height);
        layoutparams.setMargins(0, 0, 0, 0);
        frameViewHolder.photoView.setLayoutParams(layoutparams);

        // FIT_XY stretches the image to the square and ignores its aspect ratio.
        frameViewHolder.photoView.setScaleType(ImageView.ScaleType.FIT_XY);

        // With flags [false, false, true], the overlay is hidden on cell 0 because it is first,
        // shown on cell 1, and hidden on cell 2 because of its flag.
        if(((Boolean)this.hideFlags.get(position)).booleanValue() || position == 0) {
            frameViewHolder.overlay.setVisibility(View.INVISIBLE);
        }
        else {
            frameViewHolder.overlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // layout parameters.
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.grid_item, parent, false));
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }
}
