/*
 * Lets the user rub out parts of the shared overlay bitmap with a finger brush and hands back the
 * trimmed image. onCreate copies MediaUtils.overlayBitmap; resetCanvas fits it to the view and
 * builds a base bitmap plus an editable mask shown in the touch image view. The touch listener
 * maps screen points into mask coordinates and paints transparent strokes into the mask. Finished
 * strokes enter an undo history whose oldest entry is baked into the base bitmap when it
 * overflows, and undo or redo rebuild the mask from the base plus the remaining strokes. Saving
 * builds a full-resolution result, and an AsyncTask stores a copy scaled to the overlay's size in
 * MediaUtils.thumbBitmap before the screen finishes.
 */
package com.brarono.babyphotoframe;

import ads.EdgeToEdgeHelper;
import app.base.BaseActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.brarono.babyphotoframe.eraser.BrushImageView;
import com.brarono.babyphotoframe.eraser.TouchImageView;
import com.brarono.babyphotoframe.utils.MediaUtils;

import java.util.ArrayList;
import java.util.Vector;

public class EraserStickerActivity extends BaseActivity {

    /**
     * Number of path points after which a second finger no longer cancels the stroke in progress;
     * addPoint counts up to it in pointCount.
     */
    private int strokeThreshold = 20;
    /**
     * Set once any point of the current stroke lands strictly inside the mask; strokes that never
     * do are not saved to the history.
     */
    private boolean strokeInBounds;
    /**
     * True once pointCount reaches strokeThreshold; cleared on each down and each lift.
     */
    private boolean strokeLimitReached;
    private int pointCount;
    private float touchX;
    private float touchY;
    /**
     * Cap on strokePaths; at the cap the oldest stroke is merged into baseBitmap and can no longer
     * be undone.
     */
    private int maxUndoSteps = 10;
    /**
     * Screen pixels subtracted from each touch Y, so the erase point sits this far above the
     * finger; set by offsetSeekBar, 0 to 350.
     */
    private int verticalOffset = 250;
    /**
     * 0 idle, 1 drawing a stroke, 2 handing a multi-touch gesture to the image view.
     */
    private int touchMode = 0;
    private Path currentPath;
    /**
     * Width of the current stroke in mask pixels, fixed when the stroke starts.
     */
    private int strokeWidth;
    /**
     * On-screen brush diameter in pixels: 20 plus the size bar's progress.
     */
    private float brushSize = 70;
    /**
     * Mask state without the strokes still held in the history; redrawAllStrokes starts from it.
     */
    private Bitmap baseBitmap;
    /**
     * Undo history; strokePaths and strokeWidths are parallel, so index i of one belongs with
     * index i of the other.
     */
    private ArrayList strokePaths = new ArrayList();
    /**
     * Undone strokes, most recent last, with their widths at the same index in redoStrokeWidths.
     */
    private ArrayList redoPaths = new ArrayList();
    private Vector strokeWidths = new Vector();
    private Vector redoStrokeWidths = new Vector();
    private Canvas drawCanvas;
    private int viewWidth;
    private int viewHeight;
    private Point screenSize;
    private Bitmap sourceBitmap;
    private Bitmap scaledBitmap;
    /**
     * The bitmap that is displayed and erased; drawCanvas draws into it, and it has the same size
     * as scaledBitmap.
     */
    private Bitmap maskBitmap;
    private Bitmap resultBitmap;
    /**
     * True only when createScaledSource produced a smaller copy, which tells buildResultBitmap to
     * map the mask back onto the full-size source.
     */
    private boolean hasScaledSource;
    private RelativeLayout canvasContainer;
    private LinearLayout bottomBar;
    private ImageView closeButton;
    private ImageView undoButton;
    private ImageView saveButton;
    private ImageView redoButton;
    private SeekBar sizeSeekBar;
    private SeekBar offsetSeekBar;
    private TouchImageView touchImageView;
    private BrushImageView brushView;
    RelativeLayout rootLayout;

    /**
     * Moves the finished currentPath into the history. When maxUndoSteps strokes are already held,
     * the oldest is first drawn into baseBitmap and then dropped, so redraws still show it.
     * Emptiness is checked after that removal, so undo is switched on here only for the first
     * stroke after an empty history.
     */
    private void saveStroke() {
        boolean historyFull = strokePaths.size() >= maxUndoSteps;
        if (historyFull) {
            commitOldestStroke();
            strokePaths.remove(0);
            strokeWidths.remove(0);
        }
        boolean historyEmpty = strokePaths.size() == 0;
        if (historyEmpty) {
            undoButton.setEnabled(true);
            redoButton.setEnabled(false);
        }
        strokeWidths.add(strokeWidth);
        strokePaths.add(currentPath);
        // A fresh Path is needed because the saved one now belongs to the history and is replayed
        // on every redraw.
        currentPath = new Path();
    }

