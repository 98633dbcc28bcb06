/*
 * Holds a text label and an int icon value, both set only through the constructor.
 */
package app.welralor.entities;

public class TablayoutLabelWithIconEntity {


    public TablayoutLabelWithIconEntity(String label, int icon) {
        Label = label;
        Icon = icon;

    }

    private String Label;

    private int Icon;
}
