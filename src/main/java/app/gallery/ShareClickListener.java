package app.gallery;

import android.app.Activity;
import android.view.View;

import ads.EdgeToEdgeHelper;

class ShareClickListener implements View.OnClickListener {
    final CreationAdapter adapter;
    final int position;

    ShareClickListener(CreationAdapter creationadapter, int i) {
        super();
        this.adapter = creationadapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // Sharing happens only when ShareCallback.onDone is called. context must be an Activity
        // for this cast.
        EdgeToEdgeHelper.showInterstitial((Activity) adapter.context, new ShareCallback(this));
    }
}
