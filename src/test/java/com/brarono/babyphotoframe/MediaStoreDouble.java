package com.brarono.babyphotoframe;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The system's media store as the saved images leave it: one row (id, _data) per scanned file.
 * Deletes by "_data=?" remove rows; a delete request answers with an intent to confirm.
 */
public class MediaStoreDouble extends ContentProvider {
    final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        int index = paths.indexOf(args[0]);
        if (index >= 0) {
            cursor.addRow(new Object[]{String.valueOf(index + 1)});
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return paths.remove(args[0]) ? 1 : 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                new Intent("confirm." + method), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