    /**
     * Repaints the whole current path on each move so the stroke shows while the finger is still
     * down; segments already drawn only rewrite the same transparent pixels.
     */
    private void drawCurrentPath() {
        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // SRC with the transparent colour writes transparent pixels instead of blending, which
        // is what erases the mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        drawCanvas.drawPath(currentPath, paint);
        touchImageView.invalidate();
    }

    /**
     * Appends one touch point to currentPath in mask coordinates: the point is moved up by
     * verticalOffset, the image translation is removed, and the result is divided by zoom and
     * truncated. Touch (500, 900) with offset 250, translation (100, 50) and zoom 2 gives (200,
     * 300).
     */
    private void addPoint(Bitmap bitmap, float x, float y) {
        int count = pointCount;
        int threshold = strokeThreshold;
        // pointCount only grows while it is below the threshold: the 20th point sets
        // strokeLimitReached, and after that the increment is skipped, so the count stays at 20.
        if ((count < threshold) && ((pointCount = count + 1) == threshold)) {
            strokeLimitReached = true;
        }
        float zoom = getImageZoom();
        float transX = getImageTranslation().x;
        float transY = getImageTranslation().y;
        float offsetY = y - verticalOffset;
        float dx = x - transX;
        float dy = offsetY - transY;
        dx = dx / zoom;
        int pathX = (int) dx;
        int pathY = (int) (dy = dy / zoom);
        boolean inBounds = strokeInBounds;
        // The bounds are strict, so a point on row 0 or column 0 does not count as inside; only
        // lineTo points are tested, not the start point.
        if (!inBounds) {
            boolean rightOfLeft = pathX > 0;
            if (rightOfLeft) {
                int bitmapWidth = bitmap.getWidth();
                boolean leftOfRight = pathX < bitmapWidth;
                if (leftOfRight) {
                    boolean belowTop = pathY > 0;
                    if (belowTop) {
                        int bitmapHeight = bitmap.getHeight();
                        boolean aboveBottom = pathY < bitmapHeight;
                        if (aboveBottom) {
                            strokeInBounds = true;
                        }
                    }
                }
            }
        }
        currentPath.lineTo(pathX, pathY);
    }

