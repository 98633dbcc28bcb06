/*
 * Holds one client record as thirteen text columns of the TabClientMaster table in WelralorDb. The
 * columns cover identity, contact details, address, tax number, birth date and the created and
 * modified audit fields. Values are set only through the thirteen-argument constructor or by
 * writing the public fields, since the class has no accessors.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class , name = "TabClientMaster")
public class TabClientMaster extends Model {

    /**
     * Private key, left unassigned by both constructors.
     */
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "ClientID")
    public String ClientID;
    @Column(name = "CompanyId")
    public String CompanyId;
    @Column(name = "ClientName")
    public String ClientName;
    @Column(name = "ContactPerson")
    public String ContactPerson;
    @Column(name = "ContactNum")
    public String ContactNum;
    @Column(name = "Email")
    public String Email;
    @Column(name = "ClientAddress")
    public String ClientAddress;
    @Column(name = "PanNo")
    public String PanNo;
    /**
     * Birth date kept as free text, with no format check.
     */
    @Column(name = "DOB")
    public String DOB;
    /**
     * The four audit columns are plain inputs; nothing in this class fills or updates them when a
     * row changes.
     */
    @Column(name = "CreatedBy")
    public String CreatedBy;
    @Column(name = "CreatedDate")
    public String CreatedDate;
    @Column(name = "ModifiedBy")
    public String ModifiedBy;
    @Column(name = "ModifiedDate")
    public String ModifiedDate;

    public TabClientMaster() {

    }

    /**
     * Thirteen Strings in column order, so a swapped pair still compiles and stores each value in
     * the wrong column.
     */
    public TabClientMaster(String clientID, String companyId, String clientName,
                           String contactPerson, String contactNum, String email,
                           String clientAddress, String panNo, String DOB,
                           String createdBy, String createdDate, String modifiedBy,
                           String modifiedDate) {
        this.ClientID = clientID;
        this.CompanyId = companyId;
        this.ClientName = clientName;
        this.ContactPerson = contactPerson;
        this.ContactNum = contactNum;
        this.Email = email;
        this.ClientAddress = clientAddress;
        this.PanNo = panNo;
        this.DOB = DOB;
        this.CreatedBy = createdBy;
        this.CreatedDate = createdDate;
        this.ModifiedBy = modifiedBy;
        this.ModifiedDate = modifiedDate;
    }
}
