package app.melvavan.effezzientordermodulelibrary.utilities;

import java.util.Arrays;
import java.util.List;

/**
 * Picks a colour for a key from a fixed palette. The same key always gets the same colour, so a
 * name keeps its colour across rows and screens.
 */
public class CustomColorGenerator {

    /**
     * The Material Design 500 shades.
     */
    public static final CustomColorGenerator MATERIAL = new CustomColorGenerator(Arrays.asList(
            0xfff44336, 0xffe91e63, 0xff9c27b0, 0xff673ab7, 0xff3f51b5, 0xff2196f3, 0xff03a9f4,
            0xff00bcd4, 0xff009688, 0xff4caf50, 0xff8bc34a, 0xffcddc39, 0xffffc107, 0xffff9800,
            0xffff5722, 0xff795548, 0xff9e9e9e, 0xff607d8b));

    private final List<Integer> mColors;

    private CustomColorGenerator(List<Integer> colors) {
        mColors = colors;
    }

    /**
     * A null key gets the first colour.
     */
    public int getColor(Object key) {
        if (key == null) {
            return mColors.get(0);
        }
        // floorMod keeps the index positive for negative hash codes.
        return mColors.get(Math.floorMod(key.hashCode(), mColors.size()));
    }
}
