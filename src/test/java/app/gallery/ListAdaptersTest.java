/*
 * Robolectric tests for the list and grid adapters and the colour picker dialog. Each test binds
 * an item outside a RecyclerView, clicks it and compares what the listener reported. Unlike the
 * grid tests, the listener records the clicked view's id rather than the view, so a whole report
 * can be checked with assertArrayEquals.
 */
package app.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.LightMaskAdapter;

import com.brarono.babyphotoframe.R;
import com.brarono.babyphotoframe.utils.ColorPalette;
import com.brarono.babyphotoframe.utils.ColorPickerDialog;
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
public class ListAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);
    private final List<Object[]> clicks = new ArrayList<>();
    private final OnCategoryClickListener listener =
            (position, view, path, flag) -> clicks.add(new Object[]{position, view.getId(), path, flag});

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private View bind(RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        // Returns the bound item view so a test can read its marks or click it; nothing is clicked
        // here, unlike in the grid tests.
        return holder.itemView;
    }

    @Test
    public void colorSwatchesMarkThePickedOneAndReportTheSwatch() {
        List<Integer> colors = ColorPalette.getColors();
        // Clearing the returned list still leaves the next call at 24 colours, so the palette does
        // not share the list it hands out.
        colors.clear();
        assertEquals(24, ColorPalette.getColors().size());
        ColorAdapter adapter = new ColorAdapter(context, ColorPalette.getColors(), Arrays.asList(true, false, true));
        adapter.setListener(listener);
        View picked = bind(adapter, 1);
        assertEquals(View.VISIBLE, picked.findViewById(R.id.color_picked_mark).getVisibility());
        // With flags true, false, true, position 1 shows the picked mark and position 0 hides it.
        assertEquals(View.INVISIBLE, bind(adapter, 0).findViewById(R.id.color_picked_mark).getVisibility());
        picked.findViewById(R.id.circleView).performClick();
        // Swatch clicks report an empty path and a false flag.
        assertArrayEquals(new Object[]{1, R.id.circleView, "", false}, clicks.get(0));
    }

    @Test
    public void lightMaskReportsTheMaskPathFromTheViewTheEditorSwitchesOn() {
        LightMaskAdapter adapter = new LightMaskAdapter(context,
                Arrays.asList(new RemoteFolderItem("0", "file:///android_asset/lightmask/a.png", "a.png", true)),
                Arrays.asList(false), Arrays.asList(true));
        adapter.setListener(listener);
        View item = bind(adapter, 0);
        // With false in the first list and true in the second, the item shows its progress bar and
        // hides the overlay.
        assertEquals(View.VISIBLE, item.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.INVISIBLE, item.findViewById(R.id.img_overlay).getVisibility());
        item.findViewById(R.id.light_mask_image).performClick();
        assertArrayEquals(new Object[]{0, 2131296314, "file:///android_asset/lightmask/a.png", false}, clicks.get(0));
    }

    @Test
    public void fontRowsShowTheirFontAndReportTheRow() {
        FontAdapter adapter = new FontAdapter(context);
        adapter.setItemClickListener(listener);
        adapter.setFontPaths(new ArrayList<>(Arrays.asList("stubs/online/fonts/PlayfulMono.ttf")));
        View row = bind(adapter, 0);
        assertEquals("Abc", ((TextView) row.findViewById(R.id.font_sample)).getText().toString());
        // The click goes to the row itself, which reports the id of the font item layout.
        row.performClick();
        assertArrayEquals(new Object[]{0, R.id.linearLayout_font_item, "stubs/online/fonts/PlayfulMono.ttf", false}, clicks.get(0));
    }

    @Test
    public void categoryRowsReportTheirTextAndPoemRowsTheCategoryKey() {
        List<String> items = new ArrayList<>(Arrays.asList("Love", "Rain"));
        List<Boolean> flags = new ArrayList<>(Arrays.asList(true, true));
        // items and flags stay shared with the test; the same two lists are edited below and
        // handed to the poem adapter.
        CategoryAdapter categories = new CategoryAdapter(context, items, flags);
        categories.setCategoryClickListener(listener);
        // Clicked before the edits below; a category row reports its own text and that row's flag.
        bind(categories, 1).performClick();
        items.set(0, "First poem");
        flags.set(0, false);
        // Poem rows report the category key given here as their path, not the poem text, along
        // with their row's flag.
        PoemListAdapter poems = new PoemListAdapter(context, items, flags, "Love");
        poems.setPoemClickListener(listener);
        View row = bind(poems, 0);
        assertEquals("First poem", ((TextView) row.findViewById(R.id.row_text)).getText().toString());
        row.performClick();
        assertArrayEquals(new Object[]{1, R.id.row_text, "Rain", true}, clicks.get(0));
        assertArrayEquals(new Object[]{0, R.id.row_text, "Love", false}, clicks.get(1));
    }

    @Test
    public void stickerGridReportsThePathItShows() {
        ImageLoader loader = ImageLoader.getInstance();
        loader.init(ImageLoaderConfiguration.createDefault(context));
        // Fully qualified because this gallery.CategoryAdapter is a different class from the
        // app.gallery one used above.
        gallery.CategoryAdapter adapter = new gallery.CategoryAdapter(context,
                Arrays.asList("assets://others/a.png", "assets://others/b.png"), loader);
        adapter.setOnCategoryClickListener(listener);
        bind(adapter, 1).findViewById(R.id.sticker_grid_image).performClick();
        assertArrayEquals(new Object[]{1, R.id.sticker_grid_image, "assets://others/b.png", false}, clicks.get(0));
    }

    @Test
    public void colorPickerHandsOnTheTappedColourAndCloses() {
        List<Integer> picked = new ArrayList<>();
        ColorPickerDialog dialog = new ColorPickerDialog(context, 0x7f060029, picked::add);
        dialog.show();
        // Runs the work the dialog posted while showing, so its views exist before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = findRecycler(dialog.getWindow().getDecorView());
        // An exact 600 by 600 measure and layout makes the RecyclerView create and bind its
        // holders, which findViewHolderForAdapterPosition needs.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 600, 600);
        View third = recycler.findViewHolderForAdapterPosition(2).itemView;
        third.findViewById(R.id.circleView).performClick();
        assertEquals(Arrays.asList(ColorPalette.getColors().get(2)), picked);
        // The picker passes on the palette colour at the tapped position and then dismisses
        // itself.
        assertEquals(false, dialog.isShowing());
    }

    /**
     * Depth-first search from view through its children; returns the first RecyclerView found in
     * that order, or null when there is none.
     */
    public static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
