/*
 * Carries a child company's name and id between Android components as a Parcelable. writeToParcel
 * writes the two strings, and the Parcel constructor reads them back in the same order. CREATOR
 * calls that constructor when a parcel is unpacked.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildCompanyDataEntity implements Parcelable {
    public String Name;
    public String CompanyID;
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }
    public ChildCompanyDataEntity() {
    }

    public ChildCompanyDataEntity(String name, String companyID) {
        Name = name;
        CompanyID = companyID;
    }

    protected ChildCompanyDataEntity(Parcel in) {
        // The read order must match the write order in writeToParcel. Swapping either side would
        // put the name into CompanyID and the id into Name.
        Name = in.readString();
        CompanyID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(CompanyID);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors, which holds while only strings
        // are written.
        return 0;
    }

    /**
     * Android looks this up by the exact name CREATOR as a public static field, so it must keep
     * that name and those modifiers.
     */
    public static final Creator<ChildCompanyDataEntity> CREATOR = new Creator<ChildCompanyDataEntity>() {
        @Override
        public ChildCompanyDataEntity createFromParcel(Parcel in) {
            return new ChildCompanyDataEntity(in);
        }

        @Override
        public ChildCompanyDataEntity[] newArray(int size) {
            return new ChildCompanyDataEntity[size];
        }
    };
}
