/*
 * Click handler for a cell's delete button. It shows a Yes/No dialog on the adapter's context and
 * gives both buttons to ConfirmDeleteListener, which deletes only on Yes.
 */
package app.gallery;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DeleteClickListener implements View.OnClickListener {
    final CreationAdapter adapter;
    final int position;

    DeleteClickListener(CreationAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ConfirmDeleteListener listener = new ConfirmDeleteListener(this);

        (new AlertDialog.Builder(adapter.context)).setMessage("Delete this Photo?").setPositiveButton("Yes", listener)
                .setNegativeButton("No", listener).show();
    }
}
