/*
 * Grid adapter over its own copy of image file paths. Each cell loads a square thumbnail through
 * ImageLoader, sends thumbnail taps to an optional ItemClickListener, and attaches a
 * DeleteClickListener and a ShareClickListener built with the cell's position. A delete goes from
 * DeleteClickListener through a confirmation dialog and ConfirmDeleteListener to deletePhoto.
 * deletePhoto removes the file, its MediaStore row and the list entry, then refreshes the grid.
 * When the last path is deleted it restarts MyCreation_Activity and finishes the context, so the
 * adapter must be built with that activity.
 */
package app.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarono.babyphotoframe.MyCreation_Activity;
import com.brarono.babyphotoframe.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CreationAdapter extends BaseAdapter {
    /**
     * Receives the tapped cell's position and its path string.
     */
    public interface ItemClickListener {

        void onItemClick(int viewPosition, String path);
    }

    /**
     * Kept in the convertView tag so a recycled row reuses its views without calling findViewById
     * again.
     */
    private class CreationViewHolder {

        ImageView thumbnail;
        ImageView overlay;
        Button deleteButton;
        Button shareButton;
        TextView nameLabel;
    }

    final Context context;
    private LayoutInflater inflater;
    ImageLoader imageLoader;
    /**
     * Holds path strings; readers cast each element to String, so a non-String element fails with
     * ClassCastException.
     */
    ArrayList paths;
    int columnWidth;
    int cellSize;
    ItemClickListener listener;

    public CreationAdapter(Context context, ArrayList paths, ImageLoader imageLoader) {
        super();

        this.paths = new ArrayList();
        this.columnWidth = 0;
        this.context = context;
        this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Copies the caller's references into this adapter's own list, so removals here leave the
        // caller's list as it was.
        this.paths.addAll(paths);
        this.imageLoader = imageLoader;

        // With a 1080 px wide screen, columnWidth is 540 and cellSize is 630.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        this.columnWidth = (width / 2);
        this.cellSize = (this.columnWidth + 90);
    }

    // Removes the file's MediaStore entry, retrying with the absolute path if the canonical one matched nothing
    public static void removeFromMediaStore(ContentResolver cr, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        }
        catch(IOException ex) {
            path = file.getAbsolutePath();
        }

        Uri uri = MediaStore.Files.getContentUri("external");
        // delete returns the number of rows removed; 0 means no row stored the canonical path.
        boolean noRowDeleted = cr.delete(uri, "_data=?", new String[]{path}) == 0;
        String absolute = file.getAbsolutePath();
        // The second attempt runs only when the absolute path differs from the canonical one, for
        // example when the path goes through a symbolic link.
        if(noRowDeleted && !absolute.equals(path)) {
            cr.delete(uri, "_data=?", new String[]{absolute});
        }
    }

    public void deletePhoto(int position) {
        this.context.getResources().getString(R.string.app_name);
        // position must be a current index into paths, or get throws IndexOutOfBoundsException.
        String imagePath = (String)this.paths.get(position);
        File file = new File(imagePath);
        // When the file is already gone, the list entry stays and the grid is not refreshed; the
        // toast at the end still shows.
        if(file.exists()) {
            file.delete();
            CreationAdapter.removeFromMediaStore(this.context.getContentResolver(), file);
            this.removeItem(position);
            this.notifyDataSetChanged();
            // The grid is now empty, so the creation screen is started again and this activity is
            // closed.
            if(this.paths.size() <= 0) {
                Intent intent = new Intent(this.context, MyCreation_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The context is then cast to MyCreation_Activity to finish it; any other context
                // type throws ClassCastException here.
                this.context.startActivity(intent);
                ((MyCreation_Activity)this.context).finish();
            }
        }

        Toast.makeText(this.context, "Delete Successfully..", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object getItem(int position) {
        return this.paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change as entries are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        CreationViewHolder cvholder;
        // A row is inflated and its holder filled only when there is no recycled view to reuse.
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_creation_view, null);
            cvholder = new CreationViewHolder();
            cvholder.thumbnail = convertView.findViewById(R.id.frameImage1);
            cvholder.nameLabel = convertView.findViewById(R.id.album_name);
            cvholder.overlay = convertView.findViewById(R.id.frameImageOverlay);
            cvholder.deleteButton = convertView.findViewById(R.id.delete_bt);
            cvholder.shareButton = convertView.findViewById(R.id.share_bt);
            // The thumbnail is a square, one column wide on each side.
            cvholder.thumbnail.setLayoutParams(new FrameLayout.LayoutParams(this.columnWidth, this.columnWidth));
            convertView.setTag(cvholder);
        }
        else {
            cvholder = (CreationViewHolder)convertView.getTag();
        }

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.color.dark_gray).showImageOnFail(R.color.dark_gray).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig
                (Bitmap.Config.ALPHA_8).delayBeforeLoading(100).displayer(new SimpleBitmapDisplayer()).build();
        this.imageLoader.displayImage(Uri.parse("file://".concat(this.paths.get(position).toString()))
                .toString(), cvholder.thumbnail);
        // The label is the file name after the last '_', without its extension
        String imgName = ((String)this.paths.get(position)).substring(((String)this.paths.get(position)).lastIndexOf
                ("/") + 1);
        // For "/sdcard/App/img_12.jpg", imgName is "img_12.jpg", numberPart is "12.jpg" and the
        // label is "12". A name with no '.' makes lastIndexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        String numberPart = imgName.substring(imgName.lastIndexOf("_") + 1);
        cvholder.nameLabel.setText(numberPart.substring(0, numberPart.lastIndexOf(".")));
        // The label text is set but the view is removed from the layout.
        cvholder.nameLabel.setVisibility(View.GONE);
        cvholder.thumbnail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The path is read when the tap happens, so it comes from the list as it is at
                // that moment; taps are ignored until setListener is called.
                if (CreationAdapter.this.listener != null) {
                    CreationAdapter.this.listener.onItemClick(position, paths.get(position).toString
                            ());
                    return;
                }
            }
        });
        // Each bind makes new listeners holding this bind's position, so listeners on a recycled
        // row never keep an older position.
        cvholder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        cvholder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        return convertView;
    }

    /**
     * The grid is not refreshed here; callers must call notifyDataSetChanged afterwards, as
     * deletePhoto does.
     */
    void removeItem(int position) {
        this.paths.remove(position);
    }

    public void setListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }
}
