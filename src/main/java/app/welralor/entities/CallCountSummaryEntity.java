/*
 * Holds one engineer's name together with assigned, pending and completed counts, all stored as
 * text in public fields that can be reached directly or through getters and setters.
 */
package app.welralor.entities;

public class CallCountSummaryEntity {

    /**
     * These are Strings, so summing or comparing counts numerically requires parsing first; all
     * four are null after the no-argument constructor.
     */
    public String EngineerName,Assigned,Pending,Completed;

    public String getEngineerName() {
        return EngineerName;
    }

    public void setEngineerName(String engineerName) {
        EngineerName = engineerName;
    }

    public String getAssigned() {
        return Assigned;
    }

    public void setAssigned(String assigned) {
        Assigned = assigned;
    }

    public String getPending() {
        return Pending;
    }

    public void setPending(String pending) {
        Pending = pending;
    }

    public String getCompleted() {
        return Completed;
    }

    public void setCompleted(String completed) {
        Completed = completed;
    }

    public CallCountSummaryEntity() {
    }

    /**
     * Arguments map to fields by position in the same order as the field declaration.
     */
    public CallCountSummaryEntity(String engineerName, String assigned, String pending, String completed) {
        EngineerName = engineerName;
        Assigned = assigned;
        Pending = pending;
        Completed = completed;
    }
}
