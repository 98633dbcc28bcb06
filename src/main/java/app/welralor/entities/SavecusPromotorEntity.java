/*
 * Carries one customer entry from a promotion activity, built in one step by the constructor. No
 * field has a getter or setter, so after construction the values are reached only by reflection,
 * as Gson does through the annotations. It also inherits whatever state BaseEntity keeps.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The constructor below calls BaseEntity's no-argument constructor implicitly, so that constructor
 * must stay accessible.
 */
public class SavecusPromotorEntity extends BaseEntity implements Serializable {


    @SerializedName("Date")
    private String Date;
    @SerializedName("DailyPromotionDetailId")
    private String DailyPromotionDetailId;
    /**
     * This key and "PromotionActivityId" below differ only in case; JSON keys are case-sensitive,
     * so they are two separate entries, each set from its own constructor argument.
     */
    @SerializedName("promotionactivityid")
    private String promotionactivityid;
    @SerializedName("EmployeeCheckInId")
    private String EmployeeCheckInId;
    @SerializedName("PersonId")
    private String PersonId;
    @SerializedName("CustomerName")
    private String CustomerName;
    @SerializedName("ContactNo")
    private String ContactNo;
    @SerializedName("Email")
    private String Email;
    @SerializedName("PromotionActivityId")
    private String PromotionActivityId;
    @SerializedName("ProductId")
    private String ProductId;
    @SerializedName("DocumentName")
    private String DocumentName;
    @SerializedName("CompanyId")
    private String CompanyId;
    @SerializedName("UserId")
    private String UserId;

    /**
     * All thirteen values are Strings taken in declaration order, so arguments swapped by mistake
     * still compile.
     */
    public  SavecusPromotorEntity (String Date, String DailyPromotionDetailId, String promotionactivityid, String EmployeeCheckInId,
                                                String PersonId, String CustomerName, String ContactNo, String Email, String PromotionActivityId,
                                                String ProductId, String DocumentName, String CompanyId, String UserId )
    {
        this.Date=Date;
        this.DailyPromotionDetailId=DailyPromotionDetailId;
        this.promotionactivityid=promotionactivityid;
        this.EmployeeCheckInId=EmployeeCheckInId;
        this.PersonId=PersonId;
        this.CustomerName=CustomerName;
        this.ContactNo=ContactNo;
        this.Email=Email;
        this.PromotionActivityId=PromotionActivityId;
        this.ProductId=ProductId;
        this.DocumentName=DocumentName;
        this.CompanyId=CompanyId;
        this.UserId=UserId;
    }
}
