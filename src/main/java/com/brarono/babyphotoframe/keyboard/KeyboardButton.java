/*
 * Custom Button for keyboard keys that, once applyScreenLayout is called, picks a key height, side
 * margins and background from the display's current pixel size, then sets white shadowed text.
 * Until that call it behaves as a plain Button, so callers create it (from XML through the
 * two-argument constructor) and then apply the layout with the wanted key width.
 */
package com.brarono.babyphotoframe.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brarono.babyphotoframe.R;

public class KeyboardButton extends Button {
    // Sizes and styles the key according to a fixed set of known screen resolutions
    public void applyScreenLayout(int width, int height) {
        // Widths are matched by exact float equality and heights only as lower bounds, so an
        // unlisted width such as 720 falls through to the 80-pixel default.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // DisplayMetrics reports the size in the current orientation, so a 1080x1920 phone turned
        // landscape reads 1920 wide and lands in the 80-pixel default.
        float screenWidth = (float) displayMetrics.widthPixels;
        float screenHeight = (float) displayMetrics.heightPixels;
        ViewGroup.MarginLayoutParams layoutParams;
        // Branches are tried in order and the first match wins; since each tests a different
        // width, a listed width misses only through its height bound, e.g. 1080x1700 fails the
        // 1750 floor and gets the default. All sizes are raw pixels, not density-scaled.
        if (screenWidth == 1440.0f && screenHeight > 2300.0f) {
            layoutParams = new LinearLayout.LayoutParams(width, 130);
            layoutParams.setMargins(5, 0, 5, 0);
            setLayoutParams(layoutParams);
            setBackgroundResource(R.drawable.bg_key_press);
        } else if (screenWidth == 768.0f && screenHeight > 1150.0f) {
            layoutParams = new LinearLayout.LayoutParams(width, 90);
            layoutParams.setMargins(4, 0, 4, 0);
            setLayoutParams(layoutParams);
            setBackgroundResource(R.drawable.bg_key_press);
            // Only the 768, 1080 and 1200 branches zero the padding; the others keep whatever
            // padding the button has after its background is set.
            setPadding(0, 0, 0, 0);
        } else if (screenWidth == 1080.0f && screenHeight > 1750.0f) {
            layoutParams = new LinearLayout.LayoutParams(width, 130);
            layoutParams.setMargins(5, 0, 5, 0);
            setLayoutParams(layoutParams);
            setBackgroundResource(R.drawable.bg_key_press);
            setPadding(0, 0, 0, 0);
        } else if (screenWidth == 1200.0f && screenHeight > 1750.0f) {
            layoutParams = new LinearLayout.LayoutParams(width, 130);
            layoutParams.setMargins(5, 0, 5, 0);
            setLayoutParams(layoutParams);
            setBackgroundResource(R.drawable.bg_key_press);
            setPadding(0, 0, 0, 0);
        } else if (screenWidth == 800.0f && screenHeight > 1050.0f) {
            layoutParams = new LinearLayout.LayoutParams(width, 90);
            layoutParams.setMargins(4, 0, 4, 0);
            setLayoutParams(layoutParams);
            setBackgroundResource(R.drawable.bg_key_press);
        } else if (screenWidth == 480.0f && screenHeight > 650.0f) {
            layoutParams = new LinearLayout.LayoutParams(width, 70);
            layoutParams.setMargins(3, 0, 3, 0);
            setLayoutParams(layoutParams);
            setBackgroundResource(R.drawable.bg_key_press);
        } else if (screenWidth == 540.0f && screenHeight > 900.0f) {
            layoutParams = new LinearLayout.LayoutParams(width, 70);
            layoutParams.setMargins(3, 0, 3, 0);
            setLayoutParams(layoutParams);
            setBackgroundResource(R.drawable.bg_key_press);
        } else if (screenWidth != 1536.0f || screenHeight <= 1800.0f) {
            if (screenWidth != 2560.0f || screenHeight <= 1400.0f) {
                if (screenWidth != 240.0f || screenHeight <= 280.0f) {
                    layoutParams = new LinearLayout.LayoutParams(width, 80);
                    layoutParams.setMargins(4, 0, 4, 0);
                    setLayoutParams(layoutParams);
                    setBackgroundResource(R.drawable.bg_key_press);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(width, 70);
                    layoutParams.setMargins(3, 0, 3, 0);
                    setLayoutParams(layoutParams);
                    setBackgroundResource(R.drawable.bg_key_press);
                }
            } else {
                layoutParams = new LinearLayout.LayoutParams(width, 120);
                layoutParams.setMargins(5, 0, 5, 0);
                setLayoutParams(layoutParams);
                setBackgroundResource(R.drawable.bg_key_press);
            }
        } else {
            layoutParams = new LinearLayout.LayoutParams(width, 90);
            layoutParams.setMargins(4, 0, 4, 0);
            setLayoutParams(layoutParams);
            setBackgroundResource(R.drawable.bg_key_press);
        }
        // White text with a black shadow, offset 1 right and 4 down with radius 2.
        setTextColor(Color.WHITE);
        setShadowLayer(2.0f, 1.0f, 4.0f, Color.BLACK);
    }

    /**
     * Two-argument form used by layout inflation; no sizing happens here, so applyScreenLayout
     * must still be called.
     */
    public KeyboardButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
