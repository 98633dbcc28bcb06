/*
 * Carries one approval record of twelve String fields and lets Android move it between components
 * as a Parcelable. writeToParcel writes the twelve fields in a fixed order, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The two
 * sequences must stay aligned, because a Parcel stores no field names. The fields are public, so
 * code can read or change them without going through the accessors.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaveApprovalEntity implements Parcelable {
    public String Name;
    public String EmployeeId;
    public String EmployeeCheckinID;
    public String Remarks;
    public String CheckinDatetime;
    public String RemarkWorkLeave;
    public String ApprovedOn;
    public String ApprovalStatus;

    /**
     * Android looks up this static CREATOR field by name to rebuild objects from a Parcel; without
     * it, unparceling this type fails.
     */
    public static final Creator<LeaveApprovalEntity> CREATOR = new Creator<LeaveApprovalEntity>() {
        @Override
        public LeaveApprovalEntity createFromParcel(Parcel in) {
            return new LeaveApprovalEntity(in);
        }

        @Override
        public LeaveApprovalEntity[] newArray(int size) {
            return new LeaveApprovalEntity[size];
        }
    };

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getEmployeeCheckinID() {
        return EmployeeCheckinID;
    }

    public void setEmployeeCheckinID(String employeeCheckinID) {
        EmployeeCheckinID = employeeCheckinID;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getCheckinDatetime() {
        return CheckinDatetime;
    }

    public void setCheckinDatetime(String checkinDatetime) {
        CheckinDatetime = checkinDatetime;
    }

    public String getRemarkWorkLeave() {
        return RemarkWorkLeave;
    }

    public void setRemarkWorkLeave(String remarkWorkLeave) {
        RemarkWorkLeave = remarkWorkLeave;
    }

    public String getApprovedOn() {
        return ApprovedOn;
    }

    public void setApprovedOn(String approvedOn) {
        ApprovedOn = approvedOn;
    }

    public String getApprovalStatus() {
        return ApprovalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        ApprovalStatus = approvalStatus;
    }

    public String getReady() {
        return ready;
    }

    public void setReady(String ready) {
        this.ready = ready;
    }

    public String getApprovedBy() {
        return ApprovedBy;
    }

    public void setApprovedBy(String approvedBy) {
        ApprovedBy = approvedBy;
    }

    public String getEntrytype() {
        return Entrytype;
    }

    public void setEntrytype(String entrytype) {
        Entrytype = entrytype;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    /**
     * Although declared after the accessors, these four take positions nine to twelve in the
     * parcel order: ready, ApprovedBy, Entrytype, Detail.
     */
    public String ready;
    public String ApprovedBy;
    public String Entrytype;
    public String Detail;

    /**
     * Leaves every field null. A null String survives a parcel round trip, because
     * Parcel.writeString accepts null and readString returns it.
     */
    public LeaveApprovalEntity() {
    }

    public LeaveApprovalEntity(String name, String employeeId, String employeeCheckinID, String remarks, String checkinDatetime, String remarkWorkLeave, String approvedOn, String approvalStatus, String ready, String approvedBy, String entrytype, String detail) {
        Name = name;
        EmployeeId = employeeId;
        EmployeeCheckinID = employeeCheckinID;
        Remarks = remarks;
        CheckinDatetime = checkinDatetime;
        RemarkWorkLeave = remarkWorkLeave;
        ApprovedOn = approvedOn;
        ApprovalStatus = approvalStatus;
        this.ready = ready;
        ApprovedBy = approvedBy;
        Entrytype = entrytype;
        Detail = detail;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same position in
     * both methods; otherwise every later field shifts, and an extra read inserted after Remarks
     * would put CheckinDatetime's text into the wrong field.
     */
    protected LeaveApprovalEntity(Parcel in) {
        Name = in.readString();
        EmployeeId = in.readString();
        EmployeeCheckinID = in.readString();
        Remarks = in.readString();
        CheckinDatetime = in.readString();
        RemarkWorkLeave = in.readString();
        ApprovedOn = in.readString();
        ApprovalStatus = in.readString();
        ready = in.readString();
        ApprovedBy = in.readString();
        Entrytype = in.readString();
        Detail = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(EmployeeId);
        dest.writeString(EmployeeCheckinID);
        dest.writeString(Remarks);
        dest.writeString(CheckinDatetime);
        dest.writeString(RemarkWorkLeave);
        dest.writeString(ApprovedOn);
        dest.writeString(ApprovalStatus);
        dest.writeString(ready);
        dest.writeString(ApprovedBy);
        dest.writeString(Entrytype);
        dest.writeString(Detail);
    }
}
