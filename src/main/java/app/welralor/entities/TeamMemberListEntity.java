/*
 * Represents one selectable team member, which can be passed between Android components as a
 * Parcelable or mapped by Gson from JSON. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: personid, personname, profileimage, then the check flag. A Parcel is
 * read back by position, not by name.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeamMemberListEntity implements Serializable, Parcelable {

    @SerializedName("personid")
    private String personid;
    @SerializedName("personname")
    private String personname;
    @SerializedName("profileimage")
    private String profileimage;
    /**
     * Gson reads this from the capitalized key "IsChecked"; a missing key leaves it false.
     */
    @SerializedName("IsChecked")
    private boolean IsChecked;

    public String getPersonid() {
        return personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getPersonname() {
        return personname;
    }

    public void setPersonname(String personname) {
        this.personname = personname;
    }

    public String getProfileimage() {
        return profileimage;
    }

    public void setProfileimage(String profileimage) {
        this.profileimage = profileimage;
    }

    public Boolean getChecked() {
        return IsChecked;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so it must not be null; the
     * constructor has the same requirement.
     */
    public void setChecked(Boolean checked) {
        IsChecked = checked;
    }

    public TeamMemberListEntity(String personid, String personname, String profileimage, Boolean isChecked) {
        this.personid = personid;
        this.personname = personname;
        this.profileimage = profileimage;
        this.IsChecked = isChecked;
    }

    protected TeamMemberListEntity(Parcel in) {
        personid = in.readString();
        personname = in.readString();
        profileimage = in.readString();
        // Any nonzero byte reads back as true; writeToParcel only ever writes 1 or 0.
        IsChecked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(personid);
        dest.writeString(personname);
        dest.writeString(profileimage);
        dest.writeByte((byte) (IsChecked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to create typed arrays of a given
     * size.
     */
    public static final Creator<TeamMemberListEntity> CREATOR = new Creator<TeamMemberListEntity>() {
        @Override
        public TeamMemberListEntity createFromParcel(Parcel in) {
            return new TeamMemberListEntity(in);
        }

        @Override
        public TeamMemberListEntity[] newArray(int size) {
            return new TeamMemberListEntity[size];
        }
    };
}
