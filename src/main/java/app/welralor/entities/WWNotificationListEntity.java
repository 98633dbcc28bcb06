package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Working window notifications, grouped; each group lists its tasks.
 */
public class WWNotificationListEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public WWNotificationListEntity() {
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public static class Data implements Serializable {
        @SerializedName("title")
        private String title;

        @SerializedName("details")
        private ArrayList<NotificationDetails> notificationDetails;

        public Data() {
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<NotificationDetails> getNotificationDetails() {
            return notificationDetails;
        }

        public static class NotificationDetails implements Serializable {
            @SerializedName("taskid")
            private int taskId;

            @SerializedName("taskname")
            private String taskName;

            @SerializedName("typecode")
            private String typecode;

            @SerializedName("status")
            private String status;

            @SerializedName("duration")
            private String duration;

            @SerializedName("ownername")
            private String ownerName;

            @SerializedName("ownerimage")
            private String ownerImage;

            public NotificationDetails() {
            }

            public int getTaskId() {
                return taskId;
            }

            public String getTaskName() {
                return taskName;
            }

            public String getTypecode() {
                return typecode;
            }

            public String getStatus() {
                return status;
            }

            public String getDuration() {
                return duration;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public String getOwnerImage() {
                return ownerImage;
            }
        }
    }
}
