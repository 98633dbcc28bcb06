/*
 * A plain pair of strings, a supplement reason's name and id, with public fields plus getters and
 * setters. It has no Gson annotations and is not Serializable. Any JSON mapping takes its keys
 * from the capitalized field names under whatever naming policy is in use.
 */
package app.welralor.entities;

public class SupplementReasonEntity {


    public String getSupplementReasonName() {
        return SupplementReasonName;
    }

    public void setSupplementReasonName(String supplementReasonName) {
        SupplementReasonName = supplementReasonName;
    }

    public String getSupplementReasonId() {
        return SupplementReasonId;
    }

    public void setSupplementReasonId(String supplementReasonId) {
        SupplementReasonId = supplementReasonId;
    }

    public String SupplementReasonName;
    public String SupplementReasonId;


    public SupplementReasonEntity()
    {}

    /**
     * Takes the name first and the id second. Both are Strings, so swapped arguments compile
     * without warning.
     */
    public SupplementReasonEntity(String supplementReasonName, String supplementReasonId) {
        SupplementReasonName = supplementReasonName;
        SupplementReasonId = supplementReasonId;
    }
}
