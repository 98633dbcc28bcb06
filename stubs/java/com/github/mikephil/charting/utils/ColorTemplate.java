// Stand-in for MPAndroidChart's ColorTemplate (not served here): ready-made colour lists.
package com.github.mikephil.charting.utils;

public final class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {0xFFD32F2F, 0xFFF57C00, 0xFFFBC02D, 0xFF388E3C, 0xFF8D6E63};

    public static final int[] MATERIAL_COLORS = {0xFF26A69A, 0xFFFFCA28, 0xFFEF5350, 0xFF42A5F5};

    public static final int[] PASTEL_COLORS = {0xFF90A4AE, 0xFFA5D6A7, 0xFFFFCC80, 0xFFCE93D8, 0xFFEF9A9A};

    private ColorTemplate() {
    }

    /** The platform's holo blue. */
    public static int getHoloBlue() {
        return 0xFF33B5E5;
    }
}
