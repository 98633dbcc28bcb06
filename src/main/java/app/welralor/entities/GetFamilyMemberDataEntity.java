package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The employee's family members, each with the insurance policies and their attachments.
 */
public class GetFamilyMemberDataEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public GetFamilyMemberDataEntity() {
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public static class Data implements Serializable {
        @SerializedName("memberid")
        private int memberid;

        @SerializedName("membername")
        private String membername;

        @SerializedName("relationshipid")
        private int relationshipid;

        @SerializedName("relationshipname")
        private String relationshipname;

        @SerializedName("dob")
        private String dob;

        @SerializedName("mobileno")
        private String mobileno;

        @SerializedName("gender")
        private String gender;

        @SerializedName("insurancedata")
        private ArrayList<InsuranceData> insuranceDataArrayList;

        public Data() {
        }

        public int getMemberid() {
            return memberid;
        }

        public String getMembername() {
            return membername;
        }

        public int getRelationshipid() {
            return relationshipid;
        }

        public String getRelationshipname() {
            return relationshipname;
        }

        public String getDob() {
            return dob;
        }

        public String getMobileno() {
            return mobileno;
        }

        public String getGender() {
            return gender;
        }

        public ArrayList<InsuranceData> getInsuranceDataArrayList() {
            return insuranceDataArrayList;
        }

        public static class InsuranceData implements Serializable {
            @SerializedName("memberinsuranceid")
            private String memberinsuranceid;

            @SerializedName("insuranceno")
            private String insuranceno;

            @SerializedName("attachment")
            private ArrayList<Attachment> attachmentList;

            public InsuranceData() {
            }

            public String getMemberinsuranceid() {
                return memberinsuranceid;
            }

            public String getInsuranceno() {
                return insuranceno;
            }

            public ArrayList<Attachment> getAttachmentList() {
                return attachmentList;
            }

            public static class Attachment implements Serializable {
                @SerializedName("documentid")
                private int documentid;

                @SerializedName("documentname")
                private String documentname;

                public Attachment() {
                }

                public int getDocumentid() {
                    return documentid;
                }

                public String getDocumentname() {
                    return documentname;
                }
            }
        }
    }
}
