/*
 * Plain holder for one distributor record in the approval flow. It stores the owner's name, email
 * and contact number, two address lines and a pin code, and the distributor's id, name, type and
 * type id. It also stores the channel and channel name, the approval fields and a ready value.
 * Every field is a public String that is also reachable through getters and setters, and the class
 * can be built empty or from all sixteen values at once.
 */
package app.welralor.entities;

public class DistributorApprovalEntity {

    /**
     * Leaves every field null, for callers that fill the record through setters or direct field
     * writes.
     */
    public DistributorApprovalEntity() {
    }

    public String OwnerName;
    public String OwnerEmailID;
    public String AddressLine1;
    public String AddressLine2;
    /**
     * Approval is kept in two strings, isapproved and ApprovalStatus, which are set independently;
     * nothing here keeps them consistent.
     */
    public String isapproved;
    public String Remark;
    public String ChannelName;
    public String ApprovalStatus;
    public String DistributorID;
    public String DistributorName;
    /**
     * The pin code is held as a string, so a code with leading zeros keeps them.
     */
    public String PinCode;
    public String DistributorType;
    public String OwnerContactNo;
    public String DistributorTypeID;
    public String ready;
    /**
     * Channel and ChannelName are separate fields, as are DistributorType and DistributorTypeID,
     * and each is set on its own.
     */
    public String Channel;

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getOwnerEmailID() {
        return OwnerEmailID;
    }

    public void setOwnerEmailID(String ownerEmailID) {
        OwnerEmailID = ownerEmailID;
    }

    public String getAddressLine1() {
        return AddressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        AddressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return AddressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        AddressLine2 = addressLine2;
    }

    /**
     * Getters and setters use lowercase-first names even where the field is capitalised, as
     * getIsapproved for isapproved and getOwnerName for OwnerName.
     */
    public String getIsapproved() {
        return isapproved;
    }

    public void setIsapproved(String isapproved) {
        this.isapproved = isapproved;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getApprovalStatus() {
        return ApprovalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        ApprovalStatus = approvalStatus;
    }

    public String getDistributorID() {
        return DistributorID;
    }

    public void setDistributorID(String distributorID) {
        DistributorID = distributorID;
    }

    public String getDistributorName() {
        return DistributorName;
    }

    public void setDistributorName(String distributorName) {
        DistributorName = distributorName;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public String getDistributorType() {
        return DistributorType;
    }

    public void setDistributorType(String distributorType) {
        DistributorType = distributorType;
    }

    public String getOwnerContactNo() {
        return OwnerContactNo;
    }

    public void setOwnerContactNo(String ownerContactNo) {
        OwnerContactNo = ownerContactNo;
    }

    public String getDistributorTypeID() {
        return DistributorTypeID;
    }

    public void setDistributorTypeID(String distributorTypeID) {
        DistributorTypeID = distributorTypeID;
    }

    public String getReady() {
        return ready;
    }

    public void setReady(String ready) {
        this.ready = ready;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    /**
     * Takes sixteen string parameters in field declaration order; because all of them share one
     * type, the compiler cannot catch two swapped arguments.
     */
    public DistributorApprovalEntity(String ownerName, String ownerEmailID, String addressLine1, String addressLine2, String isapproved, String remark, String channelName, String approvalStatus, String distributorID, String distributorName, String pinCode, String distributorType, String ownerContactNo, String distributorTypeID, String ready, String channel) {
        OwnerName = ownerName;
        OwnerEmailID = ownerEmailID;
        AddressLine1 = addressLine1;
        AddressLine2 = addressLine2;
        // The this prefix is needed here and for ready because the parameter has the same name as
        // the field; without it the parameter would be assigned to itself and the field would stay
        // null.
        this.isapproved = isapproved;
        Remark = remark;
        ChannelName = channelName;
        ApprovalStatus = approvalStatus;
        DistributorID = distributorID;
        DistributorName = distributorName;
        PinCode = pinCode;
        DistributorType = distributorType;
        OwnerContactNo = ownerContactNo;
        DistributorTypeID = distributorTypeID;
        this.ready = ready;
        Channel = channel;
    }
}
