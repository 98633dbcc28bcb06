/*
 * Holds a timeline response as Gson maps it from JSON. The top-level "data" array becomes a list
 * of Data entries, and each entry pairs a date string with its own "timelinedata" array of
 * TimelineData records. Every value inside a record is kept as a String, so any parsing of dates,
 * ids or colors is left to the caller. Data and TimelineData are non-static inner classes, so each
 * instance holds a reference to its enclosing object. Java serialization of a TimelineData
 * therefore also writes its Data and the outer entity, which all implement Serializable.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTimeLineViewEntity extends BaseEntity implements Serializable
{

/**
 * Gson fills this from the JSON key "data". Nothing here assigns a default list, so callers should
 * expect null when the response omits the key.
 */
@SerializedName("data")
private ArrayList<Data> arr_data;

/**
 * Hands success and errorData to BaseEntity and keeps the given list itself, not a copy, so later
 * changes to that list show through getArr_data.
 */
public GetTimeLineViewEntity(boolean success, errordata errorData, ArrayList<GetTimeLineViewEntity.Data> arr_data) {
super(success, errorData);
this.arr_data = arr_data;
}

public ArrayList<Data> getArr_data() {
return arr_data;
}

public void setArr_data(ArrayList<Data> arr_data) {
this.arr_data = arr_data;
}

/**
 * One date group: a date string plus the timeline records listed under it.
 */
public class Data implements Serializable {

@SerializedName("date")
private String date;

public Data(String date, ArrayList<TimelineData> arr_timeline_data) {
this.date = date;
this.arr_timeline_data = arr_timeline_data;
}

/**
 * Declared after the constructor, but source order has no effect; Gson matches the field by the
 * "timelinedata" key alone.
 */
@SerializedName("timelinedata")
private ArrayList<TimelineData> arr_timeline_data;

public String getDate() {
return date;
}

public void setDate(String date) {
this.date = date;
}

public ArrayList<TimelineData> getArr_timeline_data() {
return arr_timeline_data;
}

public void setArr_timeline_data(ArrayList<TimelineData> arr_timeline_data) {
this.arr_timeline_data = arr_timeline_data;
}

/**
 * A single timeline record. Being an inner class of Data, it can only be built in code through a
 * Data instance, as in data.new TimelineData(...).
 */
public class TimelineData implements Serializable {
@SerializedName("timelinedataid")
private String timelinedataid;

/**
 * Takes ten Strings by position. Because every parameter has the same type, swapping two arguments
 * still compiles and silently stores values in the wrong fields.
 */
public TimelineData(String timelinedataid, String timelinedataname, String timelinetypename, String timelinetypecode, String timelinedate, String timelinestatusid, String timelinestatus, String timelinestatuscolor, String timelinelastactivity, String timelinecolorcode) {
this.timelinedataid = timelinedataid;
this.timelinedataname = timelinedataname;
this.timelinetypename = timelinetypename;
this.timelinetypecode = timelinetypecode;
this.timelinedate = timelinedate;
this.timelinestatusid = timelinestatusid;
this.timelinestatus = timelinestatus;
this.timelinestatuscolor = timelinestatuscolor;
this.timelinelastactivity = timelinelastactivity;
this.timelinecolorcode = timelinecolorcode;
}

@SerializedName("timelinedataname")
private String timelinedataname;
@SerializedName("timelinetypename")
private String timelinetypename;
@SerializedName("timelinetypecode")
private String timelinetypecode;
@SerializedName("timelinedate")
private String timelinedate;
@SerializedName("timelinestatusid")
private String timelinestatusid;
@SerializedName("timelinestatus")
private String timelinestatus;

public String getTimelinedataid() {
return timelinedataid;
}

public void setTimelinedataid(String timelinedataid) {
this.timelinedataid = timelinedataid;
}

public String getTimelinedataname() {
return timelinedataname;
}

public void setTimelinedataname(String timelinedataname) {
this.timelinedataname = timelinedataname;
}

public String getTimelinetypename() {
return timelinetypename;
}

public void setTimelinetypename(String timelinetypename) {
this.timelinetypename = timelinetypename;
}

public String getTimelinetypecode() {
return timelinetypecode;
}

public void setTimelinetypecode(String timelinetypecode) {
this.timelinetypecode = timelinetypecode;
}

public String getTimelinedate() {
return timelinedate;
}

public void setTimelinedate(String timelinedate) {
this.timelinedate = timelinedate;
}

public String getTimelinestatusid() {
return timelinestatusid;
}

public void setTimelinestatusid(String timelinestatusid) {
this.timelinestatusid = timelinestatusid;
}

public String getTimelinestatus() {
return timelinestatus;
}

public void setTimelinestatus(String timelinestatus) {
this.timelinestatus = timelinestatus;
}

public String getTimelinestatuscolor() {
return timelinestatuscolor;
}

public void setTimelinestatuscolor(String timelinestatuscolor) {
this.timelinestatuscolor = timelinestatuscolor;
}

public String getTimelinelastactivity() {
return timelinelastactivity;
}

public void setTimelinelastactivity(String timelinelastactivity) {
this.timelinelastactivity = timelinelastactivity;
}

public String getTimelinecolorcode() {
return timelinecolorcode;
}

public void setTimelinecolorcode(String timelinecolorcode) {
this.timelinecolorcode = timelinecolorcode;
}

/**
 * These three fields sit after the accessors, yet Gson still maps them by their annotated keys
 * like the others.
 */
@SerializedName("timelinestatuscolor")
private String timelinestatuscolor;
@SerializedName("timelinelastactivity")
private String timelinelastactivity;
@SerializedName("timelinecolorcode")
private String timelinecolorcode;
}
}
}
