/*
 * Holds the six values of a sales source inquiry update, each mapped by its SerializedName
 * annotation to a JSON key equal to its field name, so renaming a Java field leaves the key
 * unchanged.
 */
package app.welralor.RequestEntity;

import com.google.gson.annotations.SerializedName;

public class UpdateSalesSourceInquiryEntity {
    @SerializedName("personid")
    private String personid;
    @SerializedName("companyid")
    private String companyid;
    @SerializedName("sourceinquiryname")
    private String sourceinquiryname;
    @SerializedName("sourceinquiryid")
    private String sourceinquiryid;
    /**
     * Unlike the other fields this is a primitive int, so it is always present as a number and can
     * never be null.
     */
    @SerializedName("isreference")
    private int isreference;
    @SerializedName("sourcetype")
    private String sourcetype;


    public UpdateSalesSourceInquiryEntity(String personid, String companyid, String sourceinquiryname,
                                          String sourceinquiryid, int isreference, String sourcetype) {
        this.personid = personid;
        this.companyid = companyid;
        this.sourceinquiryname = sourceinquiryname;
        this.sourceinquiryid = sourceinquiryid;
        this.isreference = isreference;
        this.sourcetype = sourcetype;
    }

}
