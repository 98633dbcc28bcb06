/*
 * Maps a dashboard response into a tree of plain objects: an employee count and status with its
 * colour, a precautions section, a videos section and a list of safety-department lines. Each
 * section pairs header, footer and dashboard-code text with its own list of items. Only the inner
 * Data class is Parcelable. Its writeToParcel and Parcel constructor must stay in step, field for
 * field, because the Parcel carries no names and is read back purely by position.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Only the inner Data is Parcelable. The wrapper itself implements neither Parcelable nor
 * Serializable here, so Data is what gets passed through a Parcel.
 */
public class MerilSetuDashboardEntity extends BaseEntity {
    @SerializedName("data")
    private Data data;

    /**
     * Stores the given Data reference as is; the success flag and error go to BaseEntity.
     */
    public MerilSetuDashboardEntity(boolean isSuccess, errordata error, Data data) {
        super(isSuccess, error);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson and callers can create it without an enclosing dashboard instance.
     */
    public static class Data implements Parcelable {

        @SerializedName("noofemployeesusingapp")
        private String noofemployeesusingapp;
        @SerializedName("employeestatus")
        private String employeestatus;
        @SerializedName("employeestatuscolor")
        private String employeestatuscolor;
        /**
         * The JSON key is spelled "preacationssection", and it must match the response byte for
         * byte or Gson leaves the field null.
         */
        @SerializedName("preacationssection")
        private PreacationsSection preacationssection;
        @SerializedName("videossection")
        private VideosSection videossection;
        @SerializedName("safetydepartmentinfo")
        private ArrayList<String> safetydepartmentinfo;

        public Data(String noofemployeesusingapp, String employeestatus, String employeestatuscolor, PreacationsSection preacationssection, VideosSection videossection, ArrayList<String> safetydepartmentinfo) {
            this.noofemployeesusingapp = noofemployeesusingapp;
            this.employeestatus = employeestatus;
            this.employeestatuscolor = employeestatuscolor;
            this.preacationssection = preacationssection;
            this.videossection = videossection;
            this.safetydepartmentinfo = safetydepartmentinfo;
        }

        public String getNoofemployeesusingapp() {
            return noofemployeesusingapp;
        }

        public void setNoofemployeesusingapp(String noofemployeesusingapp) {
            this.noofemployeesusingapp = noofemployeesusingapp;
        }

        public String getEmployeestatus() {
            return employeestatus;
        }

        public void setEmployeestatus(String employeestatus) {
            this.employeestatus = employeestatus;
        }

        public String getEmployeestatuscolor() {
            return employeestatuscolor;
        }

        public void setEmployeestatuscolor(String employeestatuscolor) {
            this.employeestatuscolor = employeestatuscolor;
        }

        public PreacationsSection getPreacationssection() {
            return preacationssection;
        }

        public void setPreacationssection(PreacationsSection preacationssection) {
            this.preacationssection = preacationssection;
        }

        public VideosSection getVideossection() {
            return videossection;
        }

        public void setVideossection(VideosSection videossection) {
            this.videossection = videossection;
        }

        public ArrayList<String> getSafetydepartmentinfo() {
            return safetydepartmentinfo;
        }

        public void setSafetydepartmentinfo(ArrayList<String> safetydepartmentinfo) {
            this.safetydepartmentinfo = safetydepartmentinfo;
        }

        /**
         * Has the same shape as PreacationsSection: header and footer text, a dashboard code and
         * an item list. Its items are its own SubData type, distinct from the precautions one
         * despite the shared simple name.
         */
        public static class VideosSection {
            @SerializedName("headertext")
            private String headertext;
            @SerializedName("footertext")
            private String footertext;
            @SerializedName("detaildashboardcode")
            private String detaildashboardcode;
            @SerializedName("data")
            private ArrayList<SubData> data;

            public VideosSection(String headertext, String footertext, String detaildashboardcode, ArrayList<SubData> data) {
                this.headertext = headertext;
                this.footertext = footertext;
                this.detaildashboardcode = detaildashboardcode;
                this.data = data;
            }

            public String getHeadertext() {
                return headertext;
            }

            public void setHeadertext(String headertext) {
                this.headertext = headertext;
            }

            public String getFootertext() {
                return footertext;
            }

            public void setFootertext(String footertext) {
                this.footertext = footertext;
            }

            public String getDetaildashboardcode() {
                return detaildashboardcode;
            }

            public void setDetaildashboardcode(String detaildashboardcode) {
                this.detaildashboardcode = detaildashboardcode;
            }

            public ArrayList<SubData> getData() {
                return data;
            }

            public void setData(ArrayList<SubData> data) {
                this.data = data;
            }

            /**
             * A video item, carrying a url and a videosource string. Refer to it as
             * VideosSection.SubData to keep it apart from PreacationsSection.SubData.
             */
            public static class SubData {
                @SerializedName("showondashboard")
                private String showondashboard;
                @SerializedName("url")
                private String url;
                @SerializedName("videosource")
                private String videosource;
                @SerializedName("headertext")
                private String headertext;
                @SerializedName("description")
                private String description;

                public SubData(String showondashboard, String url, String videosource, String headertext, String description) {
                    this.showondashboard = showondashboard;
                    this.url = url;
                    this.videosource = videosource;
                    this.headertext = headertext;
                    this.description = description;
                }

                public String getShowondashboard() {
                    return showondashboard;
                }

                public void setShowondashboard(String showondashboard) {
                    this.showondashboard = showondashboard;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getVideosource() {
                    return videosource;
                }

                public void setVideosource(String videosource) {
                    this.videosource = videosource;
                }

                public String getHeadertext() {
                    return headertext;
                }

                public void setHeadertext(String headertext) {
                    this.headertext = headertext;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }
            }
        }

        /**
         * Same outer layout as VideosSection, but its items carry media and image fields instead
         * of a video url.
         */
        public static class PreacationsSection {
            @SerializedName("headertext")
            private String headertext;
            @SerializedName("footertext")
            private String footertext;
            @SerializedName("detaildashboardcode")
            private String detaildashboardcode;
            @SerializedName("data")
            private ArrayList<SubData> data;

            public PreacationsSection(String headertext, String footertext, String detaildashboardcode, ArrayList<SubData> data) {
                this.headertext = headertext;
                this.footertext = footertext;
                this.detaildashboardcode = detaildashboardcode;
                this.data = data;
            }

            public String getHeadertext() {
                return headertext;
            }

            public void setHeadertext(String headertext) {
                this.headertext = headertext;
            }

            public String getFootertext() {
                return footertext;
            }

            public void setFootertext(String footertext) {
                this.footertext = footertext;
            }

            public String getDetaildashboardcode() {
                return detaildashboardcode;
            }

            public void setDetaildashboardcode(String detaildashboardcode) {
                this.detaildashboardcode = detaildashboardcode;
            }

            public ArrayList<SubData> getData() {
                return data;
            }

            public void setData(ArrayList<SubData> data) {
                this.data = data;
            }

            /**
             * A precautions item: unlike the video item, it has mediaurl and mediasource in place
             * of url and videosource, plus an imagepath.
             */
            public static class SubData {
                @SerializedName("showondashboard")
                private String showondashboard;
                @SerializedName("mediaurl")
                private String mediaurl;
                @SerializedName("headertext")
                private String headertext;
                @SerializedName("description")
                private String description;
                @SerializedName("imagepath")
                private String imagepath;
                @SerializedName("mediasource")
                private String mediasource;

                public SubData(String showondashboard, String mediaurl, String headertext, String description, String imagepath, String mediasource) {
                    this.showondashboard = showondashboard;
                    this.mediaurl = mediaurl;
                    this.headertext = headertext;
                    this.description = description;
                    this.imagepath = imagepath;
                    this.mediasource = mediasource;
                }

                public String getShowondashboard() {
                    return showondashboard;
                }

                public void setShowondashboard(String showondashboard) {
                    this.showondashboard = showondashboard;
                }

                public String getMediaurl() {
                    return mediaurl;
                }

                public void setMediaurl(String mediaurl) {
                    this.mediaurl = mediaurl;
                }

                public String getHeadertext() {
                    return headertext;
                }

                public void setHeadertext(String headertext) {
                    this.headertext = headertext;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getImagepath() {
                    return imagepath;
                }

                public void setImagepath(String imagepath) {
                    this.imagepath = imagepath;
                }

                public String getMediasource() {
                    return mediasource;
                }

                public void setMediasource(String mediasource) {
                    this.mediasource = mediasource;
                }
            }

        }

        /**
         * Android locates this field by the exact name CREATOR to rebuild a Data from a Parcel.
         * createFromParcel simply delegates to the protected Parcel constructor.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                // Returns an array of the requested length filled with nulls; the framework fills
                // in the elements.
                return new Data[size];
            }
        };

        /**
         * Reads fields in exactly the order writeToParcel wrote them: three strings, two values, a
         * flag byte, then an optional list. Swapping any two reads would shift every later value
         * into the wrong field.
         */
        protected Data(Parcel in) {
            noofemployeesusingapp = in.readString();
            employeestatus = in.readString();
            employeestatuscolor = in.readString();
            // readValue first reads the type tag that writeValue stored, then the value, using the
            // given class loader to resolve classes. A section written as null reads back as null.
            preacationssection = (PreacationsSection) in.readValue(PreacationsSection.class.getClassLoader());
            videossection = (VideosSection) in.readValue(VideosSection.class.getClassLoader());
            // Flag byte 0x01 means a list follows. For example, an empty list writes 0x01 and then
            // a zero-length list, so it comes back empty. A null list writes only 0x00 and comes
            // back null.
            if (in.readByte() == 0x01) {
                // A fresh raw ArrayList is needed because readList appends into the list it is
                // given rather than creating one.
                safetydepartmentinfo = new ArrayList();
                in.readList(safetydepartmentinfo, String.class.getClassLoader());
            } else {
                safetydepartmentinfo = null;
            }
        }

        @Override
        public int describeContents() {
            // Zero signals that the flattened form holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is the contract the Parcel constructor depends on; any field added here
            // must be read at the same position there.
            dest.writeString(noofemployeesusingapp);
            dest.writeString(employeestatus);
            dest.writeString(employeestatuscolor);
            dest.writeValue(preacationssection);
            dest.writeValue(videossection);
            // Writes a presence byte instead of the list when it is null, so the reader knows
            // whether a list follows.
            if (safetydepartmentinfo == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeList(safetydepartmentinfo);
            }
        }
    }
}
