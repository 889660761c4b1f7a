/*
 * Edits one photo into a framed picture: the photo sits in photoImage under overlay and mask image
 * layers and two sticker layers, one for image stickers and one for text stickers, inside a square
 * canvas frame. Bottom tabs swap panels of asset or server thumbnails, and every thumbnail adapter
 * reports taps to onCategoryClick, which dispatches on the tapped view's id. Camera, gallery,
 * crop, text, eraser, blur and sticker screens start with request codes and hand results back
 * through static fields of MediaUtils and FontText_Activity, which onActivityResult reads.
 * SaveTask captures the canvas on the UI thread, then writes a PNG on a worker thread.
 */
package com.brarono.babyphotoframe;

import app.gallery.ColorAdapter;
import app.gallery.FrameListAdapter;
import app.gallery.ImageGridAdapter;
import adapters.LightMaskAdapter;
import app.gallery.OnCategoryClickListener;
import app.gallery.PhotoGridAdapter;

import ads.AdCallback;
import ads.EdgeToEdgeHelper;

import imaging.BitmapUtils;

import imagestickers.DrawableSticker;
import imagestickers.ImageSticker;

import network.HttpClient;
import network.ResponseCallback;

import params.JsonPayload;

import textstickers.Sticker;
import textstickers.StickerRecord;
import textstickers.TextSticker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.brarono.babyphotoframe.imagesticker.StickerImageView;
import com.brarono.babyphotoframe.stickers.StickerView;
import com.brarono.babyphotoframe.utils.ColorPalette;
import com.brarono.babyphotoframe.utils.FixedAspectRatioFrameLayout;
import com.brarono.babyphotoframe.utils.MediaUtils;
import com.brarono.babyphotoframe.utils.RemoteFolderItem;
import com.winsontan520.WScratchView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditorActivity extends Activity implements OnCategoryClickListener, StickerView.StickerListener, StickerImageView.ImageStickerListener {

    /**
     * Endpoint for fetchShapeMasks, which wraps responseFormat and shapeRequestJson with
     * JsonPayload.create and posts them here; ShapeFetchCallback parses the reply.
     */
    private final String apiUrl = "http://appwebservice.example/pixiebanner/webservice/webservice.php";
    private final String responseFormat = "json";
    private final String shapeRequestJson = "{\"name\":\"shapemask\"}";
    private final String backgroundRequestJson = "{\"name\":\"bkgs\"}";
    private final String categoryRequestJson = "{\"name\":\"stickers_categories\"}";
    /**
     * Set to this activity in onCreate; because the field is static, it keeps pointing at the
     * editor created last.
     */
    public static EditorActivity instance;
    /**
     * These static view fields are filled in findViews; because they are static, any code reading
     * them sees the views of the most recently created editor.
     */
    public static ImageView applyTextButton;
    public static ImageView applyFontButton;
    public static ImageView eraserButton;
    public static ImageView blurButton;
    public static LinearLayout overlayPanel;
    public static LinearLayout brushPanel;
    public static LinearLayout stickerPanel;
    public static LinearLayout colorPanel;
    public static LinearLayout backgroundPanel;
    public static RelativeLayout popupPanel;
    /**
     * addTextSticker appends every new text sticker here; request 3 in onActivityResult shows the
     * double-tap hint only while this list is still empty.
     */
    public static ArrayList textStickers = new ArrayList<>();
    /**
     * Gets one StickerRecord for each text sticker addTextSticker creates, marked selected and
     * pointing at stickerView.
     */
    public static ArrayList stickerRecords = new ArrayList<>();
    public static ArrayList emptyListA = new ArrayList<>();
    public static ArrayList emptyListB = new ArrayList<>();
    RelativeLayout adLayout;
    private DisplayMetrics displayMetrics;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private final List extraItems = new ArrayList<>();
    private final List fontItems = null;
    /**
     * Each Selected/Touched pair runs parallel to one item list and starts with one TRUE per item.
     * On a tap, onCategoryClick turns the first FALSE entry back to TRUE and sets the tapped
     * position to FALSE, so at most one entry is FALSE. For the Glide-loaded grids, the load
     * listener sets the Selected entry back to TRUE when the load ends, whether it succeeds or
     * fails.
     */
    private final List gradientSelected = new ArrayList<>();
    private final List gradientTouched = new ArrayList<>();
    private final List shapeItems2 = null;
    private final List fontSelected = new ArrayList<>();
    private final List fontTouched = new ArrayList<>();
    private final List brushItems = new ArrayList<>();
    private final List brushSelected = new ArrayList<>();
    private final List brushTouched = new ArrayList<>();
    private final List extraItemsB = null;
    private final List textureSelected = new ArrayList<>();
    private final List textureTouched = new ArrayList<>();
    /**
     * Filled by LightMaskLoadTask; the light mask tab starts that task only while this list is
     * empty, so later clicks reuse the existing items.
     */
    private final List lightMaskItems = new ArrayList<>();
    private final List lightMaskSelected = new ArrayList<>();
    private final List lightMaskTouched = new ArrayList<>();
    /**
     * Holds either the bundled shapes from loadShapes or the server list from ShapeFetchCallback,
     * whichever filled it last; both rebuild shapeAdapter around it, and the shape case of
     * onCategoryClick reads it by position.
     */
    private final List shapeItems = new ArrayList<>();
    private final List shapeSelected = new ArrayList<>();
    private final List shapeTouched = new ArrayList<>();
    private final List sparePlaceholder = new ArrayList<>();
    private final List stickerSelected = new ArrayList<>();
    private final List stickerTouched = new ArrayList<>();
    /**
     * 1 after the background tab, 2 after the brush tab. onCategoryClick reads it to choose between
     * replacing the photo and adding a sticker.
     */
    public int editMode = 1;
    /**
     * Tint colors for the two color buttons; findViews tints a separate copy of the color asset
     * with each.
     */
    public int primaryColor = Color.BLACK;
    public int secondaryColor = Color.BLACK;
    public ImageView guideImage;
    protected boolean initialized = true;
    int selectedPanel = 0;  // 0 = overlay image, 1 = secondary overlay
    int spareStatus = 0;
    List overlayPaths = new ArrayList<>();
    List overlaySelected = new ArrayList<>();
    List categorySelected = new ArrayList<>();
    /**
     * Replaced by ColorPalette.getColors() on every color tab click and handed to a new
     * ColorAdapter.
     */
    private List categoryItems = new ArrayList<>();
    /**
     * Last alpha the user chose on the overlay and mask seek bars, in the 0-255 range that
     * ImageView.setImageAlpha takes.
     */
    int overlayAlpha = 255;
    int maskAlpha = 255;
    /**
     * Tap counters: each handler counts up, and on the tap that finds its counter at 10 it resets
     * it to 0 instead of adding, so the value cycles 0, 1, ..., 10, 0 over eleven taps.
     */
    int backgroundStickerCount = 0;
    int backgroundClickCount = 0;
    int overlayClickCount = 0;
    int unusedCount1 = 0;
    int brushClickCount = 0;
    int shapeClickCount = 0;
    int unusedCount2 = 0;
    int lightMaskClickCount = 0;
    /**
     * Position of the last tapped frame-strip thumbnail or the last loaded shape; set just before
     * the gallery opens with request 24.
     */
    int selectedFrameIndex = 0;
    int initialStep = 1;
    /**
     * MediaStore row inserted just before the camera starts, so the camera writes its full image
     * there; request 1 in onActivityResult moves it to MediaUtils.photoUri and sets this field
     * back to null.
     */
    private Uri cameraOutputUri = null;
    /**
     * Filled by initScreenAndBackground from the display metrics; the fallback decode of
     * tempJpgFile takes height first, then width, as its bounds.
     */
    private int screenWidth;
    private int screenHeight;
    private String appFolderName;
    /**
     * The current photo as a mutable ARGB_8888 bitmap; set at start-up and again when a cropped
     * photo comes back with request 98.
     */
    private Bitmap workingBitmap;
    private Bitmap resultBitmap;
    private Uri savedFileUri;
    private RecyclerView overlayRecycler;
    private RecyclerView backgroundRecycler;
    private RecyclerView lightMaskRecycler;
    /**
     * Asset paths that already include the folder, such as "overlay/name.png", from
     * listAssetFiles. onCategoryClick indexes it with adapter positions, which only match the
     * bundled entries at the front of overlayPaths.
     */
    private String[] overlayNames;
    private FrameListAdapter overlayAdapter;
    private ImageView closePopupButton;
    private VerticalSeekBar opacitySeekBar;
    /**
     * Decided at the start of every drag on the opacity bar: true only when an image sticker is
     * being handled. onProgressChanged ignores every change while it is false.
     */
    private boolean canAdjustSticker;
    private WScratchView scratchView;
    private RecyclerView fontRecycler;
    private ImageButton primaryColorButton;
    private ImageButton secondaryColorButton;
    private TextView primaryColorLabel;
    private TextView secondaryColorLabel;
    private TextView colorHexLabel;
    private Bitmap colorBitmap;
    private PhotoGridAdapter brushAdapter;
    private RecyclerView extraRecycler;
    ColorAdapter colorAdapter;
    SeekBar overlayAlphaBar;
    SeekBar maskAlphaBar;
    SeekBar extraAlphaBar;
    StickerView stickerView;
    StickerImageView imageSticker;
    ImageView toggleButton;
    ImageView cameraButton;
    ImageView galleryButton;
    ImageView backgroundTab;
    ImageView colorTab;
    ImageView brushTab;
    ImageView spareTab;
    ImageView textTab;
    ImageView shapeTab;
    ImageView lightMaskTab;
    ImageView overlayTab;
    ImageView saveButton;
    ImageView overlayImage;
    ImageView helpButton;
    ImageView gridButton;
    ImageView secondaryOverlay;
    ImageView maskImage;
    ImageView cameraAction;
    ImageView galleryAction;
    ImageButton hidePanelsButton;
    ImageView photoImage;
    ImageView placeholderImage;
    ImageView backArrow;
    FixedAspectRatioFrameLayout canvasFrame;
    RelativeLayout topPanel;
    RelativeLayout bottomPanel;
    RelativeLayout contentPanel;
    RelativeLayout actionPanel;
    /**
     * The temporary files live in the external storage root when it is mounted, otherwise in the
     * app's private files directory. tempJpgFile is the fallback photo source whenever
     * MediaUtils.photoUri is null.
     */
    File tempJpgFile;
    File tempPngFile;
    Uri sourceUri;
    int bgWidth;
    int bgHeight;
    int baseWidth;
    int baseHeight;
    RecyclerView patternRecycler;
    ProgressDialog progressDialog;
    LinearLayout frameStrip;
    /**
     * A tap on frame thumbnail i loads entry i of frameMaskNames, so the two folder listings are
     * paired by position, and the mask listing needs at least as many entries as the frame
     * listing.
     */
    String[] frameNames;
    String[] frameMaskNames;
    Uri selectedImageUri;
    LinearLayout textLayout;
    LinearLayout lightMaskLayout;
    String savedFilePath;
    File savedFile;
    Bitmap exportBitmap;
    String[] brushNames;
    CheckBox checkBox;
    LinearLayout brushLayout;
    RecyclerView textureRecycler;
    RecyclerView brushRecycler;
    RecyclerView photoFrameRecycler;
    LinearLayout photoFramePanel;
    String[] lightMaskNames;
    LightMaskAdapter lightMaskAdapter;
    String[] shapeNames;
    ImageGridAdapter shapeAdapter;
    LinearLayout shapeLayout;
    RecyclerView shapeRecycler;
    /**
     * Mask for the next request-24 result: either a frame mask from the strip or a shape bitmap
     * from the shape grid. applyMask adds nothing while it is null.
     */
    Bitmap photoBitmap;
    LinearLayout extraLayout;
    /**
     * Set in onCreate; it goes into the saved file name, selects the case in scaleToPreset and is
     * passed to the viewer as the "Type" extra.
     */
    String categoryTitle;
    /**
     * Target size as a "WIDTHxHEIGHT" string from the "Size" extra, for example "1080x1920".
     * scaleToPreset parses it while saving, and the crop screen receives it as "ImageSize". If the
     * extra is absent, parsing throws inside saveImage's try block and the save reports failure.
     */
    String canvasSize;
    ImageView closeSearchButton;
    ImageView openSearchButton;
    LinearLayout searchBar;
    EditText searchInput;
    /**
     * Read from the "rotate" extra and copied into MediaUtils.rotateFlag before the crop and text
     * screens start.
     */
    Boolean rotateFlag;

    /**
     * Returns null in two cases: the asset cannot be opened, where the IOException is swallowed,
     * or it opens but does not decode, which is logged. Callers such as the frame strip's tap
     * handler store the result without checking, and applyMask then guards against null.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(assetManager.open(assetPath));
            if (bitmap == null) {
                Log.e("null", "null");
            }
        } catch (IOException e) {
        }
        return bitmap;
    }

    /**
     * Sets the keep-screen-on flag, records the screen size, chooses the temporary file locations
     * and decodes the starting photo into workingBitmap. MediaUtils.photoUri takes priority, and
     * tempJpgFile is used only when it is null. onCreate runs this before findViews, so it touches
     * no views.
     */
    private void initScreenAndBackground() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        appFolderName = getResources().getString(R.string.frame_folder_name);

        // The same mounted-storage test picks the folder for both temporary files, so the PNG and
        // the JPEG always sit side by side.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPngFile = new File(Environment.getExternalStorageDirectory(), "tempBackgroung2.png");
        } else {
            tempPngFile = new File(getFilesDir(), "tempBackgroung2.png");
        }

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempJpgFile = new File(Environment.getExternalStorageDirectory(), "tempBackgroung.jpg");
        } else {
            tempJpgFile = new File(getFilesDir(), "tempBackgroung.jpg");
        }

        if (MediaUtils.photoUri != null) {
            sourceUri = MediaUtils.photoUri;
            try {
                // If decodeFromUri throws an IOException, it is caught and logged, workingBitmap
                // stays null, and bgWidth and bgHeight stay 0.
                workingBitmap = BitmapUtils.decodeFromUri(getContentResolver(), sourceUri);
                bgWidth = workingBitmap.getWidth();
                bgHeight = workingBitmap.getHeight();
                // Scaling to the bitmap's own width and height keeps its size; the copy that
                // follows gives a mutable ARGB_8888 bitmap.
                workingBitmap = Bitmap.createScaledBitmap(workingBitmap, bgWidth, bgHeight, false);
                workingBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                workingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // decodeScaledFile may return null, for example when the temporary file does not exist.
            // workingBitmap then stays null and the size fields stay 0.
            workingBitmap = BitmapUtils.decodeScaledFile(tempJpgFile, screenHeight, screenWidth);
            if (workingBitmap != null) {
                workingBitmap = BitmapUtils.fixRotation(tempJpgFile, workingBitmap);
                bgWidth = workingBitmap.getWidth();
                bgHeight = workingBitmap.getHeight();
                workingBitmap = Bitmap.createScaledBitmap(workingBitmap, bgWidth, bgHeight, false);
                workingBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                workingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
        }
    }

    /**
     * Prefixes every entry with its folder so the results can go straight to AssetManager.open:
     * listing "overlay" with an entry "a.png" yields "overlay/a.png".
     */
    private String[] listAssetFiles(final String path) {
        String[] assetList;
        try {
            assetList = getAssets().list(path);
        } catch (IOException e) {
            e.printStackTrace();
            assetList = null;
        }
        for (int i = 0; i < assetList.length; i++) {
            assetList[i] = path + "/" + assetList[i];
        }
        return assetList;
    }

    /**
     * Initializes the shared ImageLoader with in-memory and on-disk caching. loadOverlays passes
     * this loader to FrameListAdapter, so this must run before the overlay tab is used. EXIF
     * orientation is not applied to the images it loads.
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(displayOptions)
                .build();
        imageLoader.init(config);
    }

    private void scanFile(File file) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        sendBroadcast(scanIntent);
    }

    /**
     * Draws a 4x4 dashed red guide grid on a transparent 500x500 bitmap and sets it on guideImage,
     * which scales it to its own bounds.
     */
    private void drawGuideGrid() {
        guideImage = findViewById(R.id.guide_image);
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.5f);
        // Dashes are 10 px drawn followed by a 10 px gap, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        paint.setAntiAlias(true);
        // Integer division places the lines at quarters: for 500 px, the horizontal lines fall at
        // y = 250, 125 and 125 + 250 = 375, and the vertical lines below use the same x positions.
        canvas.drawLine(0, canvas.getHeight() / 2, canvas.getWidth(), canvas.getHeight() / 2, paint);
        canvas.drawLine(0, canvas.getHeight() / 4, canvas.getWidth(), canvas.getHeight() / 4, paint);
        canvas.drawLine(0, (canvas.getHeight() / 4) + (canvas.getHeight() / 2), canvas.getWidth(), (canvas.getHeight() / 2) + (canvas.getHeight() / 4), paint);
        canvas.drawLine(canvas.getWidth() / 2, 0, canvas.getWidth() / 2, canvas.getHeight(), paint);
        canvas.drawLine(canvas.getWidth() / 4, 0, canvas.getWidth() / 4, canvas.getHeight(), paint);
        canvas.drawLine((canvas.getWidth() / 4) + (canvas.getWidth() / 2), 0, (canvas.getWidth() / 4) + (canvas.getWidth() / 2), canvas.getHeight(), paint);
        guideImage.setImageBitmap(bitmap);
    }

    /**
     * Offline source for the shape grid, used when the shape tab finds no network. The folder
     * listing is cached in shapeNames, so later calls only rebuild the items. An entry whose asset
     * cannot be opened is skipped, so list positions can fall behind shapeNames indices: if the
     * second of three files fails, the third shape sits at position 1.
     */
    private void loadShapes() {
        shapeItems.clear();
        if (shapeNames == null) {
            AssetManager assetManager = getAssets();
            try {
                shapeNames = assetManager.list("Shap");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < shapeNames.length; i++) {
            try {
                // only checks that the asset can be opened
                BitmapFactory.decodeStream(getAssets().open("Shap/" + shapeNames[i]));
                RemoteFolderItem item = new RemoteFolderItem(String.valueOf(i), "file:///android_asset/Shap/" + shapeNames[i], shapeNames[i], true);
                shapeItems.add(item);
            } catch (IOException e) {
            }
        }
        for (int i = 0; i < shapeItems.size(); i++) {
            shapeSelected.add(i, Boolean.TRUE);
            shapeTouched.add(i, Boolean.TRUE);
        }
        // A fresh adapter is built on each call and reports taps back to onCategoryClick through
        // this activity.
        shapeAdapter = new ImageGridAdapter(this, shapeItems, shapeSelected, shapeTouched);
        shapeAdapter.setListener(this);
        shapeRecycler.setAdapter(shapeAdapter);
    }

    /**
     * Wires the search, tab, speed-dial, sticker-apply and save listeners, and looks up
     * actionPanel. Every handler dereferences view fields, so this must run after findViews.
     */
    private void setupListeners() {
        openSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBar.setVisibility(View.VISIBLE);
                openSearchButton.setVisibility(View.GONE);
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Closing the search bar also clears the typed text and hides the soft keyboard.
        closeSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBar.setVisibility(View.GONE);
                openSearchButton.setVisibility(View.VISIBLE);
                searchInput.setText("");
                MediaUtils.hideKeyboard(EditorActivity.this);
            }
        });
        // Request code 1: an empty MediaStore image row is inserted first and its URI is passed as
        // EXTRA_OUTPUT, so the full-size photo lands in that row; cameraOutputUri keeps the URI
        // for onActivityResult.
        cameraAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                cameraOutputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                startActivityForResult(cameraIntent, 1);
            }
        });
        galleryAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2: onActivityResult takes the picked image's URI from
                // data.getData() and sends it on to the crop screen.
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                galleryIntent.setType("image/*");
                startActivityForResult(galleryIntent, 2);
                Log.d("alfafa", "RESULT_FROM_GALLERY");
            }
        });
        actionPanel = findViewById(R.id.action_panel);
        // editMode 1 makes the first id-dispatched case of onCategoryClick replace the photo
        // instead of adding a sticker. closePopupButton.performClick hides the image-sticker popup
        // before the panels switch.
        backgroundTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupButton.performClick();
                resetTabIcons();
                backgroundTab.setImageResource(R.drawable.background_tab_selected);
                editMode = 1;
                brushPanel.setVisibility(View.GONE);
                overlayPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                backgroundPanel.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.GONE);
                lightMaskLayout.setVisibility(View.GONE);
                photoFramePanel.setVisibility(View.GONE);
            }
        });
        colorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupButton.performClick();
                resetTabIcons();
                // The palette adapter is rebuilt on every click, and its taps also reach
                // onCategoryClick.
                patternRecycler.setLayoutManager(new LinearLayoutManager(EditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
                categoryItems.clear();
                categoryItems = ColorPalette.getColors();
                for (int i = 0; i < categoryItems.size(); i++) {
                    categorySelected.add(i, Boolean.TRUE);
                }
                colorAdapter = new ColorAdapter(EditorActivity.this, categoryItems, categorySelected);
                colorAdapter.setListener(EditorActivity.this);
                colorTab.setImageResource(R.drawable.color_tab_selected);
                patternRecycler.setAdapter(colorAdapter);
                colorPanel.setVisibility(View.VISIBLE);
                brushPanel.setVisibility(View.GONE);
                overlayPanel.setVisibility(View.GONE);
                backgroundPanel.setVisibility(View.GONE);
                textLayout.setVisibility(View.GONE);
                lightMaskLayout.setVisibility(View.GONE);
                photoFramePanel.setVisibility(View.GONE);
            }
        });
        // onCreate also clicks this tab programmatically, so the light mask panel is the first
        // panel shown.
        lightMaskTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupButton.performClick();
                resetTabIcons();
                lightMaskTab.setImageResource(R.drawable.light_mask_tab_selected);
                colorPanel.setVisibility(View.GONE);
                brushPanel.setVisibility(View.GONE);
                overlayPanel.setVisibility(View.GONE);
                backgroundPanel.setVisibility(View.GONE);
                textLayout.setVisibility(View.GONE);
                lightMaskLayout.setVisibility(View.VISIBLE);
                photoFramePanel.setVisibility(View.GONE);
                // selectedPanel 0 makes overlay taps target overlayImage rather than
                // secondaryOverlay.
                selectedPanel = 0;
                progressDialog = null;
                // The assets are listed only while the item list is empty; later clicks keep the
                // adapter that LightMaskLoadTask set.
                if (lightMaskItems.size() == 0) {
                    new LightMaskLoadTask().execute();
                }
            }
        });
        // editMode 2 routes taps in the first id-dispatched case of onCategoryClick to
        // setImageSticker. The brush panel is hidden along with the others and then shown again,
        // so it ends up visible together with brushLayout.
        brushTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupButton.performClick();
                resetTabIcons();
                brushTab.setImageResource(R.drawable.brush_tab_selected);
                editMode = 2;
                brushPanel.setVisibility(View.GONE);
                overlayPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                overlayPanel.setVisibility(View.GONE);
                backgroundPanel.setVisibility(View.GONE);
                textLayout.setVisibility(View.GONE);
                lightMaskLayout.setVisibility(View.GONE);
                photoFramePanel.setVisibility(View.GONE);
                brushLayout.setVisibility(View.VISIBLE);
                brushPanel.setVisibility(View.VISIBLE);
                progressDialog = null;
                // Like the light masks, the brushes are listed only while brushItems is empty.
                if (brushItems.size() == 0) {
                    new BrushLoadTask().execute();
                }
            }
        });
        textTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text screen starts inside the interstitial's callback. First, the shared
                // FontText_Activity fields are reset to no shadow offset, black colors and full
                // alpha, so a new text does not inherit the last sticker's style. The result comes
                // back as request 3.
                EdgeToEdgeHelper.showInterstitial(EditorActivity.this, new AdCallback() {
                    @Override
                    public void performAfterAd() {
                        closePopupButton.performClick();
                        FontText_Activity.shadowDx = 0;
                        FontText_Activity.shadowDy = 0;
                        FontText_Activity.gradientStartColor = Color.BLACK;
                        FontText_Activity.gradientEndColor = Color.BLACK;
                        FontText_Activity.textAlpha = 255;
                        Intent textIntent = new Intent(EditorActivity.this, FontText_Activity.class);
                        MediaUtils.rotateFlag = rotateFlag;
                        startActivityForResult(textIntent, 3);
                    }
                });
            }
        });
        // With a network connection the grid comes from the server through fetchShapeMasks;
        // without one, loadShapes fills it from the bundled assets.
        shapeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupButton.performClick();
                resetTabIcons();
                shapeTab.setImageResource(R.drawable.shape_tab_selected);
                colorPanel.setVisibility(View.GONE);
                brushPanel.setVisibility(View.GONE);
                overlayPanel.setVisibility(View.GONE);
                backgroundPanel.setVisibility(View.GONE);
                textLayout.setVisibility(View.GONE);
                lightMaskLayout.setVisibility(View.GONE);
                photoFramePanel.setVisibility(View.GONE);
                shapeLayout.setVisibility(View.VISIBLE);
                progressDialog = null;
                if (MediaUtils.isNetworkAvailable(EditorActivity.this)) {
                    fetchShapeMasks("sample");
                } else {
                    loadShapes();
                }
            }
        });
        // Rebuilds the overlay list on every click, so files added to the app's overlay folder
        // since the last click appear.
        overlayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupButton.performClick();
                resetTabIcons();
                overlayTab.setImageResource(R.drawable.overlay_tab_selected);
                colorPanel.setVisibility(View.GONE);
                brushPanel.setVisibility(View.GONE);
                overlayPanel.setVisibility(View.VISIBLE);
                backgroundPanel.setVisibility(View.GONE);
                textLayout.setVisibility(View.GONE);
                lightMaskLayout.setVisibility(View.GONE);
                photoFramePanel.setVisibility(View.GONE);
                selectedPanel = 0;
                loadOverlays("overlay");
            }
        });
        // INVISIBLE hides the two panels but keeps their layout space, unlike the GONE that the
        // tab handlers use.
        hidePanelsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brushPanel.setVisibility(View.INVISIBLE);
                overlayPanel.setVisibility(View.INVISIBLE);
            }
        });
        // Speed-dial toggle: the camera button's visibility decides whether the two action buttons
        // collapse or expand. setFillAfter holds the toggle at 45 degrees while it is open and at
        // 0 once it closes.
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupPanel.setVisibility(View.GONE);
                Animation rotateOpen = new RotateAnimation(0.0f, 45.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateOpen.setDuration(200);
                rotateOpen.setFillAfter(true);
                rotateOpen.setInterpolator(new LinearInterpolator());
                Animation rotateClose = new RotateAnimation(45.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateClose.setDuration(200);
                rotateClose.setFillAfter(true);
                rotateClose.setInterpolator(new LinearInterpolator());
                // This branch runs when the camera and gallery buttons are showing and hides them.
                if (cameraButton.getVisibility() == View.VISIBLE) {
                    Animation animDown = AnimationUtils.loadAnimation(EditorActivity.this, R.anim.speed_dial_hide);
                    animDown.setFillAfter(true);
                    AnimationUtils.loadAnimation(EditorActivity.this, R.anim.speed_dial_fade).setFillAfter(true);
                    AnimationSet animationSet = new AnimationSet(false);
                    animationSet.addAnimation(animDown);
                    cameraButton.startAnimation(animationSet);
                    galleryButton.startAnimation(animationSet);
                    toggleButton.startAnimation(rotateClose);
                    // The buttons become INVISIBLE only after 180 ms, so the hide animation starts
                    // while they are still drawn.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cameraButton.setVisibility(View.INVISIBLE);
                            galleryButton.setVisibility(View.INVISIBLE);
                        }
                    }, 180);
                } else {
                    Animation animUp = AnimationUtils.loadAnimation(EditorActivity.this, R.anim.speed_dial_show);
                    animUp.setFillAfter(true);
                    AnimationUtils.loadAnimation(EditorActivity.this, R.anim.speed_dial_fade).setFillAfter(true);
                    AnimationSet animationSet = new AnimationSet(false);
                    animationSet.addAnimation(animUp);
                    cameraButton.startAnimation(animationSet);
                    galleryButton.startAnimation(animationSet);
                    // When expanding, visibility is set at once, so the show animation is visible
                    // from its first frame.
                    cameraButton.setVisibility(View.VISIBLE);
                    galleryButton.setVisibility(View.VISIBLE);
                    toggleButton.startAnimation(rotateOpen);
                }
            }
        });
        // Same capture flow as cameraAction, with request code 1.
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                cameraOutputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                startActivityForResult(cameraIntent, 1);
            }
        });
        // Same pick flow as galleryAction, with request code 2.
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                galleryIntent.setType("image/*");
                startActivityForResult(galleryIntent, 2);
                Log.d("alfafa", "RESULT_FROM_GALLERY");
            }
        });

        // Reapplies the current FontText_Activity color, typeface and shadow radius to the text
        // sticker being handled. indexOf gives -1 when nothing is handled or the sticker is not in
        // the static list, and then nothing changes. The gradient end color is applied only to a
        // sticker that already has its gradient enabled.
        applyTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List stickers = StickerView.stickers;
                if (stickers.size() != 0) {
                    int index = stickers.indexOf(stickerView.handlingSticker);
                    if (index >= 0) {
                        if (stickers.get(index) != null && stickers.get(index) instanceof TextSticker) {
                            TextSticker sticker = (TextSticker) stickers.get(index);
                            sticker.setTextColor(FontText_Activity.gradientStartColor);
                            sticker.setTypeface(FontText_Activity.currentTypeface);
                            sticker.setShadowRadius(FontText_Activity.shadowRadius);
                            // Text and alpha are passed back to their own setters before
                            // refreshPaint and resizeText recompute the drawing.
                            sticker.setText(sticker.getText());
                            sticker.setTextAlpha(sticker.getTextAlpha());
                            if (sticker.isGradientEnabled()) {
                                sticker.setGradientColor(FontText_Activity.gradientEndColor);
                            }
                            sticker.refreshPaint();
                            sticker.resizeText();
                            stickerView.replace((Sticker) stickers.get(index));
                            stickerView.invalidate();
                        }
                        stickerView.invalidate();
                    }
                }
                Log.e("index=>", String.valueOf(stickers.indexOf(stickerView.handlingSticker)));
                stickerView.invalidate();
            }
        });

        // Sends a mutable copy of the handled image sticker's bitmap to the eraser screen through
        // MediaUtils.overlayBitmap; request 10 reads the erased result from
        // MediaUtils.thumbBitmap. A sticker must be handled and its drawable must be a
        // BitmapDrawable, which is what setImageSticker creates.
        eraserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = ((BitmapDrawable) imageSticker.handlingSticker.getDrawable()).getBitmap();
                MediaUtils.overlayBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Intent eraserIntent = new Intent(EditorActivity.this, EraserStickerActivity.class);
                startActivityForResult(eraserIntent, 10);
            }
        });

        // Hands the handled sticker's bitmap to the blur screen in MediaUtils.previewBitmap;
        // request 11 reads the blurred result back from that same field.
        blurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = ((BitmapDrawable) imageSticker.handlingSticker.getDrawable()).getBitmap();
                MediaUtils.previewBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                Intent intent = new Intent(EditorActivity.this, StickerBlurActivity.class);
                startActivityForResult(intent, 11);
            }
        });
        // A narrower version of the text apply button: only the color and typeface from
        // FontText_Activity are applied before the text is resized.
        applyFontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List stickers = StickerView.stickers;
                if (stickers.size() != 0) {
                    int index = stickers.indexOf(stickerView.handlingSticker);
                    if (index >= 0) {
                        if (stickers.get(index) != null && stickers.get(index) instanceof TextSticker) {
                            Log.e("Fonts Flagdone=1", "1");
                            TextSticker sticker = (TextSticker) stickers.get(index);
                            sticker.setTextColor(FontText_Activity.gradientStartColor);
                            sticker.setTypeface(FontText_Activity.currentTypeface);
                            Log.e("Typeface", String.valueOf(FontText_Activity.currentTypeface));
                            sticker.setText(sticker.getText());
                            sticker.resizeText();
                            stickerView.replace((Sticker) stickers.get(index));
                            stickerView.invalidate();
                        }
                        stickerView.invalidate();
                    }
                }
                Log.e("index=>", String.valueOf(stickers.indexOf(stickerView.handlingSticker)));
                stickerView.invalidate();
            }
        });
        // The borders and handles of both sticker layers are switched off before SaveTask runs,
        // because SaveTask.onPreExecute redraws the canvas into a bitmap and the saved image would
        // otherwise include them.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                StickerView.showBorder = false;
                StickerView.showIcons = false;
                stickerView.invalidate();
                StickerImageView.showBorder = false;
                StickerImageView.showIcons = false;
                imageSticker.invalidate();
                new SaveTask().execute();
            }
        });
    }

    /**
     * Looks up every view into the fields and sets up the recyclers, the canvas aspect ratio and
     * the color buttons; onCreate calls it before any method that uses those fields.
     */
    private void findViews() {
        closeSearchButton = findViewById(R.id.close_search_button);
        openSearchButton = findViewById(R.id.open_search_button);
        searchBar = findViewById(R.id.search_bar);
        searchInput = findViewById(R.id.search_input);
        frameStrip = findViewById(R.id.frame_strip);
        textLayout = findViewById(R.id.text_layout);
        popupPanel = findViewById(R.id.popup_panel);
        closePopupButton = findViewById(R.id.popup_close_button);
        opacitySeekBar = findViewById(R.id.opacity_seek_bar);
        saveButton = findViewById(R.id.editor_save_button);
        overlayImage = findViewById(R.id.overlay_image);
        maskImage = findViewById(R.id.mask_image);
        secondaryOverlay = findViewById(R.id.secondary_overlay);
        placeholderImage = findViewById(R.id.placeholder_image);
        backArrow = findViewById(R.id.back_arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorActivity.this.onBackPressed();
            }
        });
        helpButton = findViewById(R.id.help_button);
        gridButton = findViewById(R.id.grid_button);
        cameraAction = findViewById(R.id.camera_action);
        galleryAction = findViewById(R.id.gallery_action);
        hidePanelsButton = findViewById(R.id.hide_panels_button);
        overlayImage.bringToFront();
        overlayPanel = findViewById(R.id.overlay_panel);
        brushPanel = findViewById(R.id.brush_panel);
        stickerPanel = findViewById(R.id.sticker_panel);
        canvasFrame = findViewById(R.id.editor_canvas);
        topPanel = findViewById(R.id.top_panel);
        bottomPanel = findViewById(R.id.bottom_panel);

        // Parses to 1080 and 1080, which fixes the canvas frame at a 1:1 ratio; the pixel size of
        // the saved file comes from canvasSize instead, in scaleToPreset.
        String selectedSize = "1080x1080";
        String[] parts = selectedSize.split("x");
        int widthVal = Integer.parseInt(parts[0]);
        int heightVal = Integer.parseInt(parts[1]);

        FixedAspectRatioFrameLayout.aspectWidth = widthVal;
        FixedAspectRatioFrameLayout.aspectHeight = heightVal;

        contentPanel = findViewById(R.id.content_panel);
        photoImage = findViewById(R.id.photo_image);
        placeholderImage.setVisibility(View.GONE);
        eraserButton = findViewById(R.id.popup_eraser_button);
        blurButton = findViewById(R.id.popup_blur_button);
        applyTextButton = findViewById(R.id.apply_text_button);
        applyFontButton = findViewById(R.id.apply_font_button);
        toggleButton = findViewById(R.id.speed_dial_toggle);
        cameraButton = findViewById(R.id.speed_dial_camera);
        galleryButton = findViewById(R.id.speed_dial_gallery);
        // This placeholder stays in photoImage when no photo decodes at start-up.
        Bitmap placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.photo_placeholder);
        photoImage.setImageBitmap(placeholderBitmap);
        photoImage.setVisibility(View.VISIBLE);
        stickerView = findViewById(R.id.text_sticker_view);
        stickerView.setStickerListener(this);
        imageSticker = findViewById(R.id.image_sticker_view);
        imageSticker.setImageStickerListener(this);
        overlayRecycler = findViewById(R.id.overlay_recycler);
        overlayRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundRecycler = findViewById(R.id.background_recycler);
        backgroundRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        lightMaskRecycler = findViewById(R.id.light_mask_recycler);
        lightMaskRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundTab = findViewById(R.id.background_tab_button);
        colorTab = findViewById(R.id.color_tab_button);
        brushTab = findViewById(R.id.brush_tab_button);
        spareTab = findViewById(R.id.spare_tab_button);
        // The spare tab opens the sticker picker; its pick comes back as request 5.
        spareTab.setOnClickListener(v -> startActivityForResult(new Intent(this, Sticker_Activity.class), 5));
        // The blur brush works on the photo; its result comes back as request 6.
        findViewById(R.id.blur_photo_button).setOnClickListener(v -> {
            // Request 6 passes the current photo in MediaUtils.maskBitmap, and its result is read
            // back from the same field.
            MediaUtils.maskBitmap = MediaUtils.drawableToBitmap(photoImage.getDrawable());
            startActivityForResult(new Intent(this, BlurDrawActivity.class), 6);
        });
        textTab = findViewById(R.id.text_tab_button);
        shapeTab = findViewById(R.id.shape_tab_button);
        lightMaskTab = findViewById(R.id.light_mask_tab_button);
        overlayTab = findViewById(R.id.overlay_tab_button);
        patternRecycler = findViewById(R.id.pattern_recycler);
        colorPanel = findViewById(R.id.color_panel);
        backgroundPanel = findViewById(R.id.background_panel);
        scratchView = findViewById(R.id.editor_scratch_view);
        lightMaskLayout = findViewById(R.id.light_mask_layout);
        fontRecycler = findViewById(R.id.font_recycler);
        fontRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        checkBox = findViewById(R.id.editor_checkbox);
        primaryColorButton = findViewById(R.id.primary_color_button);
        secondaryColorButton = findViewById(R.id.secondary_color_button);
        primaryColorLabel = findViewById(R.id.primary_color_label);
        secondaryColorLabel = findViewById(R.id.secondary_color_label);
        colorHexLabel = findViewById(R.id.color_hex_label);
        primaryColorButton.setVisibility(View.INVISIBLE);
        secondaryColorButton.setVisibility(View.INVISIBLE);
        primaryColorLabel.setVisibility(View.INVISIBLE);
        secondaryColorLabel.setVisibility(View.INVISIBLE);
        colorHexLabel.setVisibility(View.INVISIBLE);
        // Each button is tinted on its own mutable copy of the color asset, so tinting one does
        // not change the other; if the asset cannot be opened, both buttons are left without an
        // image.
        try {
            colorBitmap = BitmapFactory.decodeStream(getAssets().open("1_color-for-change.png"));
            primaryColorButton.setImageBitmap(FontText_Activity.tintBitmap(colorBitmap.copy(Bitmap.Config.ARGB_8888, true), primaryColor));
            secondaryColorButton.setImageBitmap(FontText_Activity.tintBitmap(colorBitmap.copy(Bitmap.Config.ARGB_8888, true), secondaryColor));
        } catch (IOException e) {
            e.printStackTrace();
        }
        brushLayout = findViewById(R.id.brush_layout);
        textureRecycler = findViewById(R.id.texture_recycler);
        textureRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        brushRecycler = findViewById(R.id.brush_recycler);
        brushRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoFramePanel = findViewById(R.id.photo_frame_panel);
        photoFrameRecycler = findViewById(R.id.photo_frame_recycler);
        photoFrameRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shapeLayout = findViewById(R.id.shape_layout);
        shapeRecycler = findViewById(R.id.shape_recycler);
        shapeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        extraLayout = findViewById(R.id.extra_layout);
        extraRecycler = findViewById(R.id.extra_recycler);
        extraRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Shows a non-cancellable progress dialog, then sends the shape request with a 60-second
     * timeout; ShapeFetchCallback parses the reply and dismisses the dialog. Without a network
     * connection it only shows a toast.
     */
    private void fetchShapeMasks(final String type) {
        try {
            if (MediaUtils.isNetworkAvailable(this)) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("please wait!!");
                progressDialog.show();
                progressDialog.setProgress(0);
                // Posting with a delay of 0 runs the request on a later pass of the main loop,
                // after the dialog's show call has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HttpClient client = new HttpClient();
                        client.setTimeout(60000);
                        try {
                            URL url = new URL(apiUrl);
                            client.send(EditorActivity.this, url.toString(), JsonPayload.create(responseFormat,
                                    shapeRequestJson), new ShapeFetchCallback(type));
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                }, 0);
            } else {
                Toast.makeText(this, "No Internet Conection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts every tab icon back to its unselected drawable and hides the three sub-layouts; each
     * tab handler calls this first and then marks its own icon.
     */
    private void resetTabIcons() {
        backgroundTab.setImageResource(R.drawable.background_tab);
        colorTab.setImageResource(R.drawable.color_tab);
        brushTab.setImageResource(R.drawable.brush_tab);
        spareTab.setImageResource(R.drawable.spare_tab);
        textTab.setImageResource(R.drawable.text_tab);
        shapeTab.setImageResource(R.drawable.shape_tab);
        lightMaskTab.setImageResource(R.drawable.light_mask_tab);
        overlayTab.setImageResource(R.drawable.overlay_tab);
        brushLayout.setVisibility(View.GONE);
        extraLayout.setVisibility(View.GONE);
        shapeLayout.setVisibility(View.GONE);
    }

    /**
     * Stretches the bitmap to exactly the width and height in canvasSize, for example "1080x1920"
     * gives 1080 by 1920, without keeping the aspect ratio. The title switch maps the title to a
     * preset number, with -1 for unlisted titles, but the second switch has only a default branch,
     * so every preset is scaled the same way.
     */
    private Bitmap scaleToPreset(Bitmap bitmap) {
        String[] parts = canvasSize.split("x");
        int width = Integer.parseInt(parts[0]);
        int height = Integer.parseInt(parts[1]);

        int preset;
        switch (categoryTitle) {
            case "Facebook Post":
                preset = 0;
                break;
            case "Sound Cloud Banner":
                preset = 1;
                break;
            case "Linkedin Banner":
                preset = 2;
                break;
            case "Snapchat Geo Filter":
                preset = 3;
                break;
            case "Whatsapp Story":
                preset = 4;
                break;
            case "Email Header":
                preset = 5;
                break;
            case "Photo Collage":
                preset = 6;
                break;
            case "Blog Graphic":
                preset = 7;
                break;
            case "Twitter Post":
                preset = 8;
                break;
            case "Small Cards":
                preset = 9;
                break;
            case "Youtube Channel Art":
                preset = 10;
                break;
            case "Tumblr Graphic":
                preset = 11;
                break;
            case "Etsy Cover":
                preset = 12;
                break;
            case "Greetings":
                preset = 13;
                break;
            case "Invitations":
                preset = 14;
                break;
            case "Facebook Cover":
                preset = 15;
                break;
            case "Facebook Event Cover":
                preset = 16;
                break;
            case "Instagram Post":
                preset = 17;
                break;
            case "Blog Image":
                preset = 18;
                break;
            case "Blog Title":
                preset = 19;
                break;
            case "Desktop Wallpaper":
                preset = 20;
                break;
            case "Facebook Avatar":
                preset = 21;
                break;
            case "Facebook Canvas":
                preset = 22;
                break;
            case "Instagram Story":
                preset = 23;
                break;
            case "Twitter Header":
                preset = 24;
                break;
            case "Facebook Group Cover":
                preset = 25;
                break;
            case "Festival Posts":
                preset = 26;
                break;
            case "Facebook Cover Mobile":
                preset = 27;
                break;
            case "Youtube Thumbnail":
                preset = 28;
                break;
            case "Etsy Shop Icon":
                preset = 29;
                break;
            case "Pinterest Graphic":
                preset = 30;
                break;
            case "Google My Business":
                preset = 31;
                break;
            case "Create Your Own":
                preset = 32;
                break;
            case "Tumblr Graphics":
                preset = 33;
                break;
            default:
                preset = -1;
                break;
        }
        switch (preset) {
            default:
                return Bitmap.createScaledBitmap(bitmap, width, height, false);
        }
    }

    /**
     * Wires the popup close button, the sticker opacity bar and the overlay and mask alpha bars.
     */
    private void setupSeekBars() {
        closePopupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupPanel.setVisibility(View.GONE);
            }
        });
        // 255 is the top of the alpha range, so the bar starts fully opaque.
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(255);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags count, and only when onStartTrackingTouch found a handled
                // sticker. MediaUtils.frameBitmap receives the drawable as it was before the new
                // alpha is applied.
                if (fromUser && canAdjustSticker) {
                    imageSticker.handlingSticker.getDrawable();
                    List stickers = StickerImageView.stickers;
                    if (stickers.size() != 0) {
                        int index = stickers.indexOf(imageSticker.handlingSticker);
                        if (index >= 0) {
                            if (stickers.get(index) != null && stickers.get(index) instanceof DrawableSticker) {
                                DrawableSticker sticker = (DrawableSticker) stickers.get(index);
                                MediaUtils.frameBitmap = MediaUtils.drawableToBitmap(sticker.getDrawable());
                                sticker.setAlpha(progress);
                                imageSticker.invalidate();
                            }
                            imageSticker.invalidate();
                        }
                    }
                    stickers.indexOf(imageSticker.handlingSticker);
                    imageSticker.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Checked once per drag, so the handlingSticker dereference in onProgressChanged
                // runs only while a sticker is handled.
                if (imageSticker.handlingSticker != null) {
                    canAdjustSticker = true;
                } else {
                    Toast.makeText(EditorActivity.this, "please Pick the sticker!!", Toast.LENGTH_SHORT).show();
                    canAdjustSticker = false;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // A change applies to the overlay layer at once, and overlayAlpha keeps the value.
        overlayAlphaBar = findViewById(R.id.overlay_alpha_bar);
        overlayAlphaBar.setProgress(255);
        overlayAlphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    overlayAlpha = progress;
                    overlayImage.setImageAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // A change applies to the mask layer at once, and maskAlpha keeps the value.
        maskAlphaBar = findViewById(R.id.mask_alpha_bar);
        maskAlphaBar.setProgress(255);
        maskAlphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    maskAlpha = progress;
                    maskImage.setImageAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        extraAlphaBar = findViewById(R.id.extra_alpha_bar);
    }

    /**
     * Builds one thumbnail per asset under "photoframe". The folder listing is cached in
     * frameNames, and frameMaskNames is listed at the same time. Each tap records the frame index,
     * keeps that frame's mask in photoBitmap (as the shape grid keeps its shape) and opens the
     * gallery with request 24.
     */
    private void loadFrameStrip() {
        if (frameNames == null) {
            AssetManager assetManager = getAssets();
            try {
                // Both folders are listed together and only while frameNames is null, so a later
                // call reuses the cached arrays.
                frameMaskNames = assetManager.list("photoframemask");
                frameNames = assetManager.list("photoframe");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Each thumbnail is a padded 150 px ImageView added straight to frameStrip. An asset that
        // fails to open is logged and left out, but frameIndex is still the loop index, so it
        // always matches the asset's place in frameNames.
        for (int i = 0; i < frameNames.length; i++) {
            try {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                ImageView frameThumb = new ImageView(this);
                InputStream stream = getAssets().open("photoframe/" + frameNames[i]);
                Drawable drawable = Drawable.createFromStream(stream, null);
                // size in raw pixels
                frameThumb.setLayoutParams(new LinearLayout.LayoutParams(150, 150));
                frameThumb.setPadding(10, 10, 10, 10);
                frameThumb.setImageDrawable(drawable);
                // The drawable has already been decoded, so the stream can be closed before the
                // listener is attached.
                stream.close();
                final int frameIndex = i;
                frameThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedFrameIndex = frameIndex;
                        // loadAssetBitmap returns null for an unreadable mask, and applyMask then
                        // adds nothing for this frame.
                        photoBitmap = loadAssetBitmap(EditorActivity.this, "photoframemask/" + frameMaskNames[frameIndex]);
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 24);
                    }
                });
                frameStrip.addView(frameThumb);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Masks the picked photo with the selected shape and adds it as an image sticker
    private void applyMask(String imagePath) {
        // photoBitmap is read when the gallery result arrives, so if another frame or shape is
        // tapped before the pick returns, the later mask is used.
        Bitmap shapeBitmap = photoBitmap;
        if (shapeBitmap != null) {
            setImageSticker(MediaUtils.maskPhoto(this, imagePath, shapeBitmap));
        }
    }

    private void loadOverlays(String assetFolder) {
        overlayPaths.clear();
        overlaySelected.clear();
        overlayNames = null;
        overlayNames = listAssetFiles(assetFolder);
        for (String assetPath : overlayNames) {
            overlayPaths.add("assets://" + assetPath);
        }
        for (int i = 0; i < overlayNames.length; i++) {
            overlaySelected.add(i, Boolean.TRUE);
        }
        File localDir = new File(getFilesDir(), assetFolder);
        // Creating the folder first means listFiles returns an empty array on the first run rather
        // than null.
        if (!localDir.exists()) {
            localDir.mkdirs();
        }
        File[] localFiles = localDir.listFiles();
        for (File file : localFiles) {
            overlayPaths.add("file://" + file.getAbsolutePath());
            overlaySelected.add(Boolean.TRUE);
        }
        overlayAdapter = new FrameListAdapter(this, overlayPaths, overlaySelected, imageLoader);
        overlayAdapter.setListener(this);
        // The item views keep a fixed size, so adapter changes do not make the RecyclerView
        // re-measure itself.
        overlayRecycler.setHasFixedSize(true);
        overlayRecycler.setAdapter(overlayAdapter);
    }

    /**
     * The single tap handler for all thumbnail adapters: the tapped view's id picks the case, and
     * position indexes that grid's lists. The cases that load with Glide clear the tapped item's
     * Selected flag and set it back when the load ends.
     */
    @Override
    public void onCategoryClick(final int position, View view, String path, boolean isFolder) {
        switch (view.getId()) {
            case 2131296293: {
                Log.e("Clicked", "Clicked");
                // editMode 1, set by the background tab, makes a non-zero position replace the
                // photo with the bundled overlay, while position 0 leaves the current photo and
                // only makes it visible. Any other mode adds the bitmap as an image sticker.
                int mode = editMode;
                if (mode == 1) {
                    if (mode == 1) {
                        if (position != 0) {
                            Bitmap bitmap = loadAssetBitmap(getApplicationContext(), overlayNames[position]);
                            photoImage.setImageBitmap(bitmap);
                        }
                        photoImage.setVisibility(View.VISIBLE);
                    } else {
                        setImageSticker(loadAssetBitmap(getApplicationContext(), overlayNames[position]));
                    }
                    if (backgroundClickCount == 10) {
                        backgroundClickCount = 0;
                        return;
                    }
                    backgroundClickCount++;
                    return;
                }
                setImageSticker(loadAssetBitmap(getApplicationContext(), overlayNames[position]));
                if (backgroundStickerCount == 10) {
                    backgroundStickerCount = 0;
                    return;
                }
                backgroundStickerCount++;
                return;
            }
            case 2131296309: {
                for (int i = 0; i < stickerSelected.size(); i++) {
                    if (!(Boolean) stickerSelected.get(i)) {
                        stickerSelected.set(i, Boolean.TRUE);
                        break;
                    }
                }
                stickerSelected.set(position, Boolean.FALSE);
                for (int i = 0; i < stickerTouched.size(); i++) {
                    if (!(Boolean) stickerTouched.get(i)) {
                        stickerTouched.set(i, Boolean.TRUE);
                        break;
                    }
                }
                stickerTouched.set(position, Boolean.FALSE);
                throw null;
            }
            // Loads the light mask at its original size into the mask layer. Both listener
            // callbacks return false, so Glide still delivers the bitmap to the target after the
            // flag is reset.
            case R.id.light_mask_image: {
                for (int i = 0; i < lightMaskSelected.size(); i++) {
                    if (!(Boolean) lightMaskSelected.get(i)) {
                        lightMaskSelected.set(i, Boolean.TRUE);
                        break;
                    }
                }
                lightMaskSelected.set(position, Boolean.FALSE);
                for (int i = 0; i < lightMaskTouched.size(); i++) {
                    if (!(Boolean) lightMaskTouched.get(i)) {
                        lightMaskTouched.set(i, Boolean.TRUE);
                        break;
                    }
                }
                lightMaskTouched.set(position, Boolean.FALSE);
                lightMaskAdapter.notifyDataSetChanged();
                String maskPath = ((RemoteFolderItem) lightMaskItems.get(position)).getName();
                Glide.with(this).asBitmap().load(Uri.parse(maskPath)).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        lightMaskSelected.set(position, Boolean.TRUE);
                        lightMaskAdapter.notifyItemChanged(position);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        lightMaskSelected.set(position, Boolean.TRUE);
                        lightMaskAdapter.notifyItemChanged(position);
                        return false;
                    }
                }).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        maskImage.setImageBitmap(bitmap);
                    }
                });
                // This counter uses the same 0-10 cycle as the others and logs its value after
                // each tap.
                if (lightMaskClickCount == 10) {
                    lightMaskClickCount = 0;
                } else {
                    lightMaskClickCount++;
                }
                Log.e("brushCount=>", String.valueOf(lightMaskClickCount));
                return;
            }
            // Shape flow: the tapped shape loads at its original size, becomes photoBitmap, and
            // the gallery opens with request 24. onActivityResult then passes the picked image's
            // path to applyMask, which masks the image with this shape and adds it as a sticker.
            case R.id.imageview: {
                for (int i = 0; i < shapeSelected.size(); i++) {
                    if (!(Boolean) shapeSelected.get(i)) {
                        shapeSelected.set(i, Boolean.TRUE);
                        break;
                    }
                }
                shapeSelected.set(position, Boolean.FALSE);
                for (int i = 0; i < shapeTouched.size(); i++) {
                    if (!(Boolean) shapeTouched.get(i)) {
                        shapeTouched.set(i, Boolean.TRUE);
                        break;
                    }
                }
                shapeTouched.set(position, Boolean.FALSE);
                shapeAdapter.notifyDataSetChanged();
                String imageUrl = ((RemoteFolderItem) shapeItems.get(position)).getName();
                Glide.with(this).asBitmap().load(Uri.parse(imageUrl)).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        shapeSelected.set(position, Boolean.TRUE);
                        shapeAdapter.notifyItemChanged(position);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        shapeSelected.set(position, Boolean.TRUE);
                        shapeAdapter.notifyItemChanged(position);
                        return false;
                    }
                }).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        selectedFrameIndex = position;
                        photoBitmap = bitmap;
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 24);
                    }
                });
                if (shapeClickCount == 10) {
                    shapeClickCount = 0;
                    return;
                }
                shapeClickCount++;
                return;
            }
            // Each loaded brush image is stored in MediaUtils.brushBitmap and added to the canvas
            // as an image sticker; the placeholder shows while Glide loads.
            case R.id.brush_item_image: {
                for (int i = 0; i < brushSelected.size(); i++) {
                    if (!(Boolean) brushSelected.get(i)) {
                        brushSelected.set(i, Boolean.TRUE);
                        break;
                    }
                }
                brushSelected.set(position, Boolean.FALSE);
                for (int i = 0; i < brushTouched.size(); i++) {
                    if (!(Boolean) brushTouched.get(i)) {
                        brushTouched.set(i, Boolean.TRUE);
                        break;
                    }
                }
                brushTouched.set(position, Boolean.FALSE);
                brushAdapter.notifyDataSetChanged();
                String itemPath = ((RemoteFolderItem) brushItems.get(position)).getName();
                // The placeholder drawable shows in the target while the brush image is loading.
                RequestOptions brushOptions = new RequestOptions().placeholder(R.drawable.brush_placeholder);
                if (((RemoteFolderItem) brushItems.get(position)).isSelected()) {
                    Glide.with(this).asBitmap().load(Uri.parse(itemPath)).apply(brushOptions).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            brushSelected.set(position, Boolean.TRUE);
                            brushAdapter.notifyItemChanged(position);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            brushSelected.set(position, Boolean.TRUE);
                            brushAdapter.notifyItemChanged(position);
                            return false;
                        }
                    }).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            MediaUtils.brushBitmap = bitmap;
                            setImageSticker(bitmap);
                        }
                    });
                } else {
                    Glide.with(this).asBitmap().load(Uri.parse(itemPath)).apply(brushOptions).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            brushSelected.set(position, Boolean.TRUE);
                            brushAdapter.notifyItemChanged(position);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            brushSelected.set(position, Boolean.TRUE);
                            brushAdapter.notifyItemChanged(position);
                            return false;
                        }
                    }).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            MediaUtils.brushBitmap = bitmap;
                            setImageSticker(bitmap);
                        }
                    });
                }
                if (brushClickCount == 10) {
                    brushClickCount = 0;
                    return;
                }
                brushClickCount++;
                return;
            }
            case 2131296327: {
                for (int i = 0; i < textureSelected.size(); i++) {
                    if (!(Boolean) textureSelected.get(i)) {
                        textureSelected.set(i, Boolean.TRUE);
                        break;
                    }
                }
                textureSelected.set(position, Boolean.FALSE);
                for (int i = 0; i < textureTouched.size(); i++) {
                    if (!(Boolean) textureTouched.get(i)) {
                        textureTouched.set(i, Boolean.TRUE);
                        break;
                    }
                }
                textureTouched.set(position, Boolean.FALSE);
                throw null;
            }
            case 2131296328: {
                for (int i = 0; i < gradientSelected.size(); i++) {
                    if (!(Boolean) gradientSelected.get(i)) {
                        gradientSelected.set(i, Boolean.TRUE);
                        break;
                    }
                }
                gradientSelected.set(position, Boolean.FALSE);
                for (int i = 0; i < gradientTouched.size(); i++) {
                    if (!(Boolean) gradientTouched.get(i)) {
                        gradientTouched.set(i, Boolean.TRUE);
                        break;
                    }
                }
                gradientTouched.set(position, Boolean.FALSE);
                throw null;
            }
            case 2131296749: {
                for (int i = 0; i < fontSelected.size(); i++) {
                    if (!(Boolean) fontSelected.get(i)) {
                        fontSelected.set(i, Boolean.TRUE);
                        break;
                    }
                }
                fontSelected.set(position, Boolean.FALSE);
                for (int i = 0; i < fontTouched.size(); i++) {
                    if (!(Boolean) fontTouched.get(i)) {
                        fontTouched.set(i, Boolean.TRUE);
                        break;
                    }
                }
                fontTouched.set(position, Boolean.FALSE);
                throw null;
            }
            // Mask-layer overlay: position 0 clears the mask layer and advances brushClickCount;
            // any other position combines the bundled "mask.png" with the picked bitmap through
            // MediaUtils.maskBitmap and shows the result on the mask layer.
            case 2131296883: {
                for (int i = 0; i < overlaySelected.size(); i++) {
                    if (!(Boolean) overlaySelected.get(i)) {
                        overlaySelected.set(i, Boolean.TRUE);
                        break;
                    }
                }
                overlaySelected.set(position, Boolean.FALSE);
                // Scrolls by half the tapped item's x offset, so an item at x = 400 scrolls the
                // strip 200 px.
                overlayRecycler.smoothScrollBy((int) view.getX() / 2, (int) view.getY());
                String overlayPath = (String) overlayPaths.get(position);
                new File(overlayPath).getName();
                Bitmap selectedBitmap;
                try {
                    selectedBitmap = BitmapFactory.decodeStream(getAssets().open(overlayNames[position]));
                } catch (Exception e) {
                    selectedBitmap = BitmapFactory.decodeFile(overlayPath.replace("file://", ""));
                }
                if (position == 0) {
                    maskImage.setImageBitmap(null);
                    if (brushClickCount == 10) {
                        brushClickCount = 0;
                        return;
                    }
                    brushClickCount++;
                    return;
                }
                // MediaUtils.loadAssetBitmap reads the bundled mask.png again on every tap.
                Bitmap maskedBitmap = MediaUtils.maskBitmap(MediaUtils.loadAssetBitmap(getApplicationContext(),
                        "mask.png"), selectedBitmap);
                maskImage.setImageBitmap(maskedBitmap);
                if (overlayClickCount == 10) {
                    overlayClickCount = 0;
                    return;
                }
                overlayClickCount++;
                return;
            }
            case R.id.overlay_item_image: {
                for (int i = 0; i < overlaySelected.size(); i++) {
                    if (!(Boolean) overlaySelected.get(i)) {
                        overlaySelected.set(i, Boolean.TRUE);
                        break;
                    }
                }
                overlaySelected.set(position, Boolean.FALSE);
                overlayRecycler.smoothScrollBy((int) view.getX() / 2, (int) view.getY());
                String overlayPath = (String) overlayPaths.get(position);
                new File(overlayPath).getName();
                Bitmap selectedBitmap;
                try {
                    selectedBitmap = BitmapFactory.decodeStream(getAssets().open(overlayNames[position]));
                } catch (Exception e) {
                    selectedBitmap = BitmapFactory.decodeFile(overlayPath.replace("file://", ""));
                }
                // selectedPanel picks the layer: 1 targets secondaryOverlay and any other value
                // targets overlayImage. Position 0 clears that layer.
                if (position == 0) {
                    (selectedPanel == 1 ? secondaryOverlay : overlayImage).setImageBitmap(null);
                    if (brushClickCount == 10) {
                        brushClickCount = 0;
                        return;
                    }
                    brushClickCount++;
                    return;
                }
                (selectedPanel == 1 ? secondaryOverlay : overlayImage).setImageBitmap(selectedBitmap);
                if (overlayClickCount == 10) {
                    overlayClickCount = 0;
                    return;
                }
                overlayClickCount++;
                return;
            }
            // Taps from views with any other id are ignored.
            default:
                return;
        }
    }

    /**
     * Renders the canvas frame into its drawing cache, creates a bitmap from that cache and then
     * releases the cache. It works on the view, so it must run on the UI thread, which is why
     * SaveTask calls it from onPreExecute.
     */
    public Bitmap captureCanvas() {
        canvasFrame.postInvalidate();
        canvasFrame.setDrawingCacheEnabled(true);
        canvasFrame.buildDrawingCache();
        Bitmap result = Bitmap.createBitmap(canvasFrame.getDrawingCache());
        canvasFrame.destroyDrawingCache();
        return result;
    }

    /**
     * Shows the popup with the eraser, blur and opacity controls for the selected image sticker;
     * onImageStickerDeleted hides it again.
     */
    @Override
    public void onImageStickerSelected(ImageSticker sticker) {
        popupPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Shows stickerPanel while a text sticker is selected; onStickerDeleted hides it.
     */
    @Override
    public void onStickerSelected(Sticker sticker) {
        stickerPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Example result: "<Pictures>/<appFolderName>/<millis>_Baby Photo Frames.png". saveImage
     * creates the folder.
     */
    public String buildFilePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + appFolderName + "/"
                + System.currentTimeMillis() + "_" + categoryTitle + ".png";
    }

    @Override
    public void onImageStickerDeleted(ImageSticker sticker) {
        popupPanel.setVisibility(View.GONE);
    }

    @Override
    public void onImageStickerDragged(ImageSticker sticker) {
    }

    @Override
    public void onImageStickerFlipped(ImageSticker sticker) {
    }

    /**
     * Runs on the SaveTask worker thread, on the frame that SaveTask captured on the UI thread.
     * The order matters: trim its transparent edges, scale to the requested size, then write. Any
     * exception anywhere in the chain returns false.
     */
    protected boolean saveImage() {
        savedFilePath = buildFilePath();
        savedFile = new File(savedFilePath);
        // The folder in the path is created before the file is opened for writing.
        MediaUtils.createAppDirectory(this);
        // Any file with the same name is removed first; the millisecond timestamp in the name
        // makes such a clash rare.
        if (savedFile.exists()) {
            savedFile.delete();
        }
        try {
            savedFileUri = Uri.parse("file://" + savedFile.getPath());
            exportBitmap = MediaUtils.trimTransparent(exportBitmap);
            exportBitmap = scaleToPreset(exportBitmap);
            FileOutputStream fos = new FileOutputStream(savedFile);
            exportBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Both the scanner connection and the broadcast in scanFile ask the media scanner to
            // index the new PNG.
            MediaScannerConnection.scanFile(this, new String[]{savedFile.getAbsolutePath()}, new String[]{"image/png"}, null);
            scanFile(savedFile);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onImageStickerDoubleTap(ImageSticker sticker) {
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        stickerPanel.setVisibility(View.GONE);
    }

    /**
     * Adds the bitmap as a new DrawableSticker on the image-sticker layer and turns borders and
     * handles on for the whole layer, because showBorder and showIcons are static on
     * StickerImageView.
     */
    protected void setImageSticker(Bitmap bitmap) {
        imageSticker.setLocked(false);
        imageSticker.setConstrained(true);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        imageSticker.addSticker(new DrawableSticker(drawable), 2);
        StickerImageView.showBorder = true;
        StickerImageView.showIcons = true;
        imageSticker.invalidate();
    }

    @Override
    public void onStickerDragged(Sticker sticker) {
    }

    @Override
    public void onStickerFlipped(Sticker sticker) {
    }

    /**
     * Builds a text sticker from the static state FontText_Activity leaves behind, including its
     * text field and gradient checkbox, so it only works after that screen has returned with
     * request 3. refreshPaint runs once color, alpha, shadow and gradient are set, and resizeText
     * runs last, after the alignment. The sticker is recorded in textStickers and stickerRecords
     * as well as added to stickerView.
     */
    protected void addTextSticker() {
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        TextSticker sticker = new TextSticker(this);
        sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.text_sticker_background));
        Log.e("edit", FontText_Activity.textInput.getText().toString());
        sticker.setText(FontText_Activity.textInput.getText().toString());
        sticker.setTextColor(FontText_Activity.gradientStartColor);
        sticker.setTypeface(FontText_Activity.currentTypeface);
        sticker.setTextAlpha(FontText_Activity.textAlpha);
        // The editor's size is applied as a maximum here, while request 4 sets it as the exact
        // size.
        sticker.setMaxTextSize(FontText_Activity.textSize);
        sticker.setShadowOffset(FontText_Activity.shadowDx, FontText_Activity.shadowDy);
        sticker.setShadowRadius(FontText_Activity.shadowRadius);
        sticker.setShadowColor(FontText_Activity.shadowColor);
        if (FontText_Activity.gradientCheckBox.isChecked()) {
            sticker.setGradientEnabled(true);
            sticker.setGradientColor(FontText_Activity.gradientEndColor);
        } else {
            sticker.setGradientEnabled(false);
        }
        sticker.refreshPaint();
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();
        textStickers.add(sticker);
        stickerView.addSticker(sticker);
        StickerRecord record = new StickerRecord();
        record.setStickerView(stickerView);
        record.setSelected(Boolean.TRUE);
        stickerRecords.add(record);
        Log.e("TextStickerList==>", String.valueOf(textStickers.size()));
        StickerView.showBorder = true;
        StickerView.showIcons = true;
        stickerView.invalidate();
    }

    /**
     * Opens the text editor prefilled from the double-tapped text sticker: the text goes in the
     * "Msg" extra, the style values go into FontText_Activity's static fields, and "isfrommulti"
     * is added only when the sticker uses a gradient. Request 4 then writes the edited values back
     * onto the same handled sticker. Non-text stickers open nothing.
     */
    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        Intent intent = new Intent(this, FontText_Activity.class);
        List stickers = StickerView.stickers;
        int index = stickers.indexOf(stickerView.handlingSticker);
        if (index >= 0 && stickers.get(index) != null && stickers.get(index) instanceof TextSticker) {
            Log.e("Fonts Flagdone=1", "1");
            TextSticker textSticker = (TextSticker) stickers.get(index);
            intent.putExtra("Msg", textSticker.getText());
            FontText_Activity.gradientStartColor = textSticker.getTextColor();
            // The cast to int drops the fractional part of the text size, so 24.6 becomes 24.
            FontText_Activity.textSize = (int) textSticker.getTextSize();
            FontText_Activity.currentTypeface = textSticker.getTypeface();
            FontText_Activity.textAlpha = textSticker.getTextAlpha();
            FontText_Activity.gradientEndColor = textSticker.getGradientColor();
            FontText_Activity.shadowColor = textSticker.getShadowColor();
            Log.e("Multi", String.valueOf(textSticker.isGradientEnabled()));
            if (textSticker.isGradientEnabled()) {
                intent.putExtra("isfrommulti", true);
            }
            FontText_Activity.shadowDx = textSticker.getShadowDx();
            FontText_Activity.shadowDy = textSticker.getShadowDy();
            startActivityForResult(intent, 4);
        }
    }

    @Override
    public void onImageStickerTouched(ImageSticker sticker) {
    }

    @Override
    public void onStickerTouched(Sticker sticker) {
    }

    /**
     * Hides the selection border and handles on every image sticker at once, because the flags are
     * static.
     */
    public void hideImageStickerControls() {
        StickerImageView.showBorder = false;
        StickerImageView.showIcons = false;
        imageSticker.invalidate();
    }

    /**
     * Unlike resetTabIcons, this also hides every main panel, so no panel stays open.
     */
    public void resetAllPanels() {
        backgroundTab.setImageResource(R.drawable.background_tab);
        colorTab.setImageResource(R.drawable.color_tab);
        brushTab.setImageResource(R.drawable.brush_tab);
        spareTab.setImageResource(R.drawable.spare_tab);
        textTab.setImageResource(R.drawable.text_tab);
        shapeTab.setImageResource(R.drawable.shape_tab);
        lightMaskTab.setImageResource(R.drawable.light_mask_tab);
        overlayTab.setImageResource(R.drawable.overlay_tab);
        textLayout.setVisibility(View.GONE);
        lightMaskLayout.setVisibility(View.GONE);
        overlayPanel.setVisibility(View.GONE);
        brushPanel.setVisibility(View.GONE);
        photoFramePanel.setVisibility(View.GONE);
        colorPanel.setVisibility(View.GONE);
        backgroundPanel.setVisibility(View.GONE);
        extraLayout.setVisibility(View.GONE);
        shapeLayout.setVisibility(View.GONE);
        brushLayout.setVisibility(View.GONE);
    }

    public void hideTextStickerControls() {
        StickerView.showBorder = false;
        StickerView.showIcons = false;
        stickerView.invalidate();
    }

    /**
     * Dispatches results by request code. Codes 1 and 2 lead to the crop screen (98), 3 and 4
     * create or update text stickers, 5, 10, 11 and 24 add or change image stickers, 6 and 98
     * replace the photo, and 7 fills the overlay layer. A cancelled result turns sticker borders
     * and handles back on in both layers, and other result codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: {  // Camera
                    // The camera wrote into the row inserted before launch. Its URI becomes the
                    // shared photo URI for the crop screen, and the field is cleared so the next
                    // capture gets a new row.
                    Uri imageUri = cameraOutputUri;
                    if (imageUri != null) {
                        MediaUtils.photoUri = imageUri;
                        cameraOutputUri = null;
                    } else {
                        MediaUtils.photoUri = null;
                    }
                    Intent intent = new Intent(this, Crop_Activity.class);
                    intent.putExtra("isFromMain2", true);
                    MediaUtils.rotateFlag = rotateFlag;
                    intent.putExtra("ImageSize", canvasSize);
                    startActivityForResult(intent, 98);
                    return;
                }
                case 2: {  // Gallery
                    // The picked URI is stored both in sourceUri and in MediaUtils.photoUri, which
                    // the request-98 handler reads back.
                    MediaUtils.photoUri = sourceUri = data.getData();
                    Intent intentGallery = new Intent(getApplicationContext(), Crop_Activity.class);
                    MediaUtils.rotateFlag = rotateFlag;
                    intentGallery.putExtra("isFromMain2", true);
                    intentGallery.putExtra("ImageSize", canvasSize);
                    startActivityForResult(intentGallery, 98);
                    return;
                }
                case 3:
                    if (textStickers.size() == 0) {
                        Toast.makeText(this, "To edit,Double tap on your text.", Toast.LENGTH_SHORT).show();
                    }
                    addTextSticker();
                    return;
                case 4: {
                    // Applies the values the text screen left in FontText_Activity to the handled
                    // sticker. Unlike addTextSticker, the text size is set exactly rather than as
                    // a maximum. Borders and handles are shown again afterwards.
                    List stickers = StickerView.stickers;
                    if (stickers.size() != 0) {
                        int index = stickers.indexOf(stickerView.handlingSticker);
                        if (index >= 0) {
                            if (stickers.get(index) != null && stickers.get(index) instanceof TextSticker) {
                                Log.e("Fonts Flagdone=1", "1");
                                TextSticker sticker = (TextSticker) stickers.get(index);
                                sticker.setText(FontText_Activity.textInput.getText().toString());
                                sticker.setTextColor(FontText_Activity.gradientStartColor);
                                sticker.setTypeface(FontText_Activity.currentTypeface);
                                sticker.setTextAlpha(FontText_Activity.textAlpha);
                                if (FontText_Activity.gradientCheckBox.isChecked()) {
                                    sticker.setGradientEnabled(true);
                                    sticker.setGradientColor(FontText_Activity.gradientEndColor);
                                } else {
                                    sticker.setGradientEnabled(false);
                                }
                                sticker.refreshPaint();
                                sticker.setTextSize(FontText_Activity.textSize);
                                sticker.setShadowOffset(FontText_Activity.shadowDx, FontText_Activity.shadowDy);
                                sticker.setShadowColor(FontText_Activity.shadowColor);
                                sticker.setShadowRadius(FontText_Activity.shadowRadius);
                                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                sticker.resizeText();
                                stickerView.replace((Sticker) stickers.get(index));
                                stickerView.invalidate();
                            }
                            stickerView.invalidate();
                        }
                    }
                    StickerView.showBorder = true;
                    StickerView.showIcons = true;
                    stickerView.invalidate();
                    return;
                }
                case 5:
                    // The sticker screen leaves its pick in MediaUtils.borderBitmap.
                    setImageSticker(MediaUtils.borderBitmap);
                    return;
                case 6:
                    photoImage.setVisibility(View.VISIBLE);
                    placeholderImage.setVisibility(View.GONE);
                    photoImage.setImageBitmap(MediaUtils.maskBitmap);
                    return;
                case 7:
                    // Request 7 puts MediaUtils.textBitmap on the overlay layer and makes that
                    // layer visible.
                    overlayImage.setVisibility(View.VISIBLE);
                    overlayImage.setImageBitmap(MediaUtils.textBitmap);
                    return;
                case 10: {  // Eraser result
                    // The eraser's output in MediaUtils.thumbBitmap replaces the handled sticker's
                    // drawable, while MediaUtils.frameBitmap keeps a bitmap of the drawable it had
                    // before.
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), MediaUtils.thumbBitmap);
                    imageSticker.handlingSticker.getDrawable();
                    List stickers = StickerImageView.stickers;
                    if (stickers.size() != 0) {
                        int index = stickers.indexOf(imageSticker.handlingSticker);
                        if (index >= 0) {
                            if (stickers.get(index) != null && stickers.get(index) instanceof DrawableSticker) {
                                DrawableSticker sticker = (DrawableSticker) stickers.get(index);
                                MediaUtils.frameBitmap = MediaUtils.drawableToBitmap(sticker.getDrawable());
                                sticker.setDrawable(drawable);
                                imageSticker.invalidate();
                            }
                            imageSticker.invalidate();
                        }
                    }
                    stickers.indexOf(imageSticker.handlingSticker);
                    imageSticker.invalidate();
                    return;
                }
                case 11: {  // Blur result
                    // Same replacement as request 10, but using the blur screen's output in
                    // MediaUtils.previewBitmap.
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), MediaUtils.previewBitmap);
                    imageSticker.handlingSticker.getDrawable();
                    List stickers = StickerImageView.stickers;
                    if (stickers.size() != 0) {
                        int index = stickers.indexOf(imageSticker.handlingSticker);
                        if (index >= 0) {
                            if (stickers.get(index) != null && stickers.get(index) instanceof DrawableSticker) {
                                DrawableSticker sticker = (DrawableSticker) stickers.get(index);
                                MediaUtils.frameBitmap = MediaUtils.drawableToBitmap(sticker.getDrawable());
                                sticker.setDrawable(drawable);
                                imageSticker.invalidate();
                            }
                            imageSticker.invalidate();
                        }
                    }
                    stickers.indexOf(imageSticker.handlingSticker);
                    imageSticker.invalidate();
                    return;
                }
                case 24: {
                    // The picked image's file path goes through applyMask with the mask that was
                    // chosen before the gallery opened.
                    Uri imageUri = data.getData();
                    selectedImageUri = imageUri;
                    MediaUtils.shareUri = imageUri;
                    applyMask(MediaUtils.getRealPathFromUri(imageUri, this));
                    return;
                }
                // After cropping, the photo is decoded again from MediaUtils.photoUri, or from
                // tempJpgFile when that is null, and becomes both resultBitmap and workingBitmap.
                // A failed decode from the URI is ignored and leaves the previous photo on screen.
                case 98:
                    if (MediaUtils.photoUri != null) {
                        sourceUri = MediaUtils.photoUri;
                        try {
                            resultBitmap = BitmapUtils.decodeFromUri(getContentResolver(), sourceUri);
                            baseWidth = resultBitmap.getWidth();
                            baseHeight = resultBitmap.getHeight();
                            resultBitmap = Bitmap.createScaledBitmap(resultBitmap, baseWidth, baseHeight, false);
                            resultBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            workingBitmap = resultBitmap;
                            photoImage.setImageBitmap(resultBitmap);
                        } catch (Exception e) {
                        }
                    } else {
                        resultBitmap = BitmapUtils.decodeScaledFile(tempJpgFile, screenHeight, screenWidth);
                        resultBitmap = BitmapUtils.fixRotation(tempJpgFile, resultBitmap);
                        baseWidth = resultBitmap.getWidth();
                        baseHeight = resultBitmap.getHeight();
                        resultBitmap = Bitmap.createScaledBitmap(resultBitmap, baseWidth, baseHeight, false);
                        resultBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        workingBitmap = resultBitmap;
                        photoImage.setImageBitmap(resultBitmap);
                    }
                    photoImage.setVisibility(View.VISIBLE);
                    placeholderImage.setVisibility(View.GONE);
                    return;
                default:
                    return;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            StickerView.showBorder = true;
            StickerView.showIcons = true;
            stickerView.invalidate();
            StickerImageView.showBorder = true;
            StickerImageView.showIcons = true;
            imageSticker.invalidate();
        }
    }

    /**
     * Asks for confirmation first. On Yes, both static sticker lists are emptied so the next
     * editor starts without stickers, and the start screen opens before this one finishes; No only
     * closes the dialog.
     */
    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    StickerImageView.stickers.clear();
                    StickerView.stickers.clear();
                    Intent intent = new Intent(getApplicationContext(), StartMain_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        };

        new AlertDialog.Builder(this, R.style.EditorDialog)
                .setMessage("Are you sure, You want to go back without saving?")
                .setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    /**
     * Order matters here: the intent extras and window setup come first, then
     * initScreenAndBackground, which needs no views, then findViews, drawGuideGrid, the image
     * loader, and finally the listener setup that depends on the found views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rotateFlag = getIntent().getBooleanExtra("rotate", false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_editor);
        categoryTitle = "Baby Photo Frames";
        ((TextView) findViewById(R.id.editor_title)).setText(categoryTitle);
        adLayout = findViewById(R.id.editor_ad_layout);
        EdgeToEdgeHelper.setupBanner(this, adLayout, true);
        EdgeToEdgeHelper.preloadInterstitial(this);
        // Replaces the VM policy with one built with no options, so it detects nothing.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        instance = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setStatusBarColor(getResources().getColor(R.color.editor_status_bar));
        canvasSize = getIntent().getStringExtra("Size");

        initScreenAndBackground();
        findViews();
        drawGuideGrid();
        initImageLoader();
        setupListeners();
        setupSeekBars();
        // Runs after setupSeekBars, so the tab's closePopupButton.performClick finds a listener.
        // It opens the light mask panel and starts LightMaskLoadTask on first use.
        lightMaskTab.performClick();
        // Thumbnails are added to frameStrip without clearing it first, so this runs once per
        // activity.
        loadFrameStrip();

        // The photo is decoded again into resultBitmap, from the same two sources
        // initScreenAndBackground uses, and shown in photoImage.
        if (MediaUtils.photoUri != null) {
            sourceUri = MediaUtils.photoUri;
            try {
                resultBitmap = BitmapUtils.decodeFromUri(getContentResolver(), sourceUri);
                baseWidth = resultBitmap.getWidth();
                baseHeight = resultBitmap.getHeight();
                resultBitmap = Bitmap.createScaledBitmap(resultBitmap, baseWidth, baseHeight, false);
                resultBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
                workingBitmap = resultBitmap;
                photoImage.setImageBitmap(resultBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // As in initScreenAndBackground, a missing temporary file leaves no photo.
            resultBitmap = BitmapUtils.decodeScaledFile(tempJpgFile, screenHeight, screenWidth);
            if (resultBitmap != null) {
                resultBitmap = BitmapUtils.fixRotation(tempJpgFile, resultBitmap);
                baseWidth = resultBitmap.getWidth();
                baseHeight = resultBitmap.getHeight();
                resultBitmap = Bitmap.createScaledBitmap(resultBitmap, baseWidth, baseHeight, false);
                resultBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
                workingBitmap = resultBitmap;
                photoImage.setImageBitmap(resultBitmap);
            }
        }
        // If neither source decoded, photoImage still holds the placeholder set in findViews.
        photoImage.setVisibility(View.VISIBLE);
        placeholderImage.setVisibility(View.GONE);
    }

    /**
     * onStop and onDestroy both clear the window flag that onCreate and initScreenAndBackground
     * add; onResume adds it again.
     */
    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    /**
     * Lists the "brush" asset folder off the UI thread and builds one item and two TRUE flags per
     * file; onPostExecute then creates brushAdapter on the UI thread. The listing is cached in
     * brushNames.
     */
    private class BrushLoadTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            brushItems.clear();
            if (brushNames == null) {
                AssetManager assetManager = getApplicationContext().getAssets();
                try {
                    brushNames = assetManager.list("brush");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < brushNames.length; i++) {
                RemoteFolderItem brush = new RemoteFolderItem(String.valueOf(i),
                        "file:///android_asset/brush/" + brushNames[i], brushNames[i], true);
                brushItems.add(brush);
            }

            for (int i = 0; i < brushItems.size(); i++) {
                brushSelected.add(i, Boolean.TRUE);
                brushTouched.add(i, Boolean.TRUE);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            showBrushes(s);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            showProgress(values);
        }

        private void showProgress(String... values) {
        }

        /**
         * A new adapter over the filled lists, with its taps routed to onCategoryClick.
         */
        private void showBrushes(String s) {
            brushAdapter = null;
            brushAdapter = new PhotoGridAdapter(EditorActivity.this, brushItems, brushSelected, brushTouched);
            brushAdapter.setListener(EditorActivity.this);
            brushRecycler.setAdapter(brushAdapter);
        }
    }

    /**
     * Same pattern for the "lightmask" folder: the listing is cached in lightMaskNames, items and
     * flags are built in the background, and the adapter is set on the UI thread.
     */
    private class LightMaskLoadTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            lightMaskItems.clear();
            if (lightMaskNames == null) {
                AssetManager assetManager = getApplicationContext().getAssets();
                try {
                    lightMaskNames = assetManager.list("lightmask");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < lightMaskNames.length; i++) {
                RemoteFolderItem mask = new RemoteFolderItem(String.valueOf(i),
                        "file:///android_asset/lightmask/" + lightMaskNames[i], lightMaskNames[i], true);
                lightMaskItems.add(mask);
            }

            for (int i = 0; i < lightMaskItems.size(); i++) {
                lightMaskSelected.add(i, Boolean.TRUE);
                lightMaskTouched.add(i, Boolean.TRUE);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            showLightMasks(s);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            showProgress(values);
        }

        private void showProgress(String... values) {
        }

        private void showLightMasks(String s) {
            lightMaskAdapter = new LightMaskAdapter(EditorActivity.this, lightMaskItems, lightMaskSelected, lightMaskTouched);
            lightMaskAdapter.setListener(EditorActivity.this);
            lightMaskRecycler.setAdapter(lightMaskAdapter);
        }
    }

    /**
     * Turns the server reply into the shape grid and closes the progress dialog in every outcome
     * it handles.
     */
    private class ShapeFetchCallback extends ResponseCallback {
        private final String type;

        @Override
        public void onFailure(Throwable e, String response) {
            super.onFailure(e, response);
            // The dialog was created in fetchShapeMasks before the request was sent.
            progressDialog.dismiss();
            Toast.makeText(EditorActivity.this, "Something went wrong! Please try again later.",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // onSuccess sets the field to null after dismissing it, which this check allows for.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        /**
         * Expects {"result":[{"shape_mask_name":...,"shape_mask_url":...}]}. Items and flags are
         * cleared only for a non-empty reply, so an empty reply keeps the earlier grid. After a
         * parse error the list keeps the entries added before the error, and no new adapter is
         * set.
         */
        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            if (response != null) {
                try {
                    if (response.length() > 0) {
                        shapeItems.clear();
                        shapeSelected.clear();
                        shapeTouched.clear();
                        JSONArray resultArray = new JSONObject(response).getJSONArray("result");
                        for (int index = 0; index < resultArray.length(); index++) {
                            JSONObject shapeObj = resultArray.getJSONObject(index);
                            String name = shapeObj.getString("shape_mask_name");
                            // Spaces are escaped for use in a URI, so "heart 2.png" becomes
                            // "heart%202.png"; the item id is "walpaper" followed by the name.
                            String imageUrl = shapeObj.getString("shape_mask_url").replace(" ", "%20");
                            RemoteFolderItem item = new RemoteFolderItem("walpaper" + name, imageUrl, imageUrl, false);
                            shapeItems.add(item);
                            shapeSelected.add(Boolean.TRUE);
                            shapeTouched.add(Boolean.TRUE);
                        }
                        shapeAdapter = null;
                        shapeAdapter = new ImageGridAdapter(EditorActivity.this, shapeItems, shapeSelected, shapeTouched);
                        shapeAdapter.setListener(EditorActivity.this);
                        shapeRecycler.setAdapter(shapeAdapter);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        }

        public ShapeFetchCallback(String type) {
            this.type = type;
        }
    }

    /**
     * Shows a progress dialog and captures the canvas on the UI thread, saves on a worker thread,
     * then clears both static sticker lists. After the interstitial it opens ViewImage_Activity
     * with the saved path and finishes this screen. A failed save only shows a message.
     */
    class SaveTask extends AsyncTask {
        ProgressDialog dialog;

        @Override
        protected Object doInBackground(Object... params) {
            // Runs on the worker thread. The Boolean from saveImage arrives in onPostExecute as an
            // Object and is unboxed there.
            return saveImage();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (dialog != null) {
                dialog.dismiss();
            }
            // A failed save keeps the stickers and the editor.
            if (!(Boolean) o) {
                Toast.makeText(EditorActivity.this, "Something went wrong! Please try again later.",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            StickerImageView.stickers.clear();
            StickerView.stickers.clear();
            // The viewer receives the saved file's absolute path as "imgPath" and the title as
            // "Type", and this editor finishes once the viewer starts.
            EdgeToEdgeHelper.showInterstitial(EditorActivity.this, new AdCallback() {
                @Override
                public void performAfterAd() {
                    Intent intent = new Intent(EditorActivity.this, ViewImage_Activity.class);
                    intent.putExtra("imgPath", savedFile.getAbsolutePath());
                    Log.e("imgPath=>", savedFile.getAbsolutePath());
                    intent.putExtra("Type", categoryTitle);
                    intent.putExtra("isfromcreation", false);
                    startActivity(intent);
                    finish();
                }
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is a separate window, so it does not appear in the canvas captured right
            // after it.
            dialog = new ProgressDialog(EditorActivity.this);
            dialog.setMessage("Saving the Image!!");
            dialog.show();
            // The view is drawn on the UI thread only; saveImage works on this copy.
            exportBitmap = captureCanvas();
        }
    }
}
