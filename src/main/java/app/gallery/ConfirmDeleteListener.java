package app.gallery;

import android.content.DialogInterface;

/**
 * Deletes the position fixed when the row was drawn. The other button does nothing.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    ConfirmDeleteListener(DeleteClickListener doneclicklistener) {
        super();
        this.owner = doneclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // -1 is the positive button
        if(i == -1) {
            owner.adapter.deletePhoto(owner.position);
        }
    }
}
