/*
 * Stores one call summary row in the TabCallDetailSummary table of WelralorDb as twelve text
 * columns. They cover the call code, customer, product, created and estimated values, status,
 * owner, engineer and a call id. The two constructors differ only in that last column: the
 * eleven-argument one leaves CallID null and the twelve-argument one fills it. There are no
 * accessors, so callers read and write the public fields directly.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name ="TabCallDetailSummary")
public class TabCallDetailSummary extends Model {

    /**
     * Private key, set by neither constructor.
     */
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "CallCode")
    public String CallCode;
    @Column(name = "CustomerName")
    public String CustomerName;
    @Column(name = "Product")
    public String Product;
    @Column(name = "CallCreated")
    public String CallCreated;
    @Column(name = "CallEstimation")
    public String CallEstimation;
    @Column(name = "CallStatus")
    public String CallStatus;
    @Column(name = "OwnerName")
    public String OwnerName;
    @Column(name = "EngineerName")
    public String EngineerName;
    /**
     * StatusId and CallStatus are kept separately as text, and nothing here keeps the two in
     * agreement.
     */
    @Column(name = "StatusId")
    public String StatusId;
    @Column(name = "EngineerCode")
    public String EngineerCode;
    @Column(name = "EngineerId")
    public String EngineerId;
    @Column(name = "CallID")
    public String CallID;

    public TabCallDetailSummary() {}

    /**
     * Use this form only when no call id is known: CallID stays null, and a later write must set
     * the field directly.
     */
    public TabCallDetailSummary(String callCode, String customerName, String product,
                                String callCreated, String callEstimation, String callStatus,
                                String ownerName, String engineerName, String statusId,
                                String engineerCode, String engineerId) {
        this.CallCode = callCode;
        this.CustomerName = customerName;
        this.Product = product;
        this.CallCreated = callCreated;
        this.CallEstimation = callEstimation;
        this.CallStatus = callStatus;
        this.OwnerName = ownerName;
        this.EngineerName = engineerName;
        this.StatusId = statusId;
        this.EngineerCode = engineerCode;
        this.EngineerId = engineerId;
    }

    /**
     * Same order as the eleven-argument form, with callID appended last; all parameters are
     * Strings, so mistakes in order compile silently.
     */
    public TabCallDetailSummary(String callCode, String customerName, String product,
                                String callCreated, String callEstimation, String callStatus,
                                String ownerName, String engineerName, String statusId,
                                String engineerCode, String engineerId, String callID) {
        this.CallCode = callCode;
        this.CustomerName = customerName;
        this.Product = product;
        this.CallCreated = callCreated;
        this.CallEstimation = callEstimation;
        this.CallStatus = callStatus;
        this.OwnerName = ownerName;
        this.EngineerName = engineerName;
        this.StatusId = statusId;
        this.EngineerCode = engineerCode;
        this.EngineerId = engineerId;
        this.CallID = callID;
    }
}
