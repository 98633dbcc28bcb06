/*
 * Models a server response listing visits, mapped from JSON by Gson through the @SerializedName
 * keys: the outer entity carries the BaseEntity success and error parts plus a list of Data
 * records. Each Data record nests its own lists of ContactPersonData and DeliverableData. Data and
 * both nested types implement Parcelable so records can be put into an Android Parcel, for example
 * an Intent or Bundle, and rebuilt on the other side. Every parcel constructor reads fields in
 * exactly the order its writeToParcel writes them. Nullable Booleans and lists are preceded by a
 * marker byte, so the reader knows whether a value or null follows.
 */
package app.welralor.entitiesCRM;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Top-level response wrapper, Java-Serializable, whose payload is the "data" array of the JSON
 * body; the success and error parts are stored by the BaseEntity super constructor.
 */
public class ForeignTourVisitListEntity extends BaseEntity implements Serializable {
    /**
     * Filled by Gson from the "data" key and left null when that key is missing, so callers must
     * null-check before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * No-argument constructor that Gson can use to create the instance before it sets fields by
     * reflection; all fields start null.
     */
    public ForeignTourVisitListEntity() {
    }

    /**
     * Hands success and error to BaseEntity first, then keeps the caller's list by reference, so
     * later changes to that list show up in this entity.
     */
    public ForeignTourVisitListEntity(boolean success, BaseEntity.errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items here changes this
     * entity's data.
     */
    public ArrayList<ForeignTourVisitListEntity.Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<ForeignTourVisitListEntity.Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * One visit record, filled from one element of the "data" array; all scalar fields are kept as
     * strings exactly as they arrive, including dates and ids.
     */
    public static class Data implements Parcelable {
        @SerializedName("foreignvisitid")
        public String foreignvisitid;
        @SerializedName("foreigncustomercategoryid")
        public String foreigncustomercategoryid;
        @SerializedName("foreigncustomerid")
        public String foreigncustomerid;
        @SerializedName("foreigncustomername")
        public String foreigncustomername;
        @SerializedName("startdate")
        public String startdate;
        @SerializedName("enddate")
        public String enddate;
        @SerializedName("foreigntourplanid")
        public String foreigntourplanid;
        @SerializedName("foreigncustomertypeid")
        public String foreigncustomertypeid;
        @SerializedName("color")
        public String color;
        @SerializedName("typename")
        public String typename;

        /**
         * Boxed Boolean so a missing or null JSON value stays null rather than becoming false; the
         * parcel code keeps this three-way state with a dedicated byte.
         */
        @SerializedName("ischeckin")
        public Boolean ischeckin;
        @SerializedName("isplanned")
        public Boolean isplanned;

        /**
         * Id and display text of the visit objective are kept as separate fields and are set
         * independently.
         */
        @SerializedName("visitobjectiveid")
        public String visitobjectiveid;
        @SerializedName("visitobjective")
        public String visitobjective;

        @SerializedName("remark")
        public String remark;

        @SerializedName("foreignwayforward")
        public String foreignwayforward;

        @SerializedName("cancelcomment")
        public String cancelcomment;

        @SerializedName("jointvisitorid")
        public String jointvisitorid;
        @SerializedName("jointvisitorname")
        public String jointvisitorname;
        @SerializedName("visitorname")
        public String visitorname;
        @SerializedName("nextvisitdate")
        public String nextvisitdate;
        @SerializedName("nextvisitobjectives")
        public String nextvisitobjectives;
        @SerializedName("nextvisitobjectivename")
        public String nextvisitobjectivename;

        /**
         * Has no constructor parameter, getter or setter; it gets a value only from Gson, a direct
         * field write, or the parcel constructor, and writeToParcel still carries it.
         */
        @SerializedName("foreigntourid")
        public String foreigntourid;

        /**
         * Nested contact list from "contactpersondata"; null when the key is absent, and the
         * parcel code writes a marker byte so null and an empty list survive the round trip as
         * different values.
         */
        @SerializedName("contactpersondata")
        public ArrayList<ContactPersonData> arr_contact_person;
        /**
         * Nested deliverable list from "deliverabledata"; it follows the same null-versus-empty
         * rules as the contact list.
         */
        @SerializedName("deliverabledata")
        public ArrayList<DeliverableData> arr_deliverable_data;

        public String getForeignvisitid() {
            return foreignvisitid;
        }

        public void setForeignvisitid(String foreignvisitid) {
            this.foreignvisitid = foreignvisitid;
        }

        public String getForeigncustomercategoryid() {
            return foreigncustomercategoryid;
        }

        public void setForeigncustomercategoryid(String foreigncustomercategoryid) {
            this.foreigncustomercategoryid = foreigncustomercategoryid;
        }

        public String getForeigncustomerid() {
            return foreigncustomerid;
        }

        public void setForeigncustomerid(String foreigncustomerid) {
            this.foreigncustomerid = foreigncustomerid;
        }

        public String getForeigncustomername() {
            return foreigncustomername;
        }

        public void setForeigncustomername(String foreigncustomername) {
            this.foreigncustomername = foreigncustomername;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getForeigntourplanid() {
            return foreigntourplanid;
        }

        public void setForeigntourplanid(String foreigntourplanid) {
            this.foreigntourplanid = foreigntourplanid;
        }

        public String getForeigncustomertypeid() {
            return foreigncustomertypeid;
        }

        public void setForeigncustomertypeid(String foreigncustomertypeid) {
            this.foreigncustomertypeid = foreigncustomertypeid;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public ArrayList<ContactPersonData> getArr_contact_person() {
            return arr_contact_person;
        }

        public void setArr_contact_person(ArrayList<ContactPersonData> arr_contact_person) {
            this.arr_contact_person = arr_contact_person;
        }

        public Boolean getIscheckin() {
            return ischeckin;
        }

        public void setIscheckin(Boolean ischeckin) {
            this.ischeckin = ischeckin;
        }

        public Boolean getIsplanned() {
            return isplanned;
        }

        public void setIsplanned(Boolean isplanned) {
            this.isplanned = isplanned;
        }

        public String getVisitobjectiveid() {
            return visitobjectiveid;
        }

        public void setVisitobjectiveid(String visitobjectiveid) {
            this.visitobjectiveid = visitobjectiveid;
        }

        public String getVisitobjective() {
            return visitobjective;
        }

        public void setVisitobjective(String visitobjective) {
            this.visitobjective = visitobjective;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getForeignwayforward() {
            return foreignwayforward;
        }

        public void setForeignwayforward(String foreignwayforward) {
            this.foreignwayforward = foreignwayforward;
        }

        public String getCancelcomment() {
            return cancelcomment;
        }

        public void setCancelcomment(String cancelcomment) {
            this.cancelcomment = cancelcomment;
        }

        public String getJointvisitorid() {
            return jointvisitorid;
        }

        public void setJointvisitorid(String jointvisitorid) {
            this.jointvisitorid = jointvisitorid;
        }

        public String getJointvisitorname() {
            return jointvisitorname;
        }

        public void setJointvisitorname(String jointvisitorname) {
            this.jointvisitorname = jointvisitorname;
        }

        public String getNextvisitdate() {
            return nextvisitdate;
        }

        public void setNextvisitdate(String nextvisitdate) {
            this.nextvisitdate = nextvisitdate;
        }

        public String getNextvisitobjectives() {
            return nextvisitobjectives;
        }

        public void setNextvisitobjectives(String nextvisitobjectives) {
            this.nextvisitobjectives = nextvisitobjectives;
        }

        public String getNextvisitobjectivename() {
            return nextvisitobjectivename;
        }

        public void setNextvisitobjectivename(String nextvisitobjectivename) {
            this.nextvisitobjectivename = nextvisitobjectivename;
        }

        public ArrayList<DeliverableData> getArr_deliverable_data() {
            return arr_deliverable_data;
        }

        public void setArr_deliverable_data(ArrayList<DeliverableData> arr_deliverable_data) {
            this.arr_deliverable_data = arr_deliverable_data;
        }

        public String getVisitorname() {
            return visitorname;
        }

        public void setVisitorname(String visitorname) {
            this.visitorname = visitorname;
        }

        /**
         * Positional constructor without a visitorname parameter, so visitorname and foreigntourid
         * stay null; the two lists are kept by reference.
         */
        public Data(String foreignvisitid, String foreigncustomercategoryid, String foreigncustomerid, String foreigncustomername, String startdate, String enddate, String foreigntourplanid, String foreigncustomertypeid, String color, String typename, Boolean ischeckin, Boolean isplanned, String visitobjectiveid, String visitobjective, String remark, String foreignwayforward, String cancelcomment, String jointvisitorid, String jointvisitorname, String nextvisitdate, String nextvisitobjectives, String nextvisitobjectivename, ArrayList<ContactPersonData> arr_contact_person, ArrayList<DeliverableData> arr_deliverable_data) {
            this.foreignvisitid = foreignvisitid;
            this.foreigncustomercategoryid = foreigncustomercategoryid;
            this.foreigncustomerid = foreigncustomerid;
            this.foreigncustomername = foreigncustomername;
            this.startdate = startdate;
            this.enddate = enddate;
            this.foreigntourplanid = foreigntourplanid;
            this.foreigncustomertypeid = foreigncustomertypeid;
            this.color = color;
            this.typename = typename;
            this.ischeckin = ischeckin;
            this.isplanned = isplanned;
            this.visitobjectiveid = visitobjectiveid;
            this.visitobjective = visitobjective;
            this.remark = remark;
            this.foreignwayforward = foreignwayforward;
            this.cancelcomment = cancelcomment;
            this.jointvisitorid = jointvisitorid;
            this.jointvisitorname = jointvisitorname;
            this.nextvisitdate = nextvisitdate;
            this.nextvisitobjectives = nextvisitobjectives;
            this.nextvisitobjectivename = nextvisitobjectivename;
            this.arr_contact_person = arr_contact_person;
            this.arr_deliverable_data = arr_deliverable_data;
        }

        /**
         * Same as the previous constructor plus visitorname, placed between jointvisitorname and
         * nextvisitdate; every neighbouring parameter is a String, so swapped arguments still
         * compile and silently land in the wrong fields.
         */
        public Data(String foreignvisitid, String foreigncustomercategoryid, String foreigncustomerid, String foreigncustomername, String startdate, String enddate, String foreigntourplanid, String foreigncustomertypeid, String color, String typename, Boolean ischeckin, Boolean isplanned, String visitobjectiveid, String visitobjective, String remark, String foreignwayforward, String cancelcomment, String jointvisitorid, String jointvisitorname, String visitorname, String nextvisitdate, String nextvisitobjectives, String nextvisitobjectivename, ArrayList<ContactPersonData> arr_contact_person, ArrayList<DeliverableData> arr_deliverable_data) {
            this.foreignvisitid = foreignvisitid;
            this.foreigncustomercategoryid = foreigncustomercategoryid;
            this.foreigncustomerid = foreigncustomerid;
            this.foreigncustomername = foreigncustomername;
            this.startdate = startdate;
            this.enddate = enddate;
            this.foreigntourplanid = foreigntourplanid;
            this.foreigncustomertypeid = foreigncustomertypeid;
            this.color = color;
            this.typename = typename;
            this.ischeckin = ischeckin;
            this.isplanned = isplanned;
            this.visitobjectiveid = visitobjectiveid;
            this.visitobjective = visitobjective;
            this.remark = remark;
            this.foreignwayforward = foreignwayforward;
            this.cancelcomment = cancelcomment;
            this.jointvisitorid = jointvisitorid;
            this.jointvisitorname = jointvisitorname;
            this.visitorname = visitorname;
            this.nextvisitdate = nextvisitdate;
            this.nextvisitobjectives = nextvisitobjectives;
            this.nextvisitobjectivename = nextvisitobjectivename;
            this.arr_contact_person = arr_contact_person;
            this.arr_deliverable_data = arr_deliverable_data;
        }

        /**
         * Empty constructor for Gson and for callers that fill fields one by one.
         */
        public Data() {
        }


        /**
         * Rebuilds a record from a Parcel by reading values in the exact sequence writeToParcel
         * wrote them; adding, removing or reordering a field on only one side shifts every later
         * read and corrupts the record.
         */
        protected Data(Parcel in) {
            foreignvisitid = in.readString();
            foreigncustomercategoryid = in.readString();
            foreigncustomerid = in.readString();
            foreigncustomername = in.readString();
            startdate = in.readString();
            enddate = in.readString();
            foreigntourplanid = in.readString();
            foreigncustomertypeid = in.readString();
            color = in.readString();
            typename = in.readString();
            // Decodes the three-state byte written by writeToParcel: 0x02 gives null, 0x00 gives
            // false, and any other value, normally 0x01, gives true.
            byte ischeckinVal = in.readByte();
            ischeckin = ischeckinVal == 0x02 ? null : ischeckinVal != 0x00;
            // Read right after ischeckin's byte because writeToParcel writes the two flag bytes
            // back to back before visitobjectiveid.
            byte isplannedVal = in.readByte();
            isplanned = isplannedVal == 0x02 ? null : isplannedVal != 0x00;
            visitobjectiveid = in.readString();
            visitobjective = in.readString();
            remark = in.readString();
            foreignwayforward = in.readString();
            cancelcomment = in.readString();
            jointvisitorid = in.readString();
            jointvisitorname = in.readString();
            visitorname = in.readString();
            nextvisitdate = in.readString();
            nextvisitobjectives = in.readString();
            nextvisitobjectivename = in.readString();
            // Read after nextvisitobjectivename and before the list markers, matching where
            // writeToParcel puts it.
            foreigntourid = in.readString();
            // A 0x01 marker means a list follows, so an empty list is rebuilt as empty; 0x00 means
            // the list was null and nothing else was written for it.
            if (in.readByte() == 0x01) {
                arr_contact_person = new ArrayList<ContactPersonData>();
                // readList appends into the new list, using ContactPersonData's class loader so
                // each element can be found and rebuilt through its CREATOR.
                in.readList(arr_contact_person, ContactPersonData.class.getClassLoader());
            } else {
                arr_contact_person = null;
            }
            if (in.readByte() == 0x01) {
                arr_deliverable_data = new ArrayList<DeliverableData>();
                // Same pattern for deliverables, using DeliverableData's class loader.
                in.readList(arr_deliverable_data, DeliverableData.class.getClassLoader());
            } else {
                arr_deliverable_data = null;
            }
        }

        /**
         * Writes the record field by field; this sequence is the wire format that the Parcel
         * constructor depends on, so both methods must always be changed together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(foreignvisitid);
            dest.writeString(foreigncustomercategoryid);
            dest.writeString(foreigncustomerid);
            dest.writeString(foreigncustomername);
            dest.writeString(startdate);
            dest.writeString(enddate);
            dest.writeString(foreigntourplanid);
            dest.writeString(foreigncustomertypeid);
            dest.writeString(color);
            dest.writeString(typename);
            // Encodes the nullable Boolean as one byte, 0x02 for null, 0x01 for true and 0x00 for
            // false, because a plain boolean write could not represent null.
            if (ischeckin == null) {
                dest.writeByte((byte) (0x02));
            } else {
                dest.writeByte((byte) (ischeckin ? 0x01 : 0x00));
            }
            if (isplanned == null) {
                dest.writeByte((byte) (0x02));
            } else {
                dest.writeByte((byte) (isplanned ? 0x01 : 0x00));
            }
            dest.writeString(visitobjectiveid);
            dest.writeString(visitobjective);
            dest.writeString(remark);
            dest.writeString(foreignwayforward);
            dest.writeString(cancelcomment);
            dest.writeString(jointvisitorid);
            dest.writeString(jointvisitorname);
            dest.writeString(visitorname);
            dest.writeString(nextvisitdate);
            dest.writeString(nextvisitobjectives);
            dest.writeString(nextvisitobjectivename);
            // Written even though no constructor sets it, so a value assigned by Gson or by hand
            // still survives parcelling.
            dest.writeString(foreigntourid);
            // The marker byte comes before the list so the reader knows whether to read a list at
            // all; writeList then writes the size and each ContactPersonData element.
            if (arr_contact_person == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeList(arr_contact_person);
            }
            // Same marker-then-list encoding for deliverables, after the contact list to match the
            // read order.
            if (arr_deliverable_data == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeList(arr_deliverable_data);
            }
        }

        /**
         * Returns 0 because the record holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Static CREATOR that Android looks up by name to rebuild Data from a Parcel and to
         * allocate typed arrays; renaming it or making it non-static breaks unparcelling.
         */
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

        /**
         * One contact person attached to a visit, both Serializable and Parcelable; its parcel
         * form is just its two strings.
         */
        public static class ContactPersonData implements Serializable, Parcelable {
            @SerializedName("contactpersonid")
            public String contactpersonid;
            @SerializedName("contactpersonname")
            public String contactpersonname;

            public String getContactpersonid() {
                return contactpersonid;
            }

            public void setContactpersonid(String contactpersonid) {
                this.contactpersonid = contactpersonid;
            }

            public String getContactpersonname() {
                return contactpersonname;
            }

            public void setContactpersonname(String contactpersonname) {
                this.contactpersonname = contactpersonname;
            }

            public ContactPersonData() {
            }

            public ContactPersonData(String contactpersonid, String contactpersonname) {
                this.contactpersonid = contactpersonid;
                this.contactpersonname = contactpersonname;
            }

            /**
             * Reads id then name, the order writeToParcel writes them; null strings round-trip as
             * null.
             */
            protected ContactPersonData(Parcel in) {
                contactpersonid = in.readString();
                contactpersonname = in.readString();
            }

            /**
             * CREATOR used when Data's readList rebuilds each contact element from the parcel.
             */
            public static final Creator<ContactPersonData> CREATOR = new Creator<ContactPersonData>() {
                @Override
                public ContactPersonData createFromParcel(Parcel in) {
                    return new ContactPersonData(in);
                }

                @Override
                public ContactPersonData[] newArray(int size) {
                    return new ContactPersonData[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Write order id then name must stay in step with the Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(contactpersonid);
                dest.writeString(contactpersonname);
            }
        }

        /**
         * One deliverable attached to a visit, both Serializable and Parcelable, carrying its own
         * tour and tour-plan ids alongside the text fields.
         */
        public static class DeliverableData implements Serializable, Parcelable {
            @SerializedName("foreigntourdeliverableid")
            public String foreigntourdeliverableid;
            @SerializedName("deliverable")
            public String deliverable;
            /**
             * Mapped from "remarks", a different key from Data's "remark", so the two fields are
             * filled independently.
             */
            @SerializedName("remarks")
            public String remarks;
            @SerializedName("foreigntourid")
            public String foreigntourid;
            @SerializedName("foreigntourplanid")
            public String foreigntourplanid;

            public String getForeigntourdeliverableid() {
                return foreigntourdeliverableid;
            }

            public void setForeigntourdeliverableid(String foreigntourdeliverableid) {
                this.foreigntourdeliverableid = foreigntourdeliverableid;
            }

            public String getDeliverable() {
                return deliverable;
            }

            public void setDeliverable(String deliverable) {
                this.deliverable = deliverable;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getForeigntourid() {
                return foreigntourid;
            }

            public void setForeigntourid(String foreigntourid) {
                this.foreigntourid = foreigntourid;
            }

            public String getForeigntourplanid() {
                return foreigntourplanid;
            }

            public void setForeigntourplanid(String foreigntourplanid) {
                this.foreigntourplanid = foreigntourplanid;
            }

            public DeliverableData() {
            }

            /**
             * Positional constructor whose five parameters are all Strings; argument order must
             * match the parameter list, because swaps compile without error.
             */
            public DeliverableData(String foreigntourdeliverableid, String deliverable, String remarks, String foreigntourid, String foreigntourplanid) {
                this.foreigntourdeliverableid = foreigntourdeliverableid;
                this.deliverable = deliverable;
                this.remarks = remarks;
                this.foreigntourid = foreigntourid;
                this.foreigntourplanid = foreigntourplanid;
            }

            /**
             * Reads the five strings in the same order writeToParcel writes them; inserting a
             * field on only one side shifts every later value.
             */
            protected DeliverableData(Parcel in) {
                foreigntourdeliverableid = in.readString();
                deliverable = in.readString();
                remarks = in.readString();
                foreigntourid = in.readString();
                foreigntourplanid = in.readString();
            }

            /**
             * CREATOR used when Data's readList rebuilds each deliverable element.
             */
            public static final Creator<DeliverableData> CREATOR = new Creator<DeliverableData>() {
                @Override
                public DeliverableData createFromParcel(Parcel in) {
                    return new DeliverableData(in);
                }

                @Override
                public DeliverableData[] newArray(int size) {
                    return new DeliverableData[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Write order deliverable id, text, remarks, tour id, plan id; this sequence is the
             * format the Parcel constructor reads.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(foreigntourdeliverableid);
                dest.writeString(deliverable);
                dest.writeString(remarks);
                dest.writeString(foreigntourid);
                dest.writeString(foreigntourplanid);
            }
        }
    }

}
