package app.gallery;

import android.content.Intent;
import android.net.Uri;

import com.brarono.babyphotoframe.R;

import java.io.File;

import ads.AdCallback;

class ShareCallback implements AdCallback {
    final ShareClickListener owner;

    ShareCallback(ShareClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void performAfterAd() {
        // The path is read when performAfterAd runs, so the position indexes the list as it is then, not
        // as it was at the click.
        File file = new File((String) this.owner.adapter.paths.get(this.owner.position));
        String appName = this.owner.adapter.context.getResources().getString(R.string.app_name);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
        Uri fileUri = Uri.fromFile(file);
        shareIntent.setType("image/jpg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        this.owner.adapter.context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }
}
