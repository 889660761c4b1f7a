/*
 * Shows the app's saved PNG creations in a grid and sends the user on to other screens. A
 * background task lists the PNG files in the app's Pictures folder and sorts their paths in
 * reverse. Back on the main thread it either fills the grid through CreationAdapter or shows the
 * empty layout. A tap on an item or on the create button goes through an interstitial callback
 * first; items open CreationPreviewActivity with request code 3, and a RESULT_OK for that code
 * reloads the list.
 */
package com.brarono.babyphotoframe;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import app.base.BaseActivity;
import app.gallery.CreationAdapter;
import ads.AdCallback;
import ads.EdgeToEdgeHelper;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarono.babyphotoframe.utils.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreation_Activity extends BaseActivity {

    ImageView backButton;
    ImageLoader imageLoader;
    GridView gridView;
    Button createButton;
    /**
     * Full paths of the listed PNGs; the task replaces it with a new list on each load, from its
     * background thread.
     */
    ArrayList creationPaths;
    private Uri imageUri;
    private File tempFile;
    private LinearLayout emptyLayout;
    RelativeLayout rootLayout;
    /**
     * Sets up the shared ImageLoader singleton with memory and disk caching and EXIF-aware
     * orientation; the grid adapter receives it.
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build();

        imageLoader.init(config);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    MediaUtils.photoUri = null;
                    Intent intent = new Intent(this, Crop_Activity.class);
                    intent.putExtra("isFromMain", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    break;
                case 2:
                    this.imageUri = data.getData();
                    MediaUtils.photoUri = this.imageUri;
                    Intent intent2 = new Intent(this, Crop_Activity.class);
                    intent2.putExtra("isFromMain", true);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent2);
                    finish();
                    break;
                case 3:
                    new LoadCreationsTask().execute(new Void[0]);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared in onStop and onDestroy, and added again in onResume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_my_creation);
        setupWindow(true);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        rootLayout = findViewById(R.id.rootLayout);
        EdgeToEdgeHelper.setupBanner(this, rootLayout, true);
        EdgeToEdgeHelper.preloadInterstitial(this);
        this.getWindow().setStatusBarColor(getResources().getColor(R.color.white));


        // tempFile sits at the external storage root when that is mounted, otherwise in the app's
        // private files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            this.tempFile = new File(Environment.getExternalStorageDirectory(), "tempBackgroung.jpg");
        } else {
            this.tempFile = new File(getFilesDir(), "tempBackgroung.jpg");
        }

        initImageLoader();

        // Starting the task before the grid and empty layout are looked up works because
        // onPostExecute runs on the main thread, which cannot reach it until onCreate has
        // returned.
        new LoadCreationsTask().execute(new Void[0]);
        this.gridView = findViewById(R.id.allcreation_grid_view);

        backButton = findViewById(R.id.creation_back_button);
        createButton = findViewById(R.id.btn_CreateNow);
        this.emptyLayout = findViewById(R.id.layout_no_creation);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        createButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EdgeToEdgeHelper
                        .showInterstitial(MyCreation_Activity.this, new AdCallback() {
                            @Override
                            public void performAfterAd() {
                                Intent intent = new Intent(MyCreation_Activity.this, StartMain_Activity.class);
                                startActivity(intent);
                            }
                        });
                // finish() runs as soon as showInterstitial returns, without waiting for
                // performAfterAd.
                finish();
            }
        });
    }

    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Builds the creation list off the main thread and then shows it on the main thread.
     */
    class LoadCreationsTask extends AsyncTask {
        CreationAdapter adapter;
        Cursor cursor = null;

        @Override
        protected void onPostExecute(Object result) {
            showCreations((Boolean) result);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadCreationPaths((Void[]) objects);
        }

        /**
         * Reads only the top level of Pictures/<app_name>; a missing or unreadable folder gives an
         * empty list, and the result is always TRUE.
         */
        protected Boolean loadCreationPaths(Void... params) {
            String folderpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + MyCreation_Activity.this.getResources().getString(R.string.app_name);
            MyCreation_Activity.this.creationPaths = new ArrayList();
            File targetDirectory = new File(folderpath);
            String[] names = targetDirectory.list();
            if (names != null) {
                for (String current : names) {
                    File file = new File(targetDirectory.getPath() + "/" + current);
                    String name = file.getName();
                    // The suffix test is case-sensitive and needs no dot, so "a.PNG" is skipped
                    // while a name such as "apng" is kept.
                    boolean isPng = name.endsWith("png");
                    if (isPng) {
                        String path = file.getPath();
                        MyCreation_Activity.this.creationPaths.add(path);
                    }
                }
                // Sorts full paths in reverse natural order, so ".../b.png" comes before
                // ".../a.png"; no sort happens when the folder could not be listed.
                Collections.sort(MyCreation_Activity.this.creationPaths, Collections.reverseOrder());
            }
            return Boolean.TRUE;
        }

        /**
         * Switches between the grid and the empty layout by list size, building a new adapter and
         * click listener on each call.
         */
        protected void showCreations(Boolean result) {
            int size = MyCreation_Activity.this.creationPaths.size();
            boolean hasCreations = size > 0;
            if (hasCreations) {
                MyCreation_Activity.this.gridView.setVisibility(View.VISIBLE);
                MyCreation_Activity.this.emptyLayout.setVisibility(View.GONE);
                // The adapter copies the list that this task filled.
                CreationAdapter adapter = new CreationAdapter(MyCreation_Activity.this, MyCreation_Activity.this.creationPaths, MyCreation_Activity.this.imageLoader);
                MyCreation_Activity.this.gridView.setAdapter(adapter);
                this.adapter = adapter;
                // Each tap opens the preview behind an interstitial with the path, a from-creation
                // flag and the grid position; request code 3 makes onActivityResult reload the
                // list when the preview returns RESULT_OK.
                CreationAdapter.ItemClickListener listener = new CreationAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position, String creationPath) {
                        EdgeToEdgeHelper
                                .showInterstitial(MyCreation_Activity.this, new AdCallback() {
                                    @Override
                                    public void performAfterAd() {
                                        Intent intent = new Intent(MyCreation_Activity.this, CreationPreviewActivity.class);
                                        intent.putExtra("imgPath", creationPath);
                                        intent.putExtra("isfromcreation", true);
                                        intent.putExtra("position", position);
                                        Log.i(">>>Path>>", "  " + creationPath);
                                        startActivityForResult(intent, 3);
                                    }
                                });
                    }
                };
                this.adapter.setListener(listener);
            } else {
                MyCreation_Activity.this.gridView.setVisibility(View.GONE);
                MyCreation_Activity.this.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
