/*
 * Pager adapter that shows one full page per MyCreationItems entry, loading its image path with
 * Glide into a center-cropped view. setItems replaces the list by reference and notifies the
 * pager. instantiateItem inflates the page, adds it to the container and returns the page view as
 * its key. isViewFromObject matches a view to that key by identity, and destroyItem removes the
 * same view.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.brarono.babyphotoframe.R;
import com.brarono.babyphotoframe.model.MyCreationItems;

import java.util.ArrayList;

public class CreationPagerAdapter extends PagerAdapter {
    private ArrayList items;
    private LayoutInflater inflater;
    private Context context;
    private ImageView currentImage;

    public CreationPagerAdapter(Context context) {
        super();

        this.items = new ArrayList();
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched again on each call; the constructor does not set it.
        this.inflater = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View view = this.inflater.inflate(R.layout.pager_item_creation, null);
        this.currentImage = view.findViewById(R.id.pagerImage);
        this.currentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this.context).load(((MyCreationItems)this.items.get(position)).getImagePath())
                .into(this.currentImage);
        // Index 0 puts each new page first among the container's children; the pager positions
        // pages itself.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setItems(ArrayList list) {
        // The caller's list is kept, not copied, so later changes to it need another setItems or
        // notify call before the pager sees them.
        this.items = list;
        this.notifyDataSetChanged();
    }
}
