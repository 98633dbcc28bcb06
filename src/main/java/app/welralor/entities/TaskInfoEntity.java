/*
 * Carries three strings, an employee, the ReadWhen value and a profile image reference, which Gson
 * maps from the JSON keys Employee, ReadWhen and profileimage. The object can be passed on by Java
 * serialization or as an Android Parcel.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskInfoEntity implements Serializable, Parcelable {
    @SerializedName("Employee")
    public String Employee;
    @SerializedName("ReadWhen")
    public String ReadWhen;
    @SerializedName("profileimage")
    public String profileimage;

    public TaskInfoEntity(){

    }

    public TaskInfoEntity(String employee, String readWhen, String profileimage) {
        Employee = employee;
        ReadWhen = readWhen;
        this.profileimage = profileimage;
    }

    public  String getEmployee() {
        return Employee;
    }

    public  void setEmployee(String employee) {
        Employee = employee;
    }

    public  String getReadWhen() {
        return ReadWhen;
    }

    public  void setReadWhen(String readWhen) {
        ReadWhen = readWhen;
    }

    public  String getProfileimage() {
        return profileimage;
    }

    public void setProfileimage(String profileimage) {
        this.profileimage = profileimage;
    }

    /**
     * Reads the strings in the same order that writeToParcel writes them; adding a field means
     * changing both methods in step, or values shift into the wrong fields.
     */
    protected TaskInfoEntity(Parcel in) {
        Employee = in.readString();
        ReadWhen = in.readString();
        profileimage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Employee);
        dest.writeString(ReadWhen);
        dest.writeString(profileimage);
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<TaskInfoEntity> CREATOR = new Creator<TaskInfoEntity>() {
        @Override
        public TaskInfoEntity createFromParcel(Parcel in) {
            return new TaskInfoEntity(in);
        }

        @Override
        public TaskInfoEntity[] newArray(int size) {
            return new TaskInfoEntity[size];
        }
    };
}
