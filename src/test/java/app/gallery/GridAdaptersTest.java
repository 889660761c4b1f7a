/*
 * Robolectric tests that bind single grid items outside any RecyclerView, click a child view, and
 * check both what the OnCategoryClickListener received and which marks the item shows. The
 * listener appends each call to clicks as position, view, path and flag, so clicks.get(0) is the
 * first report. Items point at asset files under a folder chosen per adapter.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brarono.babyphotoframe.R;
import com.brarono.babyphotoframe.utils.RemoteFolderItem;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);
    private final List<Object[]> clicks = new ArrayList<>();
    private final OnCategoryClickListener listener =
            (position, view, path, flag) -> clicks.add(new Object[]{position, view, path, flag});

    @After
    public void tearDown() {
        // Resets the Glide singleton the adapters used, so the next test starts with a fresh one.
        Glide.tearDown();
    }

    private View bindAndClick(RecyclerView.Adapter adapter, int position, int viewId) {
        // View type 0 with a bare FrameLayout parent; the holder is never attached, so only the
        // adapter's own bind logic runs.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        View clicked = holder.itemView.findViewById(viewId);
        clicked.performClick();
        return holder.itemView;
    }

    private List<RemoteFolderItem> items(String folder) {
        // Two items whose paths differ only in the file name, a.png and b.png, so the reported
        // path shows which position was clicked.
        return Arrays.asList(new RemoteFolderItem("0", "file:///android_asset/" + folder + "/a.png", "a", true),
                new RemoteFolderItem("1", "file:///android_asset/" + folder + "/b.png", "b", true));
    }

    @Test
    public void imageGridReportsTheTappedShapePathAndShowsItsPickMark() {
        ImageGridAdapter adapter = new ImageGridAdapter(context, items("Shap"),
                Arrays.asList(true, true), Arrays.asList(true, false));
        adapter.setListener(listener);
        // Position 1 has true in the first flag list and false in the second; with these the item
        // shows its overlay and hides its progress bar.
        View item = bindAndClick(adapter, 1, R.id.imageview);
        assertEquals(1, clicks.get(0)[0]);
        assertEquals("file:///android_asset/Shap/b.png", clicks.get(0)[2]);
        assertEquals(View.VISIBLE, item.findViewById(R.id.img_overlay).getVisibility());
        assertEquals(View.INVISIBLE, item.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void photoGridReportsTheTappedBrushPath() {
        PhotoGridAdapter adapter = new PhotoGridAdapter(context, items("brush"),
                Arrays.asList(true, false), Arrays.asList(false, false));
        adapter.setListener(listener);
        View item = bindAndClick(adapter, 0, R.id.brush_item_image);
        assertEquals(0, clicks.get(0)[0]);
        assertEquals("file:///android_asset/brush/a.png", clicks.get(0)[2]);
        assertEquals(View.GONE, item.findViewById(R.id.img_overlay).getVisibility());
    }

    @Test
    public void frameListReportsThePositionAndItsHideFlag() {
        ImageLoader loader = ImageLoader.getInstance();
        // The shared ImageLoader has to be initialised before the adapter asks it to load images.
        loader.init(ImageLoaderConfiguration.createDefault(context));
        FrameListAdapter adapter = new FrameListAdapter(context,
                Arrays.asList("assets://overlay/a.png", "assets://overlay/b.png"), Arrays.asList(true, false), loader);
        adapter.setListener(listener);
        View item = bindAndClick(adapter, 1, R.id.overlay_item_image);
        assertEquals(1, clicks.get(0)[0]);
        // This listener stores the view itself, and the frame adapter reports the tapped image
        // view.
        assertSame(item.findViewById(R.id.overlay_item_image), clicks.get(0)[1]);
        assertEquals(false, clicks.get(0)[3]);
        assertEquals(View.VISIBLE, item.findViewById(R.id.overlay_item_mark).getVisibility());
    }
}
