/*
 * Holds group membership rows that Gson parses from the JSON "data" array. Each row links a member
 * id and name to a group id, group name, company id and type, all kept as strings. Data supports
 * both Java serialization and Android Parcel transfer, and its Parcel constructor reads the six
 * strings in the same order writeToParcel writes them.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetUserGroupListEntity extends BaseEntity
{

/**
 * Public as well as exposed by getter and setter, so code may read or replace the list either way.
 */
@SerializedName("data")
public ArrayList<Data> arr_data;

public GetUserGroupListEntity(boolean success, errordata errorData, ArrayList<Data> arr_data) {
super(success, errorData);
this.arr_data = arr_data;
}

public ArrayList<Data> getArr_data() {
return arr_data;
}

public void setArr_data(ArrayList<Data> arr_data) {
this.arr_data = arr_data;
}


public static class Data implements Serializable,Parcelable {


public Data(String groupId, String membername, String memberid, String groupName, String companyId, String type) {
GroupID = groupId;
this.membername = membername;
this.memberid = memberid;
GroupName = groupName;
CompanyID = companyId;
Type = type;
}

/**
 * The lowercase JSON keys differ from the capitalized field names. Gson goes by the annotation, so
 * renaming a field does not change what it maps to.
 */
@SerializedName("groupid")
private String GroupID;
@SerializedName("membername")
private String membername;
@SerializedName("memberid")
private String memberid;
@SerializedName("groupname")
private String GroupName;
@SerializedName("companyid")
private String CompanyID;
@SerializedName("type")
private String Type;

/**
 * The read order must match writeToParcel: group id, member name, member id, group name, company
 * id, type.
 */
protected Data(Parcel in) {
this.GroupID = in.readString();
this.membername = in.readString();
this.memberid = in.readString();
this.GroupName = in.readString();
this.CompanyID = in.readString();
this.Type = in.readString();
}

public static final Creator<Data> CREATOR = new Creator<Data>() {
@Override
public Data createFromParcel(Parcel in) {
return new Data(in);
}

@Override
public Data[] newArray(int size) {
return new Data[size];
}
};

public String getGroupID() {
return GroupID;
}

public void setGroupID(String groupId) {
GroupID = groupId;
}

public String getMembername() {
return membername;
}

public void setMembername(String membername) {
this.membername = membername;
}

public String getMemberid() {
return memberid;
}

public void setMemberid(String memberid) {
this.memberid = memberid;
}

public String getGroupName() {
return GroupName;
}

public void setGroupName(String groupName) {
GroupName = groupName;
}

public String getCompanyID() {
return CompanyID;
}

public void setCompanyID(String companyId) {
CompanyID = companyId;
}

public String getType() {
return Type;
}

public void setType(String type) {
Type = type;
}

@Override
public int describeContents() {
return 0;
}

@Override
public void writeToParcel(Parcel dest, int flags) {
// Any change to this order must be repeated in the Parcel constructor, or the strings land in the
// wrong fields.
dest.writeString(this.GroupID);
dest.writeString(this.membername);
dest.writeString(this.memberid);
dest.writeString(this.GroupName);
dest.writeString(this.CompanyID);
dest.writeString(this.Type);
}
}
}
