package com.brarono.babyphotoframe;


import gallery.CategoryAdapter;
import app.gallery.OnCategoryClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarono.babyphotoframe.utils.MediaUtils;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Sticker_Activity extends AppCompatActivity implements OnCategoryClickListener{

    private RecyclerView recyclerView;
    private CategoryAdapter stickerAdapter;
    private String[] categories;
    private TextView titleView;

    private ImageLoader imageLoader;
    /**
     * Raw list of the image URI strings handed to the adapter.
     */
    private List imagePaths = new ArrayList();
    private String[] resolvedPaths;
    /**
     * The asset entries alone, indexed by onCategoryClick to tell asset taps from file taps.
     */
    private String[] assetPaths;

    private void setupRecycler(){

        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        titleView = findViewById(R.id.title_view);

        try {
            // An IOException here leaves categories null.
            categories = getAssets().list("others");
        } catch (IOException e) {

        }
        // Index 1 picks the second name in the listing of "others".
        int i = 1;
        imagePaths.clear();

            String folderName = "others";
             String category = categories[i];
             String keyword = "assets://";
             assetPaths = listAssetPaths(folderName + "/" + category);

            for (String assetPath : assetPaths) {
                imagePaths.add(keyword + assetPath);
            }



        stickerAdapter = null;
        // The adapter is given imagePaths before the stored files are appended below.
        stickerAdapter = new CategoryAdapter(this, imagePaths,  imageLoader);
        stickerAdapter.setOnCategoryClickListener(this);
        recyclerView.setAdapter(stickerAdapter);

        // The folder is named after the same asset category and is created when absent, so
        // listFiles has a directory to read.
        File galleryDir = new File(this.getFilesDir() + "/" + "others" + "/" + categories[i]);

        if (!galleryDir.exists()) {
            boolean makeResult = galleryDir.mkdirs();
        }

        // get image filelist
        File[] files = galleryDir.listFiles();
        for (File itemFile : files) {
            String itemFilePath = "file://" + itemFile.getAbsolutePath();
            imagePaths.add(itemFilePath);
        }

    }

    /**
     * Opens the asset, decodes it, and stores the result in MediaUtils.photoBitmap as well as
     * returning it. The result is null when the asset cannot be opened or decoded.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetName) {
        AssetManager am = context.getAssets();
        Bitmap result = null;
        try {
            InputStream is = am.open(assetName);
            result = BitmapFactory.decodeStream(is);
            is.close();
            MediaUtils.photoBitmap = result;
            if (result == null) {
                Log.e("null", "null");
            }
        } catch (IOException e) {
        }
        return  result;
    }

    /**
     * Prefixes each name with the folder so the entry can be passed straight to AssetManager.open;
     * folder "others/C" with entry "s1.png" gives "others/C/s1.png".
     */
    private String[] listAssetPaths(String folderName) {
        String[] assetPathList = null;
        try {
            assetPathList = this.getAssets().list(folderName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < assetPathList.length; i++) {
            assetPathList[i] = folderName + "/" + assetPathList[i];
        }
        resolvedPaths = assetPathList;

        return assetPathList;
    }

    /**
     * Images are cached in memory and on disk, decoded as RGB_565 (two bytes per pixel, no alpha)
     * and faded in over 400 ms. The config is applied to the ImageLoader singleton.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(defaultOptions)
                .build();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    @Override
    public void onCategoryClick(int position, View view, String path, boolean isFavorite) {
        // position indexes assetPaths, which holds only the asset entries; those come first in
        // imagePaths, and the files from the app's folder that follow them are read by path.
        MediaUtils.borderBitmap = position < assetPaths.length
                ? loadAssetBitmap(Sticker_Activity.this, assetPaths[position])
                : BitmapFactory.decodeFile(path.substring("file://".length()));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_sticker);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorMain));
        initImageLoader();
        setupRecycler();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds back the flag that onStop cleared, so the screen stays on again after returning to
        // this activity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onStop();
    }

}
