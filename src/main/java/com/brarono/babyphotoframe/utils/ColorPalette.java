package com.brarono.babyphotoframe.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The colours the colour pickers offer.
 */
public final class ColorPalette {
    private static final int[] COLORS = {
            0xFF000000, 0xFFFFFFFF, 0xFF9E9E9E, 0xFF795548, 0xFFF44336, 0xFFE91E63, 0xFFFF80AB, 0xFF9C27B0,
            0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF81D4FA, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A,
            0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFFFFCCBC, 0xFFB39DDB, 0xFFA5D6A7
    };

    private ColorPalette() {
    }

    /**
     * A new list on each call, so a caller may clear or change its own.
     */
    public static List<Integer> getColors() {
        List<Integer> colors = new ArrayList<>();
        for (int color : COLORS) {
            colors.add(color);
        }
        return colors;
    }
}
