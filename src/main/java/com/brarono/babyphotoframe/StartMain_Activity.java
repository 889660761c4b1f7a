/*
 * Start screen that collects a photo and hands it to Crop_Activity through the static
 * MediaUtils.photoUri. The camera path (request 1) writes the capture into tempFile and leaves
 * photoUri null. The gallery path (request 2) passes the picked Uri. After a successful result,
 * openCrop starts Crop_Activity with isFromMain set to true and closes this screen.
 */
package com.brarono.babyphotoframe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.base.BaseActivity;

import com.brarono.babyphotoframe.utils.MediaUtils;

import java.io.File;

/**
 * The start screen: take a photo (into tempBackgroung.jpg) or pick one, then crop it; or open My
 * Creations.
 */
public class StartMain_Activity extends BaseActivity {
    /**
     * Same file name either way; it lives on shared external storage when that is mounted,
     * otherwise in the app's private files directory.
     */
    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_main);
        setupWindow(true);
        // The same file Crop_Activity reads when no photoUri is set.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempFile = new File(Environment.getExternalStorageDirectory(), "tempBackgroung.jpg");
        } else {
            tempFile = new File(getFilesDir(), "tempBackgroung.jpg");
        }
        findViewById(R.id.camera_button).setOnClickListener(v -> {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app gets a content Uri from the FileProvider registered under the package
            // name plus ".provider", and the write grant on the next line lets it save into
            // tempFile.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", tempFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 1);
        });
        findViewById(R.id.gallery_button).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 2);
        });
        findViewById(R.id.my_creations_button).setOnClickListener(v ->
                startActivity(new Intent(this, MyCreation_Activity.class)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other request code does nothing, so the user stays on this
        // screen.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            // The camera wrote tempBackgroung.jpg (no photoUri); the gallery hands a Uri.
            openCrop(requestCode == 2 ? data.getData() : null);
        }
    }

    private void openCrop(Uri photoUri) {
        // The static field must be set before Crop_Activity starts, because that screen reads it
        // instead of an intent extra.
        MediaUtils.photoUri = photoUri;
        Intent intent = new Intent(this, Crop_Activity.class);
        intent.putExtra("isFromMain", true);
        // CLEAR_TOP reuses an existing Crop_Activity in the task and drops everything above it;
        // together with finish(), this screen leaves the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
