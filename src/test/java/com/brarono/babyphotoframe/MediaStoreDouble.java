package com.brarono.babyphotoframe;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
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
 * Deletes by "_data=?" remove rows; a delete request answers with an intent to confirm. It holds
 * no more than that: no other column, no real confirmation screen.
 */
public class MediaStoreDouble extends ContentProvider {
    final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // a row by its path, or by the id at the end of its Uri
        int index = args != null ? paths.indexOf(args[0]) : (int) ContentUris.parseId(uri) - 1;
        MatrixCursor cursor = new MatrixCursor(projection);
        if (index >= 0 && index < paths.size()) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = "_data".equals(projection[i]) ? paths.get(index) : String.valueOf(index + 1);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** The Uri the gallery hands out for the image at path. */
    Uri add(String path) {
        paths.add(path);
        return ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths.size());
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
