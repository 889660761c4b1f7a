/*
 * Decodes the file named by the imgPath extra into the image view and offers it to other apps
 * through a share chooser. Sharing goes through the FileProvider under the package name plus
 * ".provider", with read permission granted on that Uri. Back, whether from the button or the
 * system, leads to StartMain_Activity and closes this screen.
 */
package com.brarono.babyphotoframe;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.base.BaseActivity;

import java.io.File;

/**
 * Shows the creation just saved (extra "imgPath") and shares it; back returns to the start screen.
 */
public class ViewImage_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        setupWindow(true);
        // imgPath is required; a missing extra gives new File(null), which throws a
        // NullPointerException.
        final File image = new File(getIntent().getStringExtra("imgPath"));
        ((ImageView) findViewById(R.id.view_image)).setImageBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
        findViewById(R.id.view_back_button).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.view_share_button).setOnClickListener(v -> {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", image);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share Image"));
        });
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP brings an existing start screen forward and drops the editor screens above it,
        // instead of stacking a new start screen.
        Intent intent = new Intent(this, StartMain_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
