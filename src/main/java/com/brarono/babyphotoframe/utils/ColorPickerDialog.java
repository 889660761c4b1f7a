/*
 * Shows, once onCreate runs, a six-column grid over its own copy of the palette, with a parallel
 * flag list built in the constructor from the given colour resource. A tap reports a position, and
 * the colour at that position in the same list goes to the listener. Only after the listener
 * returns is the dialog dismissed.
 */
package com.brarono.babyphotoframe.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ColorAdapter;
import app.gallery.OnCategoryClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the palette's colours, the given colour resource marked as the current one; a tap
 * hands the colour to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog implements OnCategoryClickListener {

    public interface OnColorSelectedListener {
        void onColorSelected(Integer color);
    }

    private final OnColorSelectedListener listener;
    private final List<Integer> colors = ColorPalette.getColors();
    private final List<Boolean> flags = new ArrayList<>();

    public ColorPickerDialog(Context context, int colorResource, OnColorSelectedListener listener) {
        super(context);
        this.listener = listener;
        int current = ContextCompat.getColor(context, colorResource);
        for (Integer color : colors) {
            // False only for palette entries equal to the resolved current colour. A resource
            // resolving to 0xFFFFFFFF makes index 1 false and the rest true, and a colour outside
            // the palette leaves every flag true.
            flags.add(color != current);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView grid = new RecyclerView(getContext());
        grid.setLayoutManager(new GridLayoutManager(getContext(), 6));
        ColorAdapter adapter = new ColorAdapter(getContext(), colors, flags);
        adapter.setListener(this);
        grid.setAdapter(adapter);
        setContentView(grid);
    }

    @Override
    public void onCategoryClick(int position, View view, String path, boolean flag) {
        listener.onColorSelected(colors.get(position));
        dismiss();
    }
}
