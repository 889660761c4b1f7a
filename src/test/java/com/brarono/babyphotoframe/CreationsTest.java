/*
 * Each test first saves two PNG creations into the same Pictures subfolder and lists their paths
 * in a MediaStoreDouble registered under the media store authority, then drives the activities
 * through Robolectric. openCreations waits for the creation list to finish loading, cell builds a
 * grid cell from the adapter so its buttons can be clicked, and confirmDelete accepts the latest
 * delete dialog. Sharing is checked by unwrapping the chooser to its ACTION_SEND intent.
 */
package com.brarono.babyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.gallery.CreationAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/**
 * My Creations and its preview, as a user goes through them.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Baby Photo Frames");
    private File older;
    private File newer;
    private MediaStoreDouble mediaStore;

    @Before
    public void saveTwoCreations() throws Exception {
        older = ScreensOpenTest.savePng(ScreensOpenTest.photo(60, 60), new File(folder, "1797000000000_Baby Photo Frames.png"));
        newer = ScreensOpenTest.savePng(ScreensOpenTest.photo(60, 60), new File(folder, "1797000009999_Baby Photo Frames.png"));
        // written in the other order than saved, so the grid's and the preview's orders differ
        older.setLastModified(2_000_000L);
        newer.setLastModified(1_000_000L);
        // as the media scanner leaves the saved images
        mediaStore = Robolectric.setupContentProvider(MediaStoreDouble.class, MediaStore.AUTHORITY);
        // Deleting through the app has to remove these entries, as the test checks after the first
        // delete.
        mediaStore.paths.add(older.getPath());
        mediaStore.paths.add(newer.getPath());
    }

    @After
    public void tearDown() throws Exception {
        PhotoFlowTest.forgetFileProviderRoots();
    }

    private MyCreation_Activity openCreations() throws Exception {
        MyCreation_Activity creations = Robolectric.buildActivity(MyCreation_Activity.class).setup().get();
        GridView grid = creations.findViewById(R.id.allcreation_grid_view);
        // Loading ends either with an adapter on the grid or with the empty layout shown, so the
        // wait covers both the filled and the empty cases.
        PhotoFlowTest.waitFor(() -> grid.getAdapter() != null || creations.findViewById(R.id.layout_no_creation).getVisibility() == View.VISIBLE);
        return creations;
    }

    private static View cell(MyCreation_Activity creations, int position) {
        GridView grid = creations.findViewById(R.id.allcreation_grid_view);
        // A fresh view from the adapter with no convertView, not one the grid shows; clicking its
        // buttons acts on the item at that position.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static void confirmDelete() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted, so the deletion is done before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Uri sharedStream(Intent chooser) {
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void gridListsNewestFirstSharesAndDeletesWithConfirmation() throws Exception {
        MyCreation_Activity creations = openCreations();
        GridView grid = creations.findViewById(R.id.allcreation_grid_view);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals(newer.getPath(), adapter.getItem(0));
        // Lets the grid lay out its children, so the first cell's thumbnail has a size and a place
        // on screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View thumbnail = grid.getChildAt(0).findViewById(R.id.frameImage1);
        android.graphics.Rect shown = new android.graphics.Rect();
        thumbnail.getGlobalVisibleRect(shown);
        // The whole thumbnail width is visible, so the cell is not clipped sideways.
        assertEquals(thumbnail.getWidth(), shown.width());

        cell(creations, 1).findViewById(R.id.share_bt).performClick();
        // Cell 1 is older, since the grid lists newer first; the grid shares a file Uri.
        assertEquals(Uri.fromFile(older), sharedStream(shadowOf(creations).getNextStartedActivity()));

        cell(creations, 0).findViewById(R.id.delete_bt).performClick();
        confirmDelete();
        assertFalse(newer.exists());
        // The deleted path also leaves the media store double, and the adapter drops the item
        // without the activity being reopened.
        assertEquals(List.of(older.getPath()), mediaStore.paths);
        assertEquals(1, adapter.getCount());
        assertEquals(older.getPath(), adapter.getItem(0));

        cell(creations, 0).findViewById(R.id.delete_bt).performClick();
        confirmDelete();
        assertFalse(older.exists());
        // Deleting the last creation restarts the activity, which then shows the no-creation
        // layout.
        Intent restart = shadowOf(creations).getNextStartedActivity();
        assertEquals(MyCreation_Activity.class.getName(), restart.getComponent().getClassName());
        MyCreation_Activity empty = openCreations();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_no_creation).getVisibility());

        // a folder that cannot be listed holds no creations either
        assertTrue(folder.delete() && folder.createNewFile());
        MyCreation_Activity unlisted = openCreations();
        assertEquals(View.VISIBLE, unlisted.findViewById(R.id.layout_no_creation).getVisibility());
    }

    @Test
    public void aTappedCreationOpensThePreviewAtThatImage() throws Exception {
        MyCreation_Activity creations = openCreations();
        // Tapping the thumbnail of cell 1, which is older, starts the preview for a result with
        // request code 3.
        cell(creations, 1).findViewById(R.id.frameImage1).performClick();
        ShadowActivity.IntentForResult open = shadowOf(creations).getNextStartedActivityForResult();
        assertEquals(3, open.requestCode);
        // Building the preview from that exact intent checks that its extras alone put the pager
        // on older.
        CreationPreviewActivity preview = Robolectric.buildActivity(CreationPreviewActivity.class, open.intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.creations_pager);
        assertEquals(older.getPath(), preview.items.get(pager.getCurrentItem()).getImagePath());
    }

    @Test
    public void previewSwipesAndSharesTheShownImage() throws Exception {
        CreationPreviewActivity preview = Robolectric.buildActivity(CreationPreviewActivity.class,
                new Intent().putExtra("position", 0).putExtra("imgPath", older.getPath())).setup().get();
        ViewPager pager = preview.findViewById(R.id.creations_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        preview.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        Uri stream = sharedStream(chooser);
        // The shared content Uri is read back through the content resolver and must give as many
        // bytes as the newer file.
        assertEquals(newer.length(), preview.getContentResolver().openInputStream(stream).readAllBytes().length);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The stream Uri is also set as the share intent's data, with an image type.
        assertEquals(stream, share.getData());
    }

    @Test
    public void previewDeleteAsksTheMediaStoreAndDropsTheImageOnceConfirmed() throws Exception {
        CreationPreviewActivity preview = Robolectric.buildActivity(CreationPreviewActivity.class,
                new Intent().putExtra("position", 0).putExtra("imgPath", older.getPath())).setup().get();
        preview.findViewById(R.id.delete_btn).performClick();
        // Delete starts an IntentSender request with code 1010; the test then plays the system's
        // part.
        ShadowActivity.IntentSenderRequest request = shadowOf(preview).getLastIntentSenderRequest();
        assertEquals(1010, request.requestCode);
        // the user confirms; the system deletes the image and answers
        assertTrue(older.delete());
        // onActivityResult is protected, so it is called by reflection with 1010 and RESULT_OK, as
        // the system would call it after the user agrees.
        ReflectionHelpers.callInstanceMethod(preview, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, 1010),
                ReflectionHelpers.ClassParameter.from(int.class, android.app.Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, null));
        ViewPager pager = preview.findViewById(R.id.creations_pager);
        // The preview drops the deleted older page, keeps newer and passes RESULT_OK back to its
        // caller.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(newer.getPath(), preview.items.get(0).getImagePath());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(preview).getResultCode());
    }
}
