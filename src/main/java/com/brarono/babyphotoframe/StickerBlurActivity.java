/*
 * Lets the user scratch over a picture whose preview shows a blurred copy, and hands the finished
 * image back through MediaUtils.previewBitmap. onCreate reads MediaUtils.previewBitmap, scales it
 * to 500 by 500, wires the views and controls, and starts LoadBitmapTask, whose UI-thread step
 * shows the picture and posts setupCanvas. setupCanvas draws the preview's drawing and the scratch
 * layer into one composite at source size, puts a blurred copy of it in the preview, and gives the
 * sharp composite to the scratch view. Brush size comes from eight size buttons or the seek bar,
 * and undo and redo move strokes between scratchView.paths and undoneStrokes. Save flattens the
 * preview, passes it through MediaUtils.trimTransparent, stores it in MediaUtils.previewBitmap and
 * finishes with RESULT_OK.
 */
package com.brarono.babyphotoframe;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import app.base.BaseActivity;
import com.brarono.babyphotoframe.utils.MediaUtils;
import com.winsontan520.WScratchView;

import java.util.ArrayList;
import java.util.List;

import blur.StackBlur;
import imaging.PixelUtils;

public class StickerBlurActivity extends BaseActivity {
    /**
     * Written by every resizeBitmap call and read back by setupCanvas as the blurred image. Being
     * static, it is one slot shared by all instances.
     */
    static Bitmap resizedBitmap;

    /**
     * Replaced on every scaleBitmap call; callers keep the returned reference, so this slot only
     * ever holds the latest result.
     */
    static Bitmap scaledBitmap;
    ImageView backButton;
    ImageView undoButton;
    Bitmap compositeBitmap;
    ImageView previewView;
    ImageView redoButton;
    public boolean isSaving = false;
    FrameLayout frameLayout;
    RelativeLayout sizeButton1;
    RelativeLayout sizeButton2;
    RelativeLayout sizeButton3;
    RelativeLayout sizeButton4;
    RelativeLayout sizeButton5;
    RelativeLayout sizeButton6;
    RelativeLayout sizeButton7;
    RelativeLayout sizeButton8;
    ImageView sizeIndicator1;
    ImageView sizeIndicator2;
    ImageView sizeIndicator3;
    ImageView sizeIndicator4;
    ImageView sizeIndicator5;
    ImageView sizeIndicator6;
    ImageView sizeIndicator7;
    ImageView sizeIndicator8;
    /**
     * The incoming picture scaled to 500 by 500; every composite and scaled layer is built at its
     * size.
     */
    Bitmap sourceBitmap;
    Bitmap stickerBitmap;
    ImageView saveButton;
    Bitmap scratchBitmap;
    /**
     * Raw list holding the Path objects taken off scratchView.paths by undo; redo casts them back
     * to Path.
     */
    public List undoneStrokes = new ArrayList();
    public boolean isScratchDirty = false;
    ProgressDialog progressDialog;
    int previewHeight;
    int previewWidth;
    int screenWidth;
    int screenHeight;
    DisplayMetrics displayMetrics;
    private Bitmap savedBitmap;
    private WScratchView scratchView;
    private LinearLayout bottomBar;
    private SeekBar revealSeekBar;

