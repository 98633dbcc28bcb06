/*
 * Wraps a Data object under the JSON key data. Data gathers a person id, a list of IDList entries,
 * courier name, docket number, remark, attachment, company id, shipping code, destination and,
 * optionally, a list of ResponseEntity files. All of these carry capitalised keys that differ from
 * the Java field names. Values enter only through constructors; Data has no accessors, while
 * IDList has a getter and setter for each field.
 */
package app.welralor.entities;

import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveSpareIssueEntity implements Serializable {

    @SerializedName("data")
    public Data data;

    public SaveSpareIssueEntity(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        /**
         * The annotation, not the field name, decides the key: personid goes out as PersonId.
         * Renaming the field alone leaves the JSON unchanged.
         */
        @SerializedName("PersonId")
        private String personid;
        @SerializedName("IDList")
        private ArrayList<IDList> idLists;
        @SerializedName("CourierName")
        private String couriername;
        @SerializedName("DocketNo")
        private String docketno;
        @SerializedName("Remark")
        private String remark;
        @SerializedName("Attachment")
        private String attachment;
        @SerializedName("CompanyID")
        private String companyid;
        @SerializedName("ShippingCode")
        private String shippingcode;
        @SerializedName("Destination")
        private String destination;
        @SerializedName("files")
        private ArrayList<ResponseEntity> responseEntityArrayList;

        /**
         * This constructor leaves responseEntityArrayList null. Under Gson's default settings, the
         * files key is then omitted from the output instead of being sent empty.
         */
        public Data(String personid, ArrayList<IDList> idLists, String couriername, String docketno, String remark, String attachment, String companyid, String shippingcode, String destination) {
            this.personid = personid;
            this.idLists = idLists;
            this.couriername = couriername;
            this.docketno = docketno;
            this.remark = remark;
            this.attachment = attachment;
            this.companyid = companyid;
            this.shippingcode = shippingcode;
            this.destination = destination;
        }

        /**
         * Takes the same fields as the other constructor plus the files list, which is stored as
         * the reference given.
         */
        public Data(String personid, ArrayList<IDList> idLists, String couriername, String docketno, String remark, String attachment, String companyid, String shippingcode, String destination,
                    ArrayList<ResponseEntity> responseEntityArrayList) {
            this.personid = personid;
            this.idLists = idLists;
            this.couriername = couriername;
            this.docketno = docketno;
            this.remark = remark;
            this.attachment = attachment;
            this.companyid = companyid;
            this.shippingcode = shippingcode;
            this.destination = destination;
            this.responseEntityArrayList = responseEntityArrayList;
        }

        /**
         * Each entry names one spare detail with its stage code and stage id, all as strings. The
         * list may hold duplicates, since nothing here checks for them.
         */
        public static class IDList implements Serializable {
            @SerializedName("SpareDetailId")
            private String sparedetailid;
            @SerializedName("StageCode")
            private String stagecode;
            @SerializedName("StageId")
            private String stageid;

            public IDList(String sparedetailid, String stagecode, String stageid) {
                this.sparedetailid = sparedetailid;
                this.stagecode = stagecode;
                this.stageid = stageid;
            }

            public String getSparedetailid() {
                return sparedetailid;
            }

            public void setSparedetailid(String sparedetailid) {
                this.sparedetailid = sparedetailid;
            }

            public String getStagecode() {
                return stagecode;
            }

            public void setStagecode(String stagecode) {
                this.stagecode = stagecode;
            }

            public String getStageid() {
                return stageid;
            }

            public void setStageid(String stageid) {
                this.stageid = stageid;
            }
        }

    }
}
