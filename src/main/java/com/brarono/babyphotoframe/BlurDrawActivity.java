/*
 * Shows a blurred copy of a photo under a scratch layer, lets the user draw on that layer, and
 * hands the combined image back through MediaUtils. onCreate takes the photo from
 * MediaUtils.maskBitmap, picks a landscape or portrait layout, and wires the views. It then starts
 * ImageLoadTask, whose main-thread showResult displays the photo and posts loadImage. loadImage
 * draws the scratch view's layer over the image view's drawing at the photo's size, shows a
 * blurred copy underneath, and gives the sharp composite to the scratch view. Undo and redo move
 * paths between the scratch view and undonePaths, and save rebuilds the composite and stores it
 * back in MediaUtils.maskBitmap before finishing.
 */
package com.brarono.babyphotoframe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import app.base.BaseActivity;
import ads.EdgeToEdgeHelper;
import com.brarono.babyphotoframe.utils.MediaUtils;
import com.winsontan520.WScratchView;

import java.util.ArrayList;
import java.util.List;

import blur.StackBlur;
import imaging.PixelUtils;

public class BlurDrawActivity extends BaseActivity {
    /**
     * Static, so every instance shares it; rescaleBitmap overwrites it on each call, and loadImage
     * reads it right after blurBitmap.
     */
    static Bitmap scaledBitmap;
    /**
     * Overwritten on every scaleBitmap call; callers use the returned reference instead.
     */
    static Bitmap resizedBitmap;
    private WScratchView scratchView;
    private Bitmap resultBitmap;
    ImageView saveButton;
    ImageView redoButton;
    ImageView undoButton;
    /**
     * Raw list of Path objects taken off the scratch view by undo, newest last; redo pops from the
     * end, so undo and redo act as one stack.
     */
    public List undonePaths = new ArrayList<>();
    public boolean isRevealing = false;
    Bitmap backgroundBitmap;
    ImageView backButton;
    public boolean isDrawing = false;
    FrameLayout canvasFrame;
    DisplayMetrics displayMetrics;
    int scaledHeight;
    private SeekBar brushSeekBar;
    int scaledWidth;
    ProgressDialog progressDialog;
    int screenHeight;
    /**
     * Taken from MediaUtils.maskBitmap in onCreate; every composite and the canvas frame are sized
     * to its width and height.
     */
    Bitmap originalBitmap;
    int screenWidth;
    private LinearLayout controlsLayout;
    ImageView imageView;
    /**
     * The scratch layer drawn over the image view's contents at originalBitmap's size; built in
     * loadImage and again on save.
     */
    Bitmap mergedBitmap;
    Bitmap scratchBitmap;
    RelativeLayout adContainer;
    RelativeLayout size10Layout;
    RelativeLayout size20Layout;
    RelativeLayout size30Layout;
    RelativeLayout size40Layout;
    RelativeLayout size50Layout;
    RelativeLayout size60Layout;
    RelativeLayout size70Layout;
    RelativeLayout size80Layout;
    ImageView sizeIndicator1;
    ImageView sizeIndicator2;
    ImageView sizeIndicator3;
    ImageView sizeIndicator4;
    ImageView sizeIndicator5;
    ImageView sizeIndicator6;
    ImageView sizeIndicator7;
    ImageView sizeIndicator8;

