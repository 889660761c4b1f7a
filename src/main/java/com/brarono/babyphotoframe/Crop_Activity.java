/*
 * Lets the user crop a photo to a square and passes the result on through the shared
 * MediaUtils.photoUri. onCreate decodes the photo from photoUri, or from a temp JPEG when photoUri
 * is null. It then makes a mutable copy, scales it so its longer side is 750 pixels, and loads it
 * into the crop view. Save stores the cropped region as a temp JPEG, while Next stores the whole
 * scaled image. When the screen was opened with isFromMain, either button shows an interstitial
 * and then opens EditorActivity. Otherwise the screen returns RESULT_OK, with Save setting
 * photoUri first and Next leaving it unchanged.
 */
package com.brarono.babyphotoframe;

import app.base.BaseActivity;
import ads.AdCallback;
import ads.EdgeToEdgeHelper;
import imaging.BitmapUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.main.cropper.view.ImageCropView;
import com.brarono.babyphotoframe.utils.MediaUtils;

import java.io.File;
import java.io.IOException;

public class Crop_Activity extends BaseActivity {
    ImageCropView cropView;
    ImageView saveButton;
    Bitmap bitmap;
    int screenWidth, screenHeight;
    RelativeLayout adLayout;
    TextView nextButton;
    ImageView closeButton;
    /**
     * Read from the "isFromMain" extra in onCreate. It decides whether the buttons open the editor
     * and whether closing goes back to StartMain_Activity.
     */
    Boolean isFromMain = false;
    Uri imageUri;
    private File tempFile;

    void setupViews() {
        // Parsed into a width and height of 1080 and 1080, which gives the crop frame a 1:1 aspect
        // ratio.
        String size = "1080x1080";
        String[] sizeParts = size.split("x");
        int w = Integer.parseInt(sizeParts[0]);
        int h = Integer.parseInt(sizeParts[1]);

        cropView = findViewById(R.id.ImageCropCustom);
        cropView.setAspectRatio(w, h);

        Handler handler = new Handler();

        saveButton = findViewById(R.id.save);
        nextButton = findViewById(R.id.next);
        closeButton = findViewById(R.id.crop_toolbar_close_btn);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened from the main flow, closing returns to StartMain_Activity with the
                // activities above it cleared, the same as onBackPressed.
                if (isFromMain){
                    Intent i = new Intent(Crop_Activity.this, StartMain_Activity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
                finish();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // bitmap is the scaled image from onCreate, so the saved file is at most 750
                // pixels on its longer side.
                File file = MediaUtils.saveTempJpeg(bitmap, Crop_Activity.this);
                if (isFromMain){
                    EdgeToEdgeHelper.showInterstitial(Crop_Activity.this, new AdCallback() {
                        @Override
                        public void performAfterAd() {
                            // The uncropped photo, as saved above, is the editor's photo.
                            MediaUtils.photoUri = Uri.fromFile(file.getAbsoluteFile());
                            Intent intent = new Intent(Crop_Activity.this, EditorActivity.class);
                            intent.putExtra("isFromMain",true);
                            intent.putExtra("Size", "1080x1080");
                            startActivity(intent);
                            finish();
                        }
                    });
                }else {
                    // The result carries no data and photoUri is left as it was, so the caller
                    // keeps the photo it passed in.
                    Intent returnIntent = new Intent();
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button saves the crop view's cropped region rather than the whole
                // image.
                File file = MediaUtils.saveTempJpeg(cropView.getCroppedImage(),Crop_Activity.this);
                if (isFromMain){
                    EdgeToEdgeHelper.showInterstitial(Crop_Activity.this, new AdCallback() {
                        @Override
                        public void performAfterAd() {
                            Uri croppedUri = Uri.fromFile(file.getAbsoluteFile());
                            MediaUtils.photoUri = croppedUri;
                            Intent intent = new Intent(Crop_Activity.this, EditorActivity.class);
                            intent.putExtra("isFromMain",true);
                            intent.putExtra("Size", "1080x1080");
                            intent.putExtra("rotate", false);
                            intent.putExtra("Tital", "Baby Photo Frames");
                            startActivity(intent);
                            finish();
                        }
                    });
                }else {
                    // Set before finishing, because the caller gets the cropped file through
                    // photoUri and not through the empty result intent.
                    MediaUtils.photoUri = Uri.fromFile(file.getAbsoluteFile());
                    Intent returnIntent = new Intent();
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }

            }
        });
    }


    /**
     * Fits the longer side to maxWidth and keeps the aspect ratio. With maxWidth 750, a 3000x2000
     * image has ratio 1.5 and becomes 750x500, and a 2000x3000 image becomes 500x750. A square
     * image takes the else branch and becomes 750x750.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int maxWidth) {
        int scaleHeight, scaleWidth;
        float ratio = bitmap.getWidth() / (float) bitmap.getHeight();

        if (ratio > 1) {
            scaleHeight = (int) (maxWidth / ratio);
            scaleWidth = maxWidth;
        } else {
            scaleWidth = (int) (maxWidth * ratio);
            scaleHeight = maxWidth;
        }
        return Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);
    }
    @Override
    public void onBackPressed() {
        if (isFromMain){
            Intent i = new Intent(this, StartMain_Activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while cropping. onPause, onStop and onDestroy clear it again, and
        // onResume adds it back.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_crop);
        setupWindow(true);

        adLayout = findViewById(R.id.adLayout);
        EdgeToEdgeHelper.setupBanner(this, adLayout, true);
        getWindow().setStatusBarColor(getResources().getColor(R.color.crop_status_bar));

        // setupViews must run before the bitmap is set, since it assigns cropView.
        setupViews();

        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        isFromMain = getIntent().getBooleanExtra("isFromMain",false);
        // photoUri shared through MediaUtils is the normal source. When none is set, the photo is
        // read from tempBackgroung.jpg instead.
        if (MediaUtils.photoUri != null){
            imageUri = MediaUtils.photoUri;
            try {
                bitmap = BitmapUtils.decodeFromUri(getContentResolver(), imageUri);
                // A mutable ARGB_8888 copy of the decoded image is what gets scaled and handed to
                // the crop view.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);


            } catch (IOException e) {
                e.printStackTrace();
                // The photo cannot be read: nothing to crop, so the screen closes.
                Toast.makeText(this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }else {
            String storageState = Environment.getExternalStorageState();
            // The temp file is looked for on external storage when that is mounted, and otherwise
            // in the app's internal files directory.
            if (Environment.MEDIA_MOUNTED.equals(storageState)) {
                tempFile = new File(Environment.getExternalStorageDirectory(), "tempBackgroung.jpg");
            } else {
                tempFile = new File(getFilesDir(), "tempBackgroung.jpg");
            }
            // The display size read above bounds the decode.
            bitmap = BitmapUtils.decodeScaledFile(tempFile, screenHeight, screenWidth);
            bitmap = BitmapUtils.fixRotation(tempFile, bitmap);

            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // Both sources meet here: whatever size was decoded, the crop view gets an image whose
        // longer side is 750 pixels.
        bitmap= scaleBitmap(bitmap,750);
        cropView.setImageBitmap(bitmap);

    }
    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


    }

}
