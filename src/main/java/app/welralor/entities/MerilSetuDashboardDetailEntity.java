package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Detail list of a dashboard section: each entry is a titled group of items.
 */
public class MerilSetuDashboardDetailEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> data;

    public MerilSetuDashboardDetailEntity() {
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("sectionname")
        private String sectionname;

        @SerializedName("sectiondata")
        private ArrayList<Sectiondata> sectiondataArrayList;

        public Data() {
        }

        public String getSectionname() {
            return sectionname;
        }

        public ArrayList<Sectiondata> getSectiondataArrayList() {
            return sectiondataArrayList;
        }

        public static class Sectiondata implements Serializable {
            @SerializedName("headertext")
            private String headertext;

            @SerializedName("description")
            private String description;

            @SerializedName("url")
            private String url;

            public Sectiondata() {
            }

            public String getHeadertext() {
                return headertext;
            }

            public String getDescription() {
                return description;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
