// Stand-in for burhanrashid52 PhotoEditor's PhotoFilter (not served here): colour filters for the photo.
package ja.burhanrashid52.photoeditor;

import android.graphics.ColorMatrix;

public enum PhotoFilter {
    NONE(null),
    GRAY_SCALE(gray()),
    SEPIA(sepia()),
    NEGATIVE(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}),
    BRIGHTNESS(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0}),
    CONTRAST(new float[]{1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64, 0, 0, 0, 1, 0});

    private final float[] matrix;

    PhotoFilter(float[] matrix) {
        this.matrix = matrix;
    }

    /** The colour matrix of this filter, or null for none. */
    ColorMatrix toColorMatrix() {
        return matrix == null ? null : new ColorMatrix(matrix);
    }

    private static float[] gray() {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0f);
        return m.getArray();
    }

    private static float[] sepia() {
        return new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0};
    }
}
