/*
 * Shows the app's saved PNG creations as swipeable pages, newest first, and lets the user share or
 * delete the page on screen. onCreate lists the app's folder under the public Pictures directory
 * into items, sorts that list, picks the starting page from the extras, then hands items to a
 * CreationPagerAdapter. items and position are shared by the share, delete and result paths, and
 * each of those paths uses the current pager page as its index into items. On Android 11 and later
 * a delete goes through a MediaStore request that is answered in onActivityResult. Earlier
 * versions confirm in a dialog, show an interstitial, then remove the file directly.
 */
package com.brarono.babyphotoframe;

import app.base.BaseActivity;
import ads.AdCallback;
import ads.EdgeToEdgeHelper;
import app.gallery.CreationPagerAdapter;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.brarono.babyphotoframe.model.MyCreationItems;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CreationPreviewActivity extends BaseActivity {
   private ViewPager viewPager;
   private CreationPagerAdapter adapter;

    private ProgressDialog progressDialog;
    private ImageView deleteButton;
    /**
     * Request code that ties the MediaStore delete request to its answer in onActivityResult.
     */
    private final int deleteRequestCode =1010;
    private ImageView shareButton,backButton;

    /**
     * Backing list for the pager, where index i is page i, so any removal from it is followed by a
     * new adapter over the list.
     */
    ArrayList<MyCreationItems> items = new ArrayList<MyCreationItems>();
    /**
     * position is the page to open, read from the "position" extra, and stays 0 when no extras are
     * passed. A delete sets it to the page shown, the page the pager returns to.
     */
    private int position =0,pageChangeCount = 0;


    /**
     * Shares the currently shown image when the share button is clicked
     */
    private void setupShareButton() {
        // The pager page is the index into items, so the shared file is the one on screen. The URI
        // authority is the package name plus ".provider", which has to match a FileProvider
        // declared for the app, and the read-permission flag lets the chosen app open that content
        // URI.
        shareButton.setOnClickListener(view -> {
            File imageFile = new File(items.get(viewPager.getCurrentItem()).getImagePath());
            Uri uri = FileProvider.getUriForFile(CreationPreviewActivity.this,getPackageName() + ".provider",imageFile);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, getContentResolver().getType(uri));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setDataAndType(uri, "image/*");
            startActivity(Intent.createChooser(intent,"Antic Name Art"));
        });
    }

    /**
     * Delete the image
     * @param file the file to delete
     * @return - file delete or not
     */
    public static boolean deleteFile(File file){
        // The boolean from delete() is not used; the exists() check afterwards decides the result.
        if(file.exists()){
            file.delete();
        }
        // Returns true when the file is gone afterwards, which includes a file that never existed.
        return !file.exists();
    }

    /**
     * Load all the creations
     * @param path folder holding the saved images
     * @return - array
     */
    private  ArrayList loadCreations (String path) {

        // The list is emptied and then replaced by a new one, so callers must use the field items
        // after this call rather than any list reference held from before.
        items.clear();
        items =new ArrayList<MyCreationItems>();
        File f = new File(path);
        File file[] = f.listFiles();
        // listFiles gives null when the folder is missing or unreadable. The bound then becomes 0
        // and items stays empty.
        for (int i = 0; i < (file != null ? file.length : 0); i++) {

            if (file[i].getName().endsWith(".png")) {
                // The id is the index in the raw listing, counting non-PNG entries too, so ids can
                // have gaps: with a.txt listed first and b.png second, b.png gets id "1".
                items.add(new MyCreationItems(String.valueOf(i), file[i].getPath(),file[i].getName() ,file[i].lastModified(),false));
            }

        }

        return items;
    }

    private void initViews() {
        viewPager = findViewById(R.id.creations_pager);
        deleteButton= findViewById(R.id.delete_btn);
        shareButton = findViewById(R.id.share_btn);
        backButton = findViewById(R.id.back_btn);
        progressDialog =new ProgressDialog(this);
        progressDialog.setMessage("Ad Loading...");
        // Runs after items is loaded and sorted, because the path match below searches that list.
        // When no path matches, the "position" extra is kept as given.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
            // The grid sorts otherwise: the tapped image's path tells its page here.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getImagePath().equals(extras.getString("imgPath"))) {
                    position = i;
                }
            }
        }
    }

    /**
     * On Android 11 and later asks the user through MediaStore to delete the image
     */
    private void requestDelete(int position, int requestCode, String path) {
            // Below Android 11 this does nothing; the delete button handles those versions with
            // its own dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                List<Uri> deleteUri = new ArrayList<>();
                deleteUri.add(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), getMediaIdForPath(path,this)));
                PendingIntent pi = MediaStore.createDeleteRequest(this.getContentResolver(), deleteUri);
                try {
                    // The system shows its own confirm prompt, and the user's answer comes back to
                    // onActivityResult under requestCode.
                    startIntentSenderForResult(pi.getIntentSender(), requestCode, null, 0, 0, 0);

                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

            }
    }

    private void sortByDateDescending(ArrayList<MyCreationItems> items) {
        Collections.sort(items, new Comparator<MyCreationItems>() {
            public int compare(MyCreationItems obj1, MyCreationItems obj2) {
                // The arguments are swapped so that larger timestamps come first: for obj1 at 100
                // and obj2 at 200, Long.compare(200, 100) is positive, so 200 is ordered before
                // 100.
                return Long.compare(obj2.getDateTime(), obj1.getDateTime());
            }
        });
    }

    /**
     * Looks up the MediaStore id of the file at the given path, 0 if none is found
     */
    public long getMediaIdForPath(String path, Context context) {
        long mediaId = 0;
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[]{ MediaStore.MediaColumns._ID };
        // Matches the file by its absolute path in the DATA column across external media.
        String selection = MediaStore.MediaColumns.DATA + "=?";
        String[] values = { path };
        Cursor cursor = resolver.query(uri, projection, selection, values, null);
        if (cursor != null) {
            // If several rows match, each one overwrites mediaId, so the id of the last row is
            // returned.
            while (cursor.moveToNext()) {
                int idIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                mediaId = Long.parseLong(cursor.getString(idIndex));
            }
            cursor.close();
        }
        return mediaId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the answer to the MediaStore delete request is handled, and a cancel leaves items
        // and the pager unchanged.
        if (requestCode == deleteRequestCode){
            if (resultCode == RESULT_OK){
                // The system has already removed the file, so only the in-memory list and the
                // pager are updated here, using the page still on screen.
                MyCreationItems deletingItem = items.get(viewPager.getCurrentItem());
                position = viewPager.getCurrentItem();
                items.remove(deletingItem);
                // With nothing left to show, the creations list screen is brought up with the
                // activities above it cleared, and this screen closes.
                if (items.isEmpty()){
                    Intent intent=new Intent(getApplicationContext(), MyCreation_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }else if (position > items.size()){
                    position = position -1;
                }
                // A new adapter over the shortened list rebuilds every page, and then the pager
                // moves to the stored page.
                adapter = new CreationPagerAdapter(this);
                adapter.setItems(items);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(position);
                // Tells the screen that started this one that a creation was removed.
                setResult(RESULT_OK);
                Toast.makeText(this,"Delete",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creations_preview);
        setupWindow(true);

        // Order matters: items must be loaded and sorted before initViews, which looks up the
        // tapped image in it, and before the adapter is given the list.
        loadCreations(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + getResources().getString(R.string.app_name));
        sortByDateDescending(items);
        initViews();
        setupShareButton();
        adapter = new CreationPagerAdapter(this);
        adapter.setItems(items);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        EdgeToEdgeHelper.preloadInterstitial(this);
        
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int value) {

            }

            @Override
            public void onPageSelected(int value) {
                // counts page changes, wrapping back to 0 after 15
                if (pageChangeCount == 15){
                    pageChangeCount = 0;
                }else {
                    pageChangeCount++;
                }
            }
        });
        backButton.setOnClickListener(view -> {
            onBackPressed();
        });

        deleteButton.setOnClickListener(view -> {
            // On Android 11 and later the delete goes through MediaStore and completes in
            // onActivityResult. Older versions ask here and delete the file themselves.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                MyCreationItems deletingItem = items.get(viewPager.getCurrentItem());
                requestDelete(0, deleteRequestCode,deletingItem.getImagePath());
            }else {
                AlertDialog.Builder builder = new AlertDialog.Builder(CreationPreviewActivity.this);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure to delete this image?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The deletion runs only once the ad callback fires, and the item is taken
                        // from whatever page is on screen at that moment.
                        EdgeToEdgeHelper.showInterstitial(CreationPreviewActivity.this, new AdCallback() {
                            @Override
                            public void performAfterAd() {
                                MyCreationItems deletingItem = items.get(viewPager.getCurrentItem());
                                File imageFile = new File(deletingItem.getImagePath());
                                // A path that is not a regular file is skipped with no message.
                                if (imageFile.isFile()) {
                                    if (deleteFile(imageFile)) {
                                        position = viewPager.getCurrentItem();
                                        items.remove(deletingItem);
                                        if (items.isEmpty()){
                                            Intent intent=new Intent(getApplicationContext(), MyCreation_Activity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        }else if (position > items.size()){
                                            position = position -1;
                                        }
                                        adapter = new CreationPagerAdapter(CreationPreviewActivity.this);
                                        adapter.setItems(items);
                                        viewPager.setAdapter(adapter);
                                        viewPager.setCurrentItem(position);
                                        setResult(RESULT_OK);
                                        Toast.makeText(CreationPreviewActivity.this,
                                                "Delete",Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(CreationPreviewActivity.this,
                                                "File not Deleted",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                AlertDialog dialog = builder.create();


                // AlertDialog buttons exist only once the dialog is shown, so their colours are
                // set in the show listener rather than before show().
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface arg) {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(CreationPreviewActivity.this, R.color.bg_color));
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(CreationPreviewActivity.this, R.color.bg_color));
                    }
                });
                dialog.show();
            }
        });
    }
}