    /**
     * Each of the eight preset layouts sets reveal size n*10 for n from 1 to 8 and shows indicator
     * n, so, for example, size 50 lights indicator 5.
     */
    private void setupSizeButtons() {
        size10Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scratchView.setRevealSize(10);
                updateSizeIndicator(1);
            }
        });

        size20Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scratchView.setRevealSize(20);
                updateSizeIndicator(2);
            }
        });

        size30Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scratchView.setRevealSize(30);
                updateSizeIndicator(3);
            }
        });

        size40Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scratchView.setRevealSize(40);
                updateSizeIndicator(4);
            }
        });

        size50Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scratchView.setRevealSize(50);
                updateSizeIndicator(5);
            }
        });

        size60Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scratchView.setRevealSize(60);
                updateSizeIndicator(6);
            }
        });

        size70Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scratchView.setRevealSize(70);
                updateSizeIndicator(7);
            }
        });

        size80Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scratchView.setRevealSize(80);
                updateSizeIndicator(8);
            }
        });
    }

    /**
     * The seek bar is given progress 30 before its listener is attached, so that call never
     * reaches the scratch view; the starting size comes from the performClick on size40Layout in
     * onCreate.
     */
    private void setupActionButtons() {

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scratch layer comes back at view size and is scaled to the photo's size, so
                // both layers line up pixel for pixel in mergedBitmap.
                scratchBitmap = scratchView.getBitmap();
                scratchBitmap = scaleBitmap(scratchBitmap, originalBitmap.getWidth(), originalBitmap.getHeight());

                mergedBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(mergedBitmap);
                // The drawing cache holds what the image view currently shows, which after
                // loadImage is the blurred copy, at view size; it is then stretched to the photo's
                // size.
                imageView.setDrawingCacheEnabled(true);
                imageView.buildDrawingCache();

                backgroundBitmap = imageView.getDrawingCache();
                backgroundBitmap = scaleBitmap(backgroundBitmap, originalBitmap.getWidth(), originalBitmap.getHeight());

                // Background first, scratch layer second, so the scratch layer's pixels cover the
                // background where they are not transparent.
                canvas.drawBitmap(backgroundBitmap, 0, 0, null);

                canvas.drawBitmap(scratchBitmap, 0, 0, null);
                imageView.setImageBitmap(mergedBitmap);

                resultBitmap = captureCanvas();

                resultBitmap = mergedBitmap;
                // The result goes into MediaUtils.maskBitmap, the field onCreate read its input
                // from, so the caller sees the edited image in its place together with RESULT_OK.
                resultBitmap = MediaUtils.trimTransparent(resultBitmap);
                MediaUtils.maskBitmap = resultBitmap;
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo moves the newest stroke onto undonePaths; with no strokes left it only
                // shows a toast.
                int pathCount = scratchView.paths.size();

                if (pathCount > 0) {
                    undonePaths.add(scratchView.paths.remove(pathCount - 1));
                } else {
                    Toast.makeText(getApplicationContext(), "Can't Undo More", Toast.LENGTH_SHORT).show();
                }
            }
        });
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scratchView.paths.size();
                if (undonePaths.size() > 0) {
                    // The cast is needed because undonePaths is a raw List. Example: strokes A, B,
                    // C, then two undos leave paths [A] and undonePaths [C, B]; one redo gives
                    // paths [A, B].
                    scratchView.paths.add((Path) undonePaths.remove(undonePaths.size() - 1));
                } else {
                    Toast.makeText(getApplicationContext(), "Can't Redo More", Toast.LENGTH_SHORT).show();
                }
            }
        });
        brushSeekBar.setEnabled(true);
        brushSeekBar.setProgress(30);
        brushSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress value is passed on unchanged as the reveal size, and the preset
                // indicators are not updated.
                scratchView.setRevealSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Must run after setContentView; both layouts that onCreate may pick have to define every one
     * of these ids, or the matching field is null when the listeners are set up.
     */
    private void findViews() {
        scratchView = findViewById(R.id.scratch_view);
        canvasFrame = findViewById(R.id.canvas_frame);
        controlsLayout = findViewById(R.id.controls_layout);
        brushSeekBar = findViewById(R.id.brush_seekbar);
        saveButton = findViewById(R.id.save_button);
        undoButton = findViewById(R.id.undo);
        redoButton = findViewById(R.id.redo);
        imageView = findViewById(R.id.canvas);
        backButton = findViewById(R.id.back);
        size10Layout = findViewById(R.id.size_10_layout);
        size20Layout = findViewById(R.id.size_20_layout);
        size30Layout = findViewById(R.id.size_30_layout);
        size40Layout = findViewById(R.id.size_40_layout);
        size50Layout = findViewById(R.id.size_50_layout);
        size60Layout = findViewById(R.id.size_60_layout);
        size70Layout = findViewById(R.id.size_70_layout);
        size80Layout = findViewById(R.id.size_80_layout);

        sizeIndicator1 = findViewById(R.id.size_indicator_1);
        sizeIndicator2 = findViewById(R.id.size_indicator_2);
        sizeIndicator3 = findViewById(R.id.size_indicator_3);
        sizeIndicator4 = findViewById(R.id.size_indicator_4);
        sizeIndicator5 = findViewById(R.id.size_indicator_5);
        sizeIndicator6 = findViewById(R.id.size_indicator_6);
        sizeIndicator7 = findViewById(R.id.size_indicator_7);
        sizeIndicator8 = findViewById(R.id.size_indicator_8);
    }

    // Downscales to 1/8, optionally stack-blurs (radius == 0), then scales back up
    private Bitmap blurBitmap(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Truncating division: a 1003 x 800 bitmap gives 125 x 100. A side shorter than 8 pixels
        // gives 0, and createBitmap throws for a zero size.
        int scaledWidth = (int) (width / 8.0f);
        int scaledHeight = (int) (height / 8.0f);

        Bitmap blurred = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(blurred);
        // With the canvas scaled by 1/8, drawing the full-size bitmap at the origin fills the
        // small bitmap, and FILTER_BITMAP_FLAG smooths the reduction.
        canvas.scale(0.125f, 0.125f);

        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);

        canvas.drawBitmap(bitmap, 0, 0, paint);
        if (radius == 0) {
            blurred = stackBlur(blurred);
        }
        // rescaleBitmap takes height before width. Because of the truncation above, scaling back
        // is slightly more than 8x; 125 back to 1003 is about 8.024.
        blurred = rescaleBitmap(blurred, height, width, true);
        return blurred;
    }

    /**
     * All eight indicators are hidden first, then at most one is shown; a value outside 1 to 8
     * leaves them all hidden.
     */
    private void updateSizeIndicator(int size) {
        sizeIndicator1.setVisibility(View.INVISIBLE);
        sizeIndicator2.setVisibility(View.INVISIBLE);
        sizeIndicator3.setVisibility(View.INVISIBLE);
        sizeIndicator4.setVisibility(View.INVISIBLE);
        sizeIndicator5.setVisibility(View.INVISIBLE);
        sizeIndicator6.setVisibility(View.INVISIBLE);
        sizeIndicator7.setVisibility(View.INVISIBLE);
        sizeIndicator8.setVisibility(View.INVISIBLE);

        if (size == 1) {
            sizeIndicator1.setVisibility(View.VISIBLE);
        }
        if (size == 2) {
            sizeIndicator2.setVisibility(View.VISIBLE);
        }
        if (size == 3) {
            sizeIndicator3.setVisibility(View.VISIBLE);
        }
        if (size == 4) {
            sizeIndicator4.setVisibility(View.VISIBLE);
        }
        if (size == 5) {
            sizeIndicator5.setVisibility(View.VISIBLE);
        }
        if (size == 6) {
            sizeIndicator6.setVisibility(View.VISIBLE);
        }
        if (size == 7) {
            sizeIndicator7.setVisibility(View.VISIBLE);
        }
        if (size == 8) {
            sizeIndicator8.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stretches each axis separately to exactly the target size without keeping the aspect ratio.
     * For example, 540 x 960 to 1080 x 1440 scales x by 2 and y by 1.5.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int subjectWidth, int subjectHeight) {
        resizedBitmap = Bitmap.createBitmap(subjectWidth, subjectHeight, Bitmap.Config.ARGB_8888);
        float scaleX = (float) subjectWidth / bitmap.getWidth();
        float scaleY = (float) subjectHeight / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, 0, 0);
        Canvas canvas = new Canvas(resizedBitmap);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return resizedBitmap;
    }

    protected Bitmap stackBlur(Bitmap sourceBitmap) {
        Bitmap bitmap = sourceBitmap;
        int radius = 2;
        int itterations = 2;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The thumbnail is requested at the bitmap's own size, so nothing is cropped before the
        // pixels are read.
        int[] pix = PixelUtils.toPixels(ThumbnailUtils.extractThumbnail(bitmap, width, height));

        // Two passes with radius 2 run over the width x height pixel array, and a new ARGB_8888
        // bitmap is built from the result.
        StackBlur blur = new StackBlur();
        blur.setRadius(radius);
        blur.setIterations(itterations);

        pix = blur.process(pix, width, height);

        bitmap = Bitmap.createBitmap(pix, width, height, Bitmap.Config.ARGB_8888);

        return bitmap;
    }

    /**
     * Reads the image view's drawing cache, so it must run after layout; showResult posts it to
     * the image view for that reason.
     */
    public void loadImage() {
        // Publishes the unedited photo as MediaUtils.frameBitmap before anything else changes.
        MediaUtils.frameBitmap = originalBitmap;
        scratchBitmap = scratchView.getBitmap();
        scratchBitmap = scaleBitmap(scratchBitmap, originalBitmap.getWidth(), originalBitmap.getHeight());

        mergedBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(mergedBitmap);
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache();

        backgroundBitmap = imageView.getDrawingCache();
        backgroundBitmap = scaleBitmap(backgroundBitmap, originalBitmap.getWidth(), originalBitmap.getHeight());

        canvas.drawBitmap(backgroundBitmap, 0, 0, null);

        canvas.drawBitmap(scratchBitmap, 0, 0, null);
        // The blurred result is kept in scaledBitmap by rescaleBitmap
        blurBitmap(mergedBitmap, 0);

        // The blur result already has mergedBitmap's size, which equals the photo's, so this
        // unfiltered resize keeps the same dimensions.
        scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), false);

        // The blurred copy becomes what the image view shows, and therefore what save later reads
        // from its drawing cache as the background.
        imageView.setImageBitmap(scaledBitmap);

        scratchView.resetView();
        scratchView.setScratchAll(false);
        // The scratch view is reset first, then given the sharp composite in place of the plain
        // photo that showResult set earlier.
        scratchView.setScratchBitmap(mergedBitmap);
        int drawingHeight = mergedBitmap.getHeight();
        int drawingWidth = mergedBitmap.getWidth();


        isRevealing = false;
        isDrawing = false;
        // Disabled after use; save turns the cache back on before reading it again.
        imageView.setDrawingCacheEnabled(false);


    }

    /**
     * A pixel counts as content when its whole ARGB value is nonzero. Each scan stops once its
     * bound is found.
     */
    public static Bitmap cropTransparentEdges(Bitmap bitmap) {
        // Step 1: Find the non-transparent bounding box
        int minX = -1;
        // Each of the four scans below stops its outer loop as soon as its bound is set, but in
        // the worst case each scan reads every pixel.
        int minY = -1;
        int maxX = -1;
        int maxY = -1;

        // If no pixel is content, every bound stays -1 and createBitmap rejects the crop with an
        // exception.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Find the non-transparent pixels along the edges
        for (int x = 0; x < width && minX == -1; x++) {
            for (int y = 0; y < height; y++) {
                if (bitmap.getPixel(x, y) != 0) {
                    minX = x;
                    break;
                }
            }
        }

        for (int x = width - 1; x >= 0 && maxX == -1; x--) {
            for (int y = 0; y < height; y++) {
                if (bitmap.getPixel(x, y) != 0) {
                    maxX = x;
                    break;
                }
            }
        }

        for (int y = 0; y < height && minY == -1; y++) {
            for (int x = 0; x < width; x++) {
                if (bitmap.getPixel(x, y) != 0) {
                    minY = y;
                    break;
                }
            }
        }

        // Example: on a 5 x 5 bitmap whose only content is at (1,2) and (3,3), the bounds are minX
        // 1, maxX 3, minY 2 and maxY 3, giving a 3 x 2 crop starting at (1,2).
        for (int y = height - 1; y >= 0 && maxY == -1; y--) {
            for (int x = 0; x < width; x++) {
                if (bitmap.getPixel(x, y) != 0) {
                    maxY = y;
                    break;
                }
            }
        }

        // Step 2: Crop the bitmap
        bitmap = Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);

        return bitmap;
    }

    /**
     * Builds the frame's drawing cache from its current state, makes a bitmap from it, then
     * destroys the cache so it is not kept between calls.
     */
    public Bitmap captureCanvas() {
        canvasFrame.postInvalidate();
        canvasFrame.setDrawingCacheEnabled(true);
        canvasFrame.buildDrawingCache();

        Bitmap bitmap = Bitmap.createBitmap(canvasFrame.getDrawingCache());

        canvasFrame.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Width and height are scaled separately, so 125 x 100 with newWidth 1000 and newHeight 800
     * scales both by 8; the filtered result is also stored in the static scaledBitmap.
     */
    public Bitmap rescaleBitmap(Bitmap bitmap, int newHeight, int newWidth, boolean keepAspectRatio) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleX = (float)newWidth / width;
        float scaleY = (float)newHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        return scaledBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this runs before a layout is
        // chosen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setupWindow(true);
        getWindow().setStatusBarColor(getResources().getColor(R.color.gray));
        // MediaUtils.rotateFlag selects the landscape orientation and layout; otherwise the
        // screen is portrait.
        if (MediaUtils.rotateFlag) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_crop_landscape);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_blur_draw);
        }
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        // Screen size scaled by fixed ratios; a 1080 x 1920 screen gives 1047 wide and 1053 high.
        scaledHeight = (screenHeight * 702) / 1280;
        scaledWidth = (screenWidth * 698) / 720;
        // Must be set by whoever starts this screen; the layout params below and ImageLoadTask
        // read its size right away.
        originalBitmap = MediaUtils.maskBitmap;
        // Initialize views
        findViews();
        adContainer = findViewById(R.id.ad_container);

        // The listeners are attached after this call, but onPostExecute runs on the main thread
        // only after onCreate returns, so the views and layout params are in place by then;
        // showResult reads the views' drawings only after their layout.
        new ImageLoadTask().execute(originalBitmap);

        // Set up all button functionality
        setupActionButtons();
        setupSizeButtons();

        // The canvas frame takes the photo's exact pixel size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(originalBitmap.getWidth(), originalBitmap.getHeight());
        canvasFrame.setLayoutParams(params);

        // Runs the size-40 listener, setting reveal size 40 and lighting indicator 4 as the
        // starting brush.
        size40Layout.performClick();
        EdgeToEdgeHelper.setupBanner(BlurDrawActivity.this, adContainer, true);

    }

    /**
     * processBitmap returns null, so doInBackground does no work, and showResult ignores its
     * argument; the loading runs on the main thread in showResult and loadImage.
     */
    public class ImageLoadTask extends AsyncTask<Bitmap, Integer, Bitmap> {
        int loadCount = 0;


        protected void showResult(Bitmap result) {


            // Created in onPreExecute, which runs on the main thread when execute is called, so it
            // is set by the time this runs.
            progressDialog.dismiss();
            imageView.setImageBitmap(originalBitmap);

            Log.d("g w", "" + originalBitmap.getHeight() + originalBitmap.getWidth());
            Log.d("gg ww", "" + canvasFrame.getHeight() + canvasFrame.getWidth());
            // A first scratch layer; loadImage replaces it with the composite once layout is done.
            scratchView.setScratchBitmap(originalBitmap);
            // Posted to the image view, so it runs once the views have their size.
            imageView.post(BlurDrawActivity.this::loadImage);


        }

        protected Bitmap processBitmap(Bitmap... params) {
            return null;
        }

       @Override
       protected Bitmap doInBackground(Bitmap... bitmaps) {
           return processBitmap(bitmaps);
       }

        @Override
       protected void onPostExecute(Bitmap bitmap) {
            showResult(bitmap);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stored in the activity field so showResult can dismiss it; it cannot be cancelled,
            // so it stays up until showResult runs.
            progressDialog = new ProgressDialog(BlurDrawActivity.this);
            progressDialog.setMessage("Loading");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
    }
}