    // Cuts the erased areas out of the full-size source image when it was scaled for display.
    private void buildResultBitmap() {
        // An unscaled source means the mask already has full resolution, so a copy of the mask is
        // the result.
        if (!hasScaledSource) {
            resultBitmap = maskBitmap.copy(maskBitmap.getConfig(), true);
            return;
        }
        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();
        Bitmap.Config config = sourceBitmap.getConfig();
        // eraseMask ends up opaque white exactly where the mask was erased: it is filled white,
        // then the mask, stretched to source size, is drawn with DST_OUT, which removes the white
        // wherever the mask is still opaque.
        Bitmap eraseMask = Bitmap.createBitmap(sourceWidth, sourceHeight, config);
        Canvas maskCanvas = new Canvas(eraseMask);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Rect srcRect = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        Rect dstRect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        maskCanvas.drawRect(dstRect, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        maskCanvas.drawBitmap(maskBitmap, srcRect, dstRect, paint);
        // Drawing eraseMask over the source with DST_OUT clears the source where eraseMask is
        // opaque, so erased areas become transparent at full resolution, and partly transparent
        // antialiased edges scale the source alpha in proportion.
        resultBitmap = Bitmap.createBitmap(sourceWidth, sourceHeight, config);
        Canvas resultCanvas = new Canvas(resultBitmap);
        resultCanvas.drawBitmap(sourceBitmap, 0f, 0f, null);
        Paint resultPaint = new Paint();
        resultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        resultCanvas.drawBitmap(eraseMask, 0f, 0f, resultPaint);
        if (eraseMask != null && !eraseMask.isRecycled()) {
            eraseMask.recycle();
        }
    }

    /**
     * Starts a stroke at the touch point, mapped the same way as in addPoint. A new stroke
     * discards any redo history. The width is brushSize divided by zoom, so the erased band
     * matches the on-screen brush: brush 70 at zoom 2 gives 35 mask pixels.
     */
    private void startStroke(float touchX, float touchY) {
        float zoom = getImageZoom();
        float transX = getImageTranslation().x;
        float transY = getImageTranslation().y;
        float offsetY = touchY - verticalOffset;
        float dx = touchX - transX;
        int pathX = (int) (dx / zoom);
        int pathY = (int) ((offsetY - transY) / zoom);
        if (redoPaths.size() > 0) {
            clearRedoHistory();
        }
        currentPath.moveTo(pathX, pathY);
        strokeWidth = (int) (brushSize / zoom);
    }

    /**
     * The result bitmap is built on the main thread; only the final scaling runs in the task.
     */
    private void saveAndFinish() {
        buildResultBitmap();
        new SaveBitmapTask().execute(new String[0]);
    }

    /**
     * Rebuilds the mask from scratch: it clears it, draws baseBitmap, then replays each history
     * stroke with its own width. Strokes missing from strokePaths, such as a cancelled or undone
     * one, vanish from the mask.
     */
    public void redrawAllStrokes() {
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawCanvas.drawBitmap(baseBitmap, 0f, 0f, null);
        for (int i = 0; i < strokePaths.size(); i++) {
            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setStrokeWidth((int) strokeWidths.get(i));
            drawCanvas.drawPath((Path) strokePaths.get(i), paint);
        }
        touchImageView.invalidate();
    }

    /**
     * Bakes stroke 0 into baseBitmap; saveStroke calls this before removing that stroke from both
     * lists, since after the removal its path and width are gone.
     */
    public void commitOldestStroke() {
        Canvas canvas = new Canvas(baseBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setStrokeWidth((int) strokeWidths.get(0));
        canvas.drawPath((Path) strokePaths.get(0), paint);
    }

    /**
     * This and getImageZoom feed the screen-to-mask mapping in startStroke and addPoint.
     */
    public PointF getImageTranslation() {
        return touchImageView.getTransForm();
    }

    public float getImageZoom() {
        return touchImageView.getCurrentZoom();
    }

    /**
     * Must run after screenSize is set and before resetCanvas, which reads the viewWidth and
     * viewHeight set here.
     */
    public void initViews() {
        closeButton = findViewById(R.id.btn_close);
        touchImageView = findViewById(R.id.mask_touch_image);
        brushView = findViewById(R.id.brush_touch_image);
        bottomBar = findViewById(R.id.erasor_buttons_rel);
        canvasContainer = findViewById(R.id.touch_image_rel);
        undoButton = findViewById(R.id.iv_undo);
        redoButton = findViewById(R.id.iv_back);
        saveButton = findViewById(R.id.iv_save);
        offsetSeekBar = findViewById(R.id.seek_bar_mask);
        sizeSeekBar = findViewById(R.id.seek_bar_size);

        // The canvas area takes the screen height left over by the bottom bar's layout height, for
        // example 2000 − 200 = 1800.
        canvasContainer.getLayoutParams().height = screenSize.y - bottomBar.getLayoutParams().height;

        viewWidth = screenSize.x;
        viewHeight = canvasContainer.getLayoutParams().height;
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        undoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                undoStroke();
            }
        });
        redoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                redoStroke();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveAndFinish();
            }
        });

        touchImageView.setOnTouchListener(new BrushTouchListener());
        // The size bar spans 0 to 150, so brushSize ranges from 20 to 170; the default 70 is
        // progress 50.
        sizeSeekBar.setMax(150);
        sizeSeekBar.setProgress((int) (brushSize - 20));
        sizeSeekBar.setOnSeekBarChangeListener(new BrushSizeListener());

        offsetSeekBar.setMax(350);
        offsetSeekBar.setProgress(verticalOffset);
        offsetSeekBar.setOnSeekBarChangeListener(new BrushOffsetListener());
    }

    /**
     * Moves the most recently undone stroke back into the history with its width, disables redo
     * when it was the last one, and enables undo again.
     */
    public void redoStroke() {
        int redoCount = redoPaths.size();
        if (redoCount == 0) {
            return;
        }
        if (redoCount == 1) {
            redoButton.setEnabled(false);
        }
        int lastIndex = redoCount - 1;
        strokePaths.add(redoPaths.remove(lastIndex));
        strokeWidths.add(redoStrokeWidths.remove(lastIndex));
        if (!undoButton.isEnabled()) {
            undoButton.setEnabled(true);
        }
        redrawAllStrokes();
    }

    /**
     * Empties both histories and disables both buttons; resetCanvas calls it so that no old stroke
     * is replayed onto the new mask.
     */
    public void clearHistory() {
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        strokePaths.clear();
        strokeWidths.clear();
        redoPaths.clear();
        redoStrokeWidths.clear();
    }

    /**
     * Called when a new stroke starts, because the undone strokes can no longer be restored in
     * order after it.
     */
    public void clearRedoHistory() {
        redoButton.setEnabled(false);
        redoPaths.clear();
        redoStrokeWidths.clear();
    }

    // Scales the source to fit the view; returns it unchanged when that would enlarge it.
    public Bitmap createScaledSource() {
        float w = sourceBitmap.getWidth();
        float h = sourceBitmap.getHeight();
        float newW;
        float newH;

        // Fits one side to the view while keeping the aspect ratio: 2000×1500 with viewWidth 1080
        // gives 1080×810. A 500×400 source would need 1080×864, which is larger, so the source
        // itself is returned and hasScaledSource stays false.
        boolean landscape = w > h;
        if (landscape) {
            newW = viewWidth;
            newH = viewWidth * h / w;
        } else {
            newW = viewHeight * w / h;
            newH = viewHeight;
        }

        boolean widthTooLarge = newW > w;
        boolean heightTooLarge = newH > h;

        if (widthTooLarge || heightTooLarge) {
            return sourceBitmap;
        }

        Bitmap scaled = Bitmap.createBitmap((int) newW, (int) newH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaled);
        float scale = newW / w;
        Matrix matrix = new Matrix();
        // newH equals h times scale in both branches, so dy is zero apart from rounding.
        float dy = (newH - h * scale) / 2.0F;
        matrix.postTranslate(0.0F, dy);
        matrix.preScale(scale, scale);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(sourceBitmap, matrix, paint);
        hasScaledSource = true;
        return scaled;
    }

    /**
     * Rebuilds all canvas state from sourceBitmap. hasScaledSource is cleared first because
     * createScaledSource only ever sets it. The mask starts with baseBitmap's pixels and is what
     * the view shows, so drawing on drawCanvas is what the user sees.
     */
    public void resetCanvas() {
        hasScaledSource = false;
        if (scaledBitmap != null) {
            scaledBitmap.recycle();
            scaledBitmap = null;
        }
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        drawCanvas = null;
        scaledBitmap = createScaledSource();
        baseBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
        maskBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(maskBitmap);
        drawCanvas.drawBitmap(baseBitmap, 0f, 0f, null);
        touchImageView.setImageBitmap(maskBitmap);
        clearHistory();
        touchImageView.setPan(false);
        brushView.invalidate();
    }

    /**
     * Moves the newest stroke and its width to the redo lists and redraws the mask without it;
     * strokes already baked into baseBitmap cannot be undone.
     */
    public void undoStroke() {
        int strokeCount = strokePaths.size();
        if (strokeCount == 0) {
            return;
        }
        if (strokeCount == 1) {
            undoButton.setEnabled(false);
        }
        int lastIndex = strokeCount - 1;
        redoPaths.add(strokePaths.remove(lastIndex));
        redoStrokeWidths.add(strokeWidths.remove(lastIndex));
        if (!redoButton.isEnabled()) {
            redoButton.setEnabled(true);
        }
        redrawAllStrokes();
    }

    /**
     * Stores the touch position, the offset and a radius of half of brushSize on brushView, then
     * redraws it.
     */
    public void updateBrushPosition(float x, float y) {
        brushView.offset = verticalOffset;
        brushView.centerX = x;
        brushView.centerY = y;
        brushView.brushRadius = brushSize / 2.0F;
        brushView.invalidate();
    }

    /**
     * Moves the stored centre by the change in offset, for example 250 to 300 adds 50 to centerY,
     * and then records the new offset.
     */
    public void updateBrushOffset() {
        float newOff = verticalOffset;
        float oldOff = brushView.offset;
        float offDiff = newOff - oldOff;
        brushView.centerY += offDiff;
        brushView.offset = verticalOffset;
        brushView.invalidate();
    }

    public void updateBrushSize() {
        brushView.brushRadius = brushSize / 2.0F;
        brushView.invalidate();
    }

    /**
     * Order matters: currentPath must exist before any touch, screenSize before initViews, and
     * sourceBitmap before resetCanvas.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser_image);
        setupWindow(true);
        this.currentPath = new Path();
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        this.screenSize = point;
        display.getSize(point);
        initViews();

        rootLayout = findViewById(R.id.rootLayout);
        EdgeToEdgeHelper.setupBanner(this, rootLayout, true);
        // A copy of its own, since onDestroy recycles sourceBitmap and a recreated screen reads
        // MediaUtils.overlayBitmap again.
        this.sourceBitmap = MediaUtils.overlayBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.resetCanvas();
        // Puts the brush at the screen centre before any touch.
        this.updateBrushPosition(this.screenSize.x / 2, this.screenSize.y / 2);
    }

    private class BrushOffsetListener implements SeekBar.OnSeekBarChangeListener {
        BrushOffsetListener() {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            verticalOffset = progress;
            EraserStickerActivity.this.updateBrushOffset();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    private class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
        BrushSizeListener() {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            brushSize = 20.0F + progress;
            updateBrushSize();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * A single finger erases. A second finger before the stroke reaches strokeThreshold points
     * cancels the stroke and hands the gesture to the image view to pan and zoom; after that many
     * points, extra fingers are ignored and drawing goes on.
     */
    private class BrushTouchListener implements View.OnTouchListener {

        BrushTouchListener() {
        }

        /**
         * getAction() is not masked, so ACTION_POINTER_UP matches only when pointer index 0 lifts.
         */
        public boolean onTouch(View v, MotionEvent event) {
            int maskedAction = event.getAction();
            int pointerCount = event.getPointerCount();
            if (pointerCount != 1 && !strokeLimitReached) {
                // Multi-touch before the stroke is established: drop the stroke and pan/zoom instead.
                if (pointCount > 0) {
                    // Redrawing from the history wipes the partial stroke from the mask, because
                    // it was never saved.
                    EraserStickerActivity.this.redrawAllStrokes();
                    EraserStickerActivity.this.currentPath.reset();
                    pointCount = 0;
                }

                touchImageView.onTouchEvent(event);
                // Mode 2 stops later single-finger moves in this gesture from drawing.
                touchMode = 2;
            } else if (maskedAction == MotionEvent.ACTION_DOWN) {
                // Each new stroke starts with the bounds flag, the point count and the limit flag
                // cleared.
                strokeInBounds = false;
                touchImageView.onTouchEvent(event);
                touchMode = 1;
                pointCount = 0;
                strokeLimitReached = false;
                startStroke(event.getX(), event.getY());
                updateBrushPosition(event.getX(), event.getY());
            } else if (maskedAction == MotionEvent.ACTION_MOVE) {
                if (touchMode == 1) {
                    touchX = event.getX();
                    touchY = event.getY();

                    EraserStickerActivity.this.updateBrushPosition(touchX, touchY);
                    EraserStickerActivity.this.addPoint(EraserStickerActivity.this.maskBitmap, touchX, touchY);
                    EraserStickerActivity.this.drawCurrentPath();
                }
            } else if (maskedAction == MotionEvent.ACTION_UP || maskedAction == MotionEvent.ACTION_POINTER_UP) {
                // A stroke that never entered the mask is not saved and cannot be undone.
                if (touchMode == 1 && strokeInBounds) {
                    EraserStickerActivity.this.saveStroke();
                }

                strokeLimitReached = false;
                pointCount = 0;
                touchMode = 0;
            }

            // When the multi-touch branch ran, the chain above was skipped, so this is what resets
            // touchMode on a pointer-up with several fingers down.
            if (maskedAction == MotionEvent.ACTION_UP || maskedAction == MotionEvent.ACTION_POINTER_UP) {
                EraserStickerActivity.this.touchMode = 0;
            }
            // Consuming every event keeps the rest of the gesture coming to this listener.
            return true;

        }
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected void onDestroy() {
        super.onDestroy();
        redrawAllStrokes();

        if (baseBitmap != null) {
            baseBitmap.recycle();
            baseBitmap = null;
        }
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (scaledBitmap != null) {
            scaledBitmap.recycle();
            scaledBitmap = null;
        }
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        if (resultBitmap != null) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Scales the result to MediaUtils.overlayBitmap's size in doInBackground, then closes the
     * screen with RESULT_OK.
     */
    private class SaveBitmapTask extends AsyncTask {
        protected Boolean saveBitmap(String... params) {
            try {
                MediaUtils.thumbBitmap = null;
                // The last argument turns filtering off; any exception gives FALSE instead of
                // leaving the task.
                MediaUtils.thumbBitmap = Bitmap.createScaledBitmap(EraserStickerActivity.this.resultBitmap, MediaUtils.overlayBitmap.getWidth(), MediaUtils.overlayBitmap.getHeight(), false);
                return Boolean.TRUE;
            } catch (Exception e) {
                return Boolean.FALSE;
            }
        }

        protected void onPreExecute() {
            // Blocks input while saving.
            EraserStickerActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        protected void finishWithResult(Boolean result) {
            setResult(RESULT_OK);
            finish();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return saveBitmap((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            finishWithResult((Boolean) result);
        }
    }
}
