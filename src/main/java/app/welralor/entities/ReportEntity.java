package app.welralor.entities;

import java.io.Serializable;

/**
 * One slice of a report chart: its value and label.
 */
public class ReportEntity implements Serializable {
    private float count;

    private String label;

    public ReportEntity() {
    }

    public ReportEntity(float count, String label) {
        this.count = count;
        this.label = label;
    }

    public float getCount() {
        return count;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
