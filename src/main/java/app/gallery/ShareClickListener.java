package app.gallery;

import android.app.Activity;
import android.view.View;

import ads.EdgeToEdgeHelper;

class ShareClickListener implements View.OnClickListener {
    final CreationAdapter adapter;
    final int position;

    ShareClickListener(CreationAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Sharing happens only when ShareCallback.performAfterAd is called. context must be an Activity
        // for this cast.
        EdgeToEdgeHelper.showInterstitial((Activity) adapter.context, new ShareCallback(this));
    }
}
