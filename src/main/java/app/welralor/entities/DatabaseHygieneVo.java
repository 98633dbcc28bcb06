/*
 * Holds one hygiene visit record in memory. It has a field id, a customer id, before and after
 * image strings, a remark, feedback, an attendee string, a visit date stored as a long, and a sync
 * flag. It has no JSON annotations. It moves between Android components as a Parcelable:
 * writeToParcel writes it, and the Parcel constructor rebuilds it through CREATOR in the same
 * field order.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class DatabaseHygieneVo implements Parcelable {
    private int fieldId;
    private String customerId;
    private String afterImage;
    private String beforeImage;
    private String remark;
    /**
     * No unit or range is enforced on visitdate. It is written and read as a long, so its full
     * value survives the Parcel.
     */
    private long visitdate;
    private String feedback;
    private String attendBy;
    private boolean isSync;

    public int getFieldId() {
        return fieldId;
    }

    public void setFieldId(int fieldId) {
        this.fieldId = fieldId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getAfterImage() {
        return afterImage;
    }

    public void setAfterImage(String afterImage) {
        this.afterImage = afterImage;
    }

    public String getBeforeImage() {
        return beforeImage;
    }

    public void setBeforeImage(String beforeImage) {
        this.beforeImage = beforeImage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getVisitdate() {
        return visitdate;
    }

    public void setVisitdate(long visitdate) {
        this.visitdate = visitdate;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getAttendBy() {
        return attendBy;
    }

    public void setAttendBy(String attendBy) {
        this.attendBy = attendBy;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    /**
     * Leaves fieldId and visitdate at 0, isSync false and every String null until the setters run.
     */
    public DatabaseHygieneVo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is fieldId, four strings, visitdate, two strings, then the flag. The Parcel
        // constructor must read the same types in the same order; reading visitdate with readInt
        // would misalign every value after it.
        dest.writeInt(this.fieldId);
        dest.writeString(this.customerId);
        dest.writeString(this.afterImage);
        dest.writeString(this.beforeImage);
        dest.writeString(this.remark);
        dest.writeLong(this.visitdate);
        dest.writeString(this.feedback);
        dest.writeString(this.attendBy);
        // The flag takes one byte: 1 for true, 0 for false.
        dest.writeByte(this.isSync ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel step for step. Adding a field means inserting it at the same position
     * on both sides.
     */
    protected DatabaseHygieneVo(Parcel in) {
        this.fieldId = in.readInt();
        this.customerId = in.readString();
        this.afterImage = in.readString();
        this.beforeImage = in.readString();
        this.remark = in.readString();
        this.visitdate = in.readLong();
        this.feedback = in.readString();
        this.attendBy = in.readString();
        // Any nonzero byte counts as true.
        this.isSync = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild records from a Parcel and to allocate arrays of them;
     * createFromParcel hands off to the protected constructor.
     */
    public static final Parcelable.Creator<DatabaseHygieneVo> CREATOR = new Parcelable.Creator<DatabaseHygieneVo>() {
        @Override
        public DatabaseHygieneVo createFromParcel(Parcel source) {
            return new DatabaseHygieneVo(source);
        }

        @Override
        public DatabaseHygieneVo[] newArray(int size) {
            return new DatabaseHygieneVo[size];
        }
    };
}
