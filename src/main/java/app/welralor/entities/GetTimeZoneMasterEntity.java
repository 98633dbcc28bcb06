/*
 * Carries a list of time zone entries that Gson parses from the JSON "data" array. Each Data entry
 * also implements Parcelable, so it can be handed between Android components. Data writes its
 * eight fields to a Parcel in a fixed order, and its Parcel constructor reads them back in that
 * same order, storing the two booleans as single bytes. CREATOR is what the platform calls to
 * rebuild Data objects and arrays from a Parcel.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTimeZoneMasterEntity extends BaseEntity implements Serializable
{

@SerializedName("data")
private ArrayList<Data> arr_data;

public GetTimeZoneMasterEntity(boolean success, errordata errorData, ArrayList<Data> arr_data) {
super(success, errorData);
this.arr_data = arr_data;
}

/**
 * Leaves arr_data null; callers must set it before reading the list.
 */
public GetTimeZoneMasterEntity() {

}

public ArrayList<Data> getArr_data() {
return arr_data;
}

public void setArr_data(ArrayList<Data> arr_data) {
this.arr_data = arr_data;
}

/**
 * Static nested class, so unlike an inner class it needs no enclosing entity to be created or
 * unparcelled.
 */
public static class Data implements Parcelable {
@SerializedName("personid")
private int personid;
@SerializedName("timezonemasterid")
private int timezonemasterid;
@SerializedName("displayname")
private String displayname;
@SerializedName("alias")
private String alias;
@SerializedName("standardname")
private String standardname;
@SerializedName("isdst")
private boolean isdst;

public int getPersonid() {
return personid;
}

public void setPersonid(int personid) {
this.personid = personid;
}

public int getTimezonemasterid() {
return timezonemasterid;
}

public void setTimezonemasterid(int timezonemasterid) {
this.timezonemasterid = timezonemasterid;
}

public String getDisplayname() {
return displayname;
}

public void setDisplayname(String displayname) {
this.displayname = displayname;
}

public String getAlias() {
return alias;
}

public void setAlias(String alias) {
this.alias = alias;
}

public String getStandardname() {
return standardname;
}

public void setStandardname(String standardname) {
this.standardname = standardname;
}

public boolean isIsdst() {
return isdst;
}

public void setIsdst(boolean isdst) {
this.isdst = isdst;
}

public String getOffset() {
return offset;
}

public void setOffset(String offset) {
this.offset = offset;
}

public boolean isIsselected() {
return isselected;
}

public void setIsselected(boolean isselected) {
this.isselected = isselected;
}

@SerializedName("offset")
private String offset;
@SerializedName("isselected")
private boolean isselected;

public Data(int personid, int timezonemasterid, String displayname, String alias, String standardname, boolean isdst, String offset, boolean isselected) {
this.personid = personid;
this.timezonemasterid = timezonemasterid;
this.displayname = displayname;
this.alias = alias;
this.standardname = standardname;
this.isdst = isdst;
this.offset = offset;
this.isselected = isselected;
}

/**
 * Produces ints of 0, null strings and false flags until setters or Gson fill them.
 */
public Data() {
}

/**
 * Must read in exactly the order writeToParcel writes: int, int, three strings, byte, string,
 * byte. A mismatch shifts every later field. Any nonzero byte becomes true.
 */
protected Data(Parcel in) {
this.personid = in.readInt();
this.timezonemasterid=in.readInt();
this.displayname=in.readString();
this.alias=in.readString();
this.standardname=in.readString();
this.isdst=in.readByte()!=0;
this.offset=in.readString();
this.isselected=in.readByte()!=0;
}

@Override
public int describeContents() {
// Returning 0 declares that the parcel holds no special objects such as file descriptors.
return 0;
}

@Override
public void writeToParcel(Parcel dest, int flags) {
dest.writeInt(this.personid);
dest.writeInt(this.timezonemasterid);
dest.writeString(this.displayname);
dest.writeString(this.alias);
dest.writeString(this.standardname);
// Stores true as 1 and false as 0, matching the != 0 test on read.
dest.writeByte((byte) (this.isdst?1:0));
dest.writeString(this.offset);
dest.writeByte((byte) (this.isselected?1:0));
}

/**
 * Parcelable requires this static field; the platform uses it to rebuild Data from a Parcel.
 */
public static final Creator<Data> CREATOR = new Creator<Data>() {
@Override
public Data createFromParcel(Parcel in) {
return new Data(in);
}

@Override
public Data[] newArray(int size) {
// Returns an array of the requested size whose slots are all null.
return new Data[size];
}
};
}
}
