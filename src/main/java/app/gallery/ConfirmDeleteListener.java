/*
 * Dialog button handler for a photo delete: on the positive button it asks the owner's adapter to
 * delete the owner's position; any other button does nothing.
 */
package app.gallery;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    ConfirmDeleteListener(DeleteClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == DialogInterface.BUTTON_POSITIVE) {
            owner.adapter.deletePhoto(owner.position);
        }
    }
}
