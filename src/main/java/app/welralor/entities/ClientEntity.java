package app.welralor.entities;

/**
 * A plain client record with public fields and matching getters and setters: id, name, contact
 * number, address, branch id and branch name. It has no Gson annotations and no parcel support.
 * Its three constructors fill none, two or all six fields.
 */
public class ClientEntity
{
    public String ClientID;
    public String ClientName;
    public String ContactNum;
    public String ClientAddress;

    /**
     * An int, so a client built without a branch reads 0, not null; a missing branch shows up as
     * 0.
     */
    public int branchid;
    public String branchname;

    public String getClientID() {
        return ClientID;
    }

    public void setClientID(String clientID) {
        ClientID = clientID;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getContactNum() {
        return ContactNum;
    }

    public void setContactNum(String contactNum) {
        ContactNum = contactNum;
    }

    public String getClientAddress() {
        return ClientAddress;
    }

    public void setClientAddress(String clientAddress) {
        ClientAddress = clientAddress;
    }

    public int getBranchid() {
        return branchid;
    }

    public void setBranchid(int branchid) {
        this.branchid = branchid;
    }

    public String getBranchname() {
        return branchname;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public ClientEntity(){

    }

    /**
     * Leaves ContactNum, ClientAddress and branchname null, and branchid 0.
     */
    public ClientEntity(String clientID, String clientName) {
        ClientID = clientID;
        ClientName = clientName;
    }

    /**
     * Arguments follow the field order. branchid is the only int and sits between the address and
     * the branch name.
     */
    public ClientEntity(String clientID, String clientName, String contactNum, String clientAddress, int branchid, String branchname) {
        ClientID = clientID;
        ClientName = clientName;
        ContactNum = contactNum;
        ClientAddress = clientAddress;
        this.branchid = branchid;
        this.branchname = branchname;
    }
}
