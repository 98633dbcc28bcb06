/*
 * Plain holder for one activity's id, title and colour code, with equality decided by the id
 * alone.
 */
package app.welralor.entities;

public class DARSummaryActivityTitleEntity {

    public Integer ActivityId;
    public String ActivityTitle,ColorCode;
    public DARSummaryActivityTitleEntity(Integer activityId, String activityTitle, String colorCode) {
        ActivityId = activityId;
        ActivityTitle = activityTitle;
        ColorCode = colorCode;
    }

    public Integer getActivityId() {
        return ActivityId;
    }

    public void setActivityId(Integer activityId) {
        ActivityId = activityId;
    }

    public String getActivityTitle() {
        return ActivityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        ActivityTitle = activityTitle;
    }

    public String getColorCode() {
        return ColorCode;
    }

    public void setColorCode(String colorCode) {
        ColorCode = colorCode;
    }

    /**
     * Two entries are equal when their ActivityId values are equal; title and colour are ignored.
     * List lookups such as contains or indexOf therefore match on the id.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DARSummaryActivityTitleEntity) {
            DARSummaryActivityTitleEntity c = (DARSummaryActivityTitleEntity) obj;
            return c.ActivityId.equals(this.ActivityId);
        }
        return false;
    }
    /**
     * Leaves the title and colour null. Because equals looks only at the id, an instance built
     * this way still matches a full entry with the same id.
     */
    public DARSummaryActivityTitleEntity(Integer activityId) {
        ActivityId = activityId;
    }

}
