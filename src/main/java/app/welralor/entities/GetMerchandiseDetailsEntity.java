/*
 * Maps a Gson response whose "data" object describes one merchandise record. The record gives a
 * competitor and a merchandise type, each as an id and a name, plus before and after image paths.
 * Fields are public and also have getters and setters, so both routes read and write the same
 * storage. The three-argument constructor forwards status and Error to the superclass; the
 * one-argument one sets only the payload.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetMerchandiseDetailsEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {
    /**
     * Public as well as exposed by getData and setData; assigning through either path replaces the
     * same reference.
     */
    @SerializedName("data")
    public Data data;


    public GetMerchandiseDetailsEntity(Data data) {
        this.data = data;
    }

    public GetMerchandiseDetailsEntity(boolean status, errordata Error, Data data) {
        super(status, Error);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Non-static inner class, so constructing it outside the entity needs an enclosing instance
     * (entity.new Data(...)).
     */
    public class Data implements Serializable {
        /**
         * Integer rather than int, so an absent or JSON null id stays null, and unboxing it into
         * an int throws NullPointerException.
         */
        @SerializedName("competitorid")
        public Integer competitorid;
        @SerializedName("competitorname")
        public String competitorname;
        @SerializedName("merchandisetypeid")
        public Integer merchandisetypeid;
        @SerializedName("merchandisetypename")
        public String merchandisetypename;
        /**
         * Both image paths are kept as the text sent; nothing here resolves, loads or checks them.
         */
        @SerializedName("beforeimagepath")
        public String beforeimagepath;
        @SerializedName("afterimagepath")
        public String afterimagepath;

        public Data(Integer competitorid, String competitorname, Integer merchandisetypeid, String merchandisetypename, String beforeimagepath, String afterimagepath) {
            this.competitorid = competitorid;
            this.competitorname = competitorname;
            this.merchandisetypeid = merchandisetypeid;
            this.merchandisetypename = merchandisetypename;
            this.beforeimagepath = beforeimagepath;
            this.afterimagepath = afterimagepath;
        }

        public Integer getCompetitorid() {
            return competitorid;
        }

        public void setCompetitorid(Integer competitorid) {
            this.competitorid = competitorid;
        }

        public String getCompetitorname() {
            return competitorname;
        }

        public void setCompetitorname(String competitorname) {
            this.competitorname = competitorname;
        }

        public Integer getMerchandisetypeid() {
            return merchandisetypeid;
        }

        public void setMerchandisetypeid(Integer merchandisetypeid) {
            this.merchandisetypeid = merchandisetypeid;
        }

        public String getMerchandisetypename() {
            return merchandisetypename;
        }

        public void setMerchandisetypename(String merchandisetypename) {
            this.merchandisetypename = merchandisetypename;
        }

        public String getBeforeimagepath() {
            return beforeimagepath;
        }

        public void setBeforeimagepath(String beforeimagepath) {
            this.beforeimagepath = beforeimagepath;
        }

        public String getAfterimagepath() {
            return afterimagepath;
        }

        public void setAfterimagepath(String afterimagepath) {
            this.afterimagepath = afterimagepath;
        }
    }
}