    /**
     * Each of the eight buttons sets the reveal size to ten times its index (button 3 gives 30)
     * and shows only that button's indicator. The seek bar sets the size without moving the
     * indicator.
     */
    private void setupSizeListeners() {
        this.sizeButton1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                scratchView.setRevealSize(10);
                selectSizeIndicator(1);
            }
        });
        this.sizeButton2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                scratchView.setRevealSize(20);
                selectSizeIndicator(2);
            }
        });
        this.sizeButton3.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                scratchView.setRevealSize(30);
                selectSizeIndicator(3);
            }
        });
        this.sizeButton4.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                scratchView.setRevealSize(40);
                selectSizeIndicator(4);
            }
        });
        this.sizeButton5.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                scratchView.setRevealSize(50);
                selectSizeIndicator(5);
            }
        });
        this.sizeButton6.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                scratchView.setRevealSize(60);
                selectSizeIndicator(6);
            }
        });
        this.sizeButton7.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                scratchView.setRevealSize(70);
                selectSizeIndicator(7);
            }
        });
        this.sizeButton8.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                scratchView.setRevealSize(80);
                selectSizeIndicator(8);
            }
        });
    }

    private void setupControls() {
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The scratch layer is stretched to source size so it lines up with the sticker
                // layer at (0, 0).
                scratchBitmap = scratchView.getBitmap();
                scratchBitmap = scaleBitmap(scratchBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight());
                compositeBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas compositeCanvas = new Canvas(compositeBitmap);
                // The drawing cache has to be enabled and built before getDrawingCache returns the
                // preview's current pixels.
                previewView.setDrawingCacheEnabled(true);
                previewView.buildDrawingCache();
                stickerBitmap = previewView.getDrawingCache();
                stickerBitmap = scaleBitmap(stickerBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight());
                compositeCanvas.drawBitmap(stickerBitmap, 0, 0, null);
                compositeCanvas.drawBitmap(scratchBitmap, 0, 0, null);
                // The preview has to show the composite before captureView reads its drawing, or
                // the capture would hold the old image.
                previewView.setImageBitmap(compositeBitmap);
                savedBitmap = captureView();
                savedBitmap = MediaUtils.trimTransparent(savedBitmap);
                // Published before setResult and finish, so the result is in place by the time
                // this screen closes.
                MediaUtils.previewBitmap = savedBitmap;
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        this.undoButton.setOnClickListener(new View.OnClickListener() {
            // Undo and redo move the newest stroke between scratchView.paths and undoneStrokes, last
            // in first out, so a stroke is only ever in one of the two lists.
            @Override public void onClick(View v) {
                int pathCount = scratchView.paths.size();
                if (pathCount > 0) {
                    undoneStrokes.add(scratchView.paths.remove(pathCount - 1));
                    return;
                }
                Toast.makeText(getApplicationContext(), "Can't Undo More", Toast.LENGTH_SHORT).show();
            }
        });
        this.redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (undoneStrokes.size() > 0) {
                    // The cast is needed because undoneStrokes is a raw List.
                    scratchView.paths.add((Path) undoneStrokes.remove(undoneStrokes.size() - 1));
                    return;
                }
                Toast.makeText(getApplicationContext(), "Can't Redo More", Toast.LENGTH_SHORT).show();
            }
        });
        this.revealSeekBar.setEnabled(true);
        // Set before the listener below is attached, so this 30 never reaches the scratch view;
        // the starting size comes from the size-4 click at the end of onCreate.
        this.revealSeekBar.setProgress(30);
        this.revealSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress passes straight through, so a bar value of 55 gives a reveal size of
                // 55.
                scratchView.setRevealSize(progress);
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Has to run before setupControls and setupSizeListeners, which dereference these fields.
     */
    private void findViews() {
        this.scratchView = findViewById(R.id.scratch_view_ID);
        this.frameLayout = findViewById(R.id.full_activity_frame_layout_ID);
        this.bottomBar = findViewById(R.id.bottom_bar_ID);
        this.revealSeekBar = findViewById(R.id.reveal_seek_bar_ID);
        this.saveButton = findViewById(R.id.save_image_button_ID);
        this.undoButton = findViewById(R.id.undo_image_button_ID);
        this.redoButton = findViewById(R.id.redo_image_button_ID);
        this.previewView = findViewById(R.id.preview_view_ID);
        this.backButton = findViewById(R.id.back_button_ID);
        this.sizeButton1 = findViewById(R.id.size_button_1);
        this.sizeButton2 = findViewById(R.id.size_button_2);
        this.sizeButton3 = findViewById(R.id.size_button_3);
        this.sizeButton4 = findViewById(R.id.size_button_4);
        this.sizeButton5 = findViewById(R.id.size_button_5);
        this.sizeButton6 = findViewById(R.id.size_button_6);
        this.sizeButton7 = findViewById(R.id.size_button_7);
        this.sizeButton8 = findViewById(R.id.size_button_8);
        this.sizeIndicator1 = findViewById(R.id.size_indicator_1);
        this.sizeIndicator2 = findViewById(R.id.size_indicator_2);
        this.sizeIndicator3 = findViewById(R.id.size_indicator_3);
        this.sizeIndicator4 = findViewById(R.id.size_indicator_4);
        this.sizeIndicator5 = findViewById(R.id.size_indicator_5);
        this.sizeIndicator6 = findViewById(R.id.size_indicator_6);
        this.sizeIndicator7 = findViewById(R.id.size_indicator_7);
        this.sizeIndicator8 = findViewById(R.id.size_indicator_8);
    }

    /**
     * Finds the first and last columns and rows that hold any non-zero pixel (fully transparent
     * black is 0) and crops to them, those columns and rows included.
     */
    public static Bitmap cropToContent(Bitmap bmp) {
        // Each bound stays -1 until a matching pixel is found, which stops its scan loop. A
        // fully transparent bitmap leaves every bound -1, and createBitmap throws for that.
        int bottom = -1;
        // Each scan reads pixels one at a time with getPixel and stops at its first hit, so its
        // cost grows with the width of the empty margin it crosses.
        int i = 0;
        int top = -1;
        int left = -1;
        int right = -1;
        int height = bmp.getHeight();
        int width = bmp.getWidth();
        while (i < width && left == -1) {
            int j = 0;
            while (j < height) {
                if (bmp.getPixel(i, j) != 0) {
                    left = i;
                    break;
                }
                j++;
            }
            i++;
        }
        for (i = width - 1; i >= 0 && right == -1; i--) {
            int j = 0;
            while (j < height) {
                if (bmp.getPixel(i, j) != 0) {
                    right = i;
                    break;
                }
                j++;
            }
        }
        int j = 0;
        while (j < height && top == -1) {
            i = 0;
            while (i < width) {
                if (bmp.getPixel(i, j) != 0) {
                    top = j;
                    break;
                }
                i++;
            }
            j++;
        }
        for (j = height - 1; j >= 0 && bottom == -1; j--) {
            i = 0;
            while (i < width) {
                if (bmp.getPixel(i, j) != 0) {
                    bottom = j;
                    break;
                }
                i++;
            }
        }
        // For a 10 by 10 bitmap whose only non-zero pixels are (2, 3) and (5, 7), left 2, right 5,
        // top 3 and bottom 7 give a crop 4 wide and 5 high starting at (2, 3).
        return Bitmap.createBitmap(bmp, left, top, right - left + 1, bottom - top + 1);

    }

    /**
     * Draws bmp into a bitmap one eighth its size, blurs that small copy only when blurRadius is
     * 0, and scales it back up through resizeBitmap. A 500 by 500 source becomes 62 by 62, since
     * 62.5 truncates, and is scaled by about 8.06 back to about 500 by 500.
     */
    private Bitmap blurBitmap(Bitmap bmp, int blurRadius) {
        int origWidth = bmp.getWidth();
        int origHeight = bmp.getHeight();
        // A side shorter than 8 pixels truncates to 0, and createBitmap throws for a zero size.
        Bitmap smallerBitmap = Bitmap.createBitmap((int) (origWidth / 8f), (int) (origHeight / 8f), Bitmap.Config.ARGB_8888);
        Canvas smallerBitmapCanvas = new Canvas(smallerBitmap);
        // The 0.125 scale matches the one-eighth size, so the whole source lands inside the small
        // bitmap.
        smallerBitmapCanvas.scale(0.125f, 0.125f);
        Paint paint = new Paint();
        // The downscale is filtered rather than nearest-pixel.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        smallerBitmapCanvas.drawBitmap(bmp, 0.0f, 0.0f, paint);
        if (blurRadius == 0) {
            smallerBitmap = applyBlur(smallerBitmap);
        }
        // resizeBitmap also stores its result in the static resizedBitmap, which is how
        // setupCanvas reaches this blurred image.
        bmp = resizeBitmap(smallerBitmap, origWidth, origHeight, true);
        return bmp;
    }

    /**
     * Stretches to exactly newWidth by newHeight with separate x and y factors and filtering, so
     * aspect ratio is not kept. A 300 by 200 input scaled to 500 by 500 uses factors of about
     * 1.667 and 2.5.
     */
    public static Bitmap scaleBitmap(Bitmap inputBitmap, int newWidth, int newHeight) {
        scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        float scaleX = ((float) newWidth) / ((float) inputBitmap.getWidth());
        float scaleY = ((float) newHeight) / ((float) inputBitmap.getHeight());
        Matrix m = new Matrix();
        m.setScale(scaleX, scaleY, 0.0f, 0.0f);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(m);
        canvas.drawBitmap(inputBitmap, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }

    /**
     * Hides all eight indicators first so exactly one is visible afterwards; a number outside 1 to
     * 8 leaves them all hidden.
     */
    private void selectSizeIndicator(int sizeIndicatorNo) {
        this.sizeIndicator1.setVisibility(View.INVISIBLE);
        this.sizeIndicator2.setVisibility(View.INVISIBLE);
        this.sizeIndicator3.setVisibility(View.INVISIBLE);
        this.sizeIndicator4.setVisibility(View.INVISIBLE);
        this.sizeIndicator5.setVisibility(View.INVISIBLE);
        this.sizeIndicator6.setVisibility(View.INVISIBLE);
        this.sizeIndicator7.setVisibility(View.INVISIBLE);
        this.sizeIndicator8.setVisibility(View.INVISIBLE);
        if (sizeIndicatorNo == 1) {
            this.sizeIndicator1.setVisibility(View.VISIBLE);
        }
        if (sizeIndicatorNo == 2) {
            this.sizeIndicator2.setVisibility(View.VISIBLE);
        }
        if (sizeIndicatorNo == 3) {
            this.sizeIndicator3.setVisibility(View.VISIBLE);
        }
        if (sizeIndicatorNo == 4) {
            this.sizeIndicator4.setVisibility(View.VISIBLE);
        }
        if (sizeIndicatorNo == 5) {
            this.sizeIndicator5.setVisibility(View.VISIBLE);
        }
        if (sizeIndicatorNo == 6) {
            this.sizeIndicator6.setVisibility(View.VISIBLE);
        }
        if (sizeIndicatorNo == 7) {
            this.sizeIndicator7.setVisibility(View.VISIBLE);
        }
        if (sizeIndicatorNo == 8) {
            this.sizeIndicator8.setVisibility(View.VISIBLE);
        }
    }

    protected Bitmap applyBlur(Bitmap sentBitmap) {
        StackBlur blurEngine;
        int width = sentBitmap.getWidth();
        int height = sentBitmap.getHeight();
        // Asking for a thumbnail at the bitmap's own width and height gives an image of the same
        // size to read pixels from.
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(sentBitmap, width, height);
        int[] pixels = PixelUtils.toPixels(bitmap);
        blurEngine = new StackBlur();
        // Radius 2 applied twice is a light blur; it runs on the one-eighth copy, so after
        // upscaling it spreads over about eight times as many pixels.
        blurEngine.setRadius(2);
        blurEngine.setIterations(2);
        pixels = blurEngine.process(pixels, width, height);
        // The result is built in ARGB_4444, four bits per channel, so colour steps are coarser
        // than in the ARGB_8888 source.
        bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_4444);
        return bitmap;
    }

    /**
     * Needs the preview to be laid out, since it reads the preview's drawing cache; LoadBitmapTask
     * posts it to the preview for that reason.
     */
    public void setupCanvas() {
        // MediaUtils.frameBitmap is given the 500 by 500 source.
        MediaUtils.frameBitmap = this.sourceBitmap;
        this.scratchBitmap = this.scratchView.getBitmap();
        this.scratchBitmap = scaleBitmap(this.scratchBitmap, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight());
        this.compositeBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas compositeCanvas = new Canvas(this.compositeBitmap);
        this.previewView.setDrawingCacheEnabled(true);
        this.previewView.buildDrawingCache();
        this.stickerBitmap = this.previewView.getDrawingCache();
        this.stickerBitmap = scaleBitmap(this.stickerBitmap, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight());
        compositeCanvas.drawBitmap(this.stickerBitmap, 0, 0, null);
        compositeCanvas.drawBitmap(this.scratchBitmap, 0, 0, null);
        // The returned bitmap sits in a local while the preview is fed from resizedBitmap, which
        // this call has just set to the same image.
        Bitmap blurBitmap = blurBitmap(this.compositeBitmap, 0);
        // Rescaling to exact source size without filtering removes any size drift left by the
        // one-eighth round trip.
        resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), false);
        this.previewView.setImageBitmap(resizedBitmap);
        // The scratch view is reset and then given the sharp composite, so strokes start over on
        // the new layer.
        this.scratchView.resetView();
        this.scratchView.setScratchAll(false);
        this.scratchView.setScratchBitmap(this.compositeBitmap);
        int resultBitmapHeight = this.compositeBitmap.getHeight();
        int resultBitmapWidth = this.compositeBitmap.getWidth();
        this.isScratchDirty = false;
        this.isSaving = false;
        // The cache was only needed for the read above and is turned off again.
        this.previewView.setDrawingCacheEnabled(false);
    }

    public Bitmap captureView() {
        // postInvalidate only queues a redraw, so the capture comes from the cache that
        // buildDrawingCache fills here instead.
        this.previewView.postInvalidate();
        this.previewView.setDrawingCacheEnabled(true);
        this.previewView.buildDrawingCache();
        Bitmap b = Bitmap.createBitmap(this.previewView.getDrawingCache());
        // The cache is discarded right after the bitmap is taken from it, so the next capture
        // builds a fresh one.
        this.previewView.destroyDrawingCache();
        return b;
    }

    /**
     * With a 100 by 50 input, w 200 and h 300, the factors are 3 and 4, giving a 300 by 200
     * result. The result is filtered and is also stored in the static resizedBitmap.
     */
    public Bitmap resizeBitmap(Bitmap b, int w, int h, boolean s) {
        int originalWidth = b.getWidth();
        int originalHeight = b.getHeight();
        // the horizontal scale uses h and the vertical scale uses w
        float scaleWidth = ((float) h) / ((float) originalWidth);
        float scaleHeight = ((float) w) / ((float) originalHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(b, 0, 0, originalWidth, originalHeight, matrix, true);
        return resizedBitmap;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_full_sticker);
        setupWindow(true);
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        this.screenHeight = this.displayMetrics.heightPixels;
        this.screenWidth = this.displayMetrics.widthPixels;
        // Preview size is scaled from a 720 by 1280 reference in integer arithmetic; a 1080 by
        // 1920 screen gives 1047 wide and 1053 high.
        this.previewHeight = (this.screenHeight * 702) / 1280;
        this.previewWidth = (this.screenWidth * 698) / 720;
        this.sourceBitmap = MediaUtils.previewBitmap;
        // Fixed 500 by 500 without filtering; the aspect ratio is not kept.
        this.sourceBitmap = Bitmap.createScaledBitmap(this.sourceBitmap, 500, 500, false);
        findViews();
        // The task's UI-thread step cannot run until onCreate returns, so the controls below are
        // wired before the image appears.
        new LoadBitmapTask().execute(this.sourceBitmap);
        setupControls();
        setupSizeListeners();
        // Fires the size-4 listener, giving a starting reveal size of 40 with indicator 4 shown.
        this.sizeButton4.performClick();
    }

    /**
     * Shows a non-cancelable "Loading" dialog. The image setup then runs in onPostExecute on the
     * UI thread, after the views exist, and reads the preview's drawing after its layout.
     */
    public class LoadBitmapTask extends AsyncTask<Bitmap, Integer, Bitmap> {
        int progress = 0;

        protected void onPreExecute() {
            super.onPreExecute();
            StickerBlurActivity.this.progressDialog = new ProgressDialog(StickerBlurActivity.this);
            StickerBlurActivity.this.progressDialog.setMessage("Loading");
            StickerBlurActivity.this.progressDialog.setCancelable(false);
            StickerBlurActivity.this.progressDialog.show();
        }

        protected Bitmap doInBackground(Bitmap... params) {
            // processBitmap returns null here, so the result carries nothing and applyResult works
            // from sourceBitmap instead.
            return processBitmap(params);
        }

        protected void onPostExecute(Bitmap result) {
            applyResult(result);
        }

        protected Bitmap processBitmap(Bitmap... params) {
            return null;
        }

        protected void applyResult(Bitmap result) {
            // The dialog is dismissed first, before the views are filled.
            StickerBlurActivity.this.progressDialog.dismiss();
            StickerBlurActivity.this.previewView.setImageBitmap(StickerBlurActivity.this.sourceBitmap);
            // Height and width are joined with no separator, so the 500 by 500 source logs 500500.
            Log.d("g w", "" + StickerBlurActivity.this.sourceBitmap.getHeight() + StickerBlurActivity.this.sourceBitmap.getWidth());
            Log.d("gg ww", "" + StickerBlurActivity.this.frameLayout.getHeight() + StickerBlurActivity.this.frameLayout.getWidth());
            // The scratch view holds the unblurred source until setupCanvas replaces it with the
            // composite.
            StickerBlurActivity.this.scratchView.setScratchBitmap(StickerBlurActivity.this.sourceBitmap);
            // Posted to the preview, so it runs once the views have their size.
            StickerBlurActivity.this.previewView.post(StickerBlurActivity.this::setupCanvas);
        }

    }
}
