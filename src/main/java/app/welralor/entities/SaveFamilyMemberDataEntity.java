package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to saving a family member: "data" holds the member id.
 */
public class SaveFamilyMemberDataEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public Data data;

    public SaveFamilyMemberDataEntity() {
    }

    public static class Data implements Serializable {
        @SerializedName("memberid")
        private int memberid;

        public Data() {
        }

        public int getMemberid() {
            return memberid;
        }
    }
}
