package app.welralor.entities;

import java.io.Serializable;

/**
 * Attendance counts of one date (or one person) for the summary lists.
 */
public class TempAttendanceCountEntity implements Serializable {
    private Integer presentCount;

    private Integer absentCount;

    private Integer totalCount;

    private String date;

    public TempAttendanceCountEntity() {
    }

    public TempAttendanceCountEntity(Integer presentCount, Integer absentCount, Integer totalCount, String date) {
        this.presentCount = presentCount;
        this.absentCount = absentCount;
        this.totalCount = totalCount;
        this.date = date;
    }

    public Integer getPresentCount() {
        return presentCount;
    }

    public Integer getAbsentCount() {
        return absentCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public String getDate() {
        return date;
    }
}
