/*
 * Holds a list of locations, each an id and a name string, that Gson fills from the JSON "data"
 * array. The accessors are named getArr_data and setArr_data while the field is named data, and
 * both refer to the same list.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetUserLocationMasterListEntity  extends BaseEntity {


@SerializedName("data")
private ArrayList<GetUserLocationMasterListEntity.Data> data;

/**
 * Calls BaseEntity's no-argument constructor implicitly, so success and errorData keep whatever
 * that constructor sets.
 */
public GetUserLocationMasterListEntity(ArrayList<Data> data) {
this.data=data;
}

public GetUserLocationMasterListEntity(boolean success, errordata errorData, ArrayList<GetUserLocationMasterListEntity.Data> arr_data) {
super(success, errorData);
this.data = arr_data;
}

public ArrayList<GetUserLocationMasterListEntity.Data> getArr_data() {
return data;
}

public void setArr_data(ArrayList<GetUserLocationMasterListEntity.Data> arr_data) { this.data = arr_data;
}

/**
 * Inner class, so building one in code needs an enclosing entity, as in entity.new Data(id, name).
 */
public class Data implements Serializable {

public Data(String locationid, String locationname) {
this.locationid = locationid;
this.locationname = locationname;
}

@SerializedName("locationid")
private String locationid;

@SerializedName("locationname")
private String locationname;

public String getLocationid() {
return locationid;
}

public void setLocationid(String locationid) {
this.locationid = locationid;
}

public String getLocationname() {
return locationname;
}

public void setLocationname(String locationname) {
this.locationname = locationname;
}
}
}
