/*
 * Holds four integer ids and a policy number, all set once by the constructor. No getter or setter
 * exposes them, so only reflection-based tools can read them.
 */
package app.welralor.entities;

import java.io.Serializable;

public class SaveInsuranceDataModalClass implements Serializable {
    private int personid,companyid,memberid,memberinsuranceid;

    private String policynumber;


    public SaveInsuranceDataModalClass(int personid, int companyid, int memberid, int memberinsuranceid, String policynumber) {

        this.personid = personid;
        this.companyid = companyid;
        this.memberid = memberid;
        this.memberinsuranceid = memberinsuranceid;
        this.policynumber = policynumber;
    }
}
