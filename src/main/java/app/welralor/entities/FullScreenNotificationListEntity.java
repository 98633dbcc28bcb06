/*
 * Holds one notification for a list screen and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The nullable Boolean read flag is
 * packed into one byte. Any field that is added or reordered must be changed in both methods
 * together, or values land in the wrong fields.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class FullScreenNotificationListEntity implements Parcelable {
    private String notification_message;
    private String notification_type;
    private String taskid;
    private String tasktype;
    private int notification_id;
    /**
     * A boxed Boolean, so it can be null as well as true or false; getReadByUser may therefore
     * return null, and unboxing that result directly would throw.
     */
    private Boolean isReadByUser;

    public String getNotification_message() {
        return notification_message;
    }

    public void setNotification_message(String notification_message) {
        this.notification_message = notification_message;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public void setNotification_type(String notification_type) {
        this.notification_type = notification_type;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getTasktype() {
        return tasktype;
    }

    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }

    public int getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(int notification_id) {
        this.notification_id = notification_id;
    }

    public Boolean getReadByUser() {
        return isReadByUser;
    }

    public void setReadByUser(Boolean readByUser) {
        isReadByUser = readByUser;
    }

    public FullScreenNotificationListEntity(String notification_message, String notification_type, String taskid, String tasktype, int notification_id, Boolean isReadByUser) {
        this.notification_message = notification_message;
        this.notification_type = notification_type;
        this.taskid = taskid;
        this.tasktype = tasktype;
        this.notification_id = notification_id;
        this.isReadByUser = isReadByUser;
    }

    public FullScreenNotificationListEntity() {
    }
    /**
     * Mirrors writeToParcel step for step: four strings, then one int, then one byte.
     */
    protected FullScreenNotificationListEntity(Parcel in) {
        notification_message = in.readString();
        notification_type = in.readString();
        taskid = in.readString();
        tasktype = in.readString();
        notification_id = in.readInt();
        byte tmpIsReadByUser = in.readByte();
        // Decodes the byte written in writeToParcel: 2 gives null, 0 gives false and any other
        // value gives true; for example, a byte of 1 yields Boolean.TRUE.
        isReadByUser = tmpIsReadByUser == 2 ? null : tmpIsReadByUser != 0;
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild instances, both
     * single objects and arrays of them.
     */
    public static final Creator<FullScreenNotificationListEntity> CREATOR = new Creator<FullScreenNotificationListEntity>() {
        @Override
        public FullScreenNotificationListEntity createFromParcel(Parcel in) {
            return new FullScreenNotificationListEntity(in);
        }

        @Override
        public FullScreenNotificationListEntity[] newArray(int size) {
            return new FullScreenNotificationListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notification_message);
        dest.writeString(notification_type);
        dest.writeString(taskid);
        dest.writeString(tasktype);
        dest.writeInt(notification_id);
        // A Parcel has no null Boolean slot, so null is written as byte 2, distinct from 1 for
        // true and 0 for false.
        if (isReadByUser == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (isReadByUser ? 1 : 0));
        }
    }
}
