package app.welralor.scheduler;

import android.os.Parcel;
import android.os.Parcelable;

import app.welralor.entities.DistributorCustomerMapEntity;
import app.welralor.entities.MeetingListDataEntity;

import java.util.Calendar;

/**
 * One entry of the WeekView calendar: its id, title, start and end, whether it fills the whole
 * day, the colour it is drawn in, and what the screens keep with it (task type, check-in state,
 * the planned customer or the meeting).
 */
public class WeekViewEvent implements Parcelable {

    private String mId;
    private String mName;
    private String mLocation;
    private Calendar mStartTime;
    private Calendar mEndTime;
    private boolean mAllDay;
    private String mDescription;
    private long mTaskTypeId;
    private String mTaskTypeName;
    private boolean mCheckInStatus;
    private String mIdentifier;
    private int mColor;
    private DistributorCustomerMapEntity.Data mData;
    private MeetingListDataEntity.Data mMeetingData;

    public WeekViewEvent(String id, String name, String location, Calendar startTime, Calendar endTime, boolean allDay,
                         String description, long taskTypeId, String taskTypeName, boolean checkInStatus) {
        this.mId = id;
        this.mName = name;
        this.mLocation = location;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mAllDay = allDay;
        this.mDescription = description;
        this.mTaskTypeId = taskTypeId;
        this.mTaskTypeName = taskTypeName;
        this.mCheckInStatus = checkInStatus;
    }

    /**
     * Entry of the planner: the identifier is the activity id, data the planned customer.
     */
    public WeekViewEvent(String id, String name, String location, Calendar startTime, Calendar endTime, boolean allDay,
                         String description, long taskTypeId, String taskTypeName, Boolean checkInStatus,
                         String identifier, DistributorCustomerMapEntity.Data data) {
        this(id, name, location, startTime, endTime, allDay, description, taskTypeId, taskTypeName, Boolean.TRUE.equals(checkInStatus));
        this.mIdentifier = identifier;
        this.mData = data;
    }

    /**
     * Entry of the meeting calendar.
     */
    public WeekViewEvent(String id, String name, Calendar startTime, Calendar endTime, boolean allDay, MeetingListDataEntity.Data meetingData) {
        this(id, name, "", startTime, endTime, allDay, null, 0, null, false);
        this.mMeetingData = meetingData;
    }

    protected WeekViewEvent(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mLocation = in.readString();
        mStartTime = readCalendar(in);
        mEndTime = readCalendar(in);
        mAllDay = in.readByte() != 0;
        mDescription = in.readString();
        mTaskTypeId = in.readLong();
        mTaskTypeName = in.readString();
        mCheckInStatus = in.readByte() != 0;
        mIdentifier = in.readString();
        mColor = in.readInt();
        mData = in.readParcelable(DistributorCustomerMapEntity.Data.class.getClassLoader());
        mMeetingData = in.readParcelable(MeetingListDataEntity.Data.class.getClassLoader());
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Calendar getStartTime() {
        return mStartTime;
    }

    public Calendar getEndTime() {
        return mEndTime;
    }

    public boolean isAllDay() {
        return mAllDay;
    }

    public long getTaskTypeId() {
        return mTaskTypeId;
    }

    public String getTaskTypeName() {
        return mTaskTypeName;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public DistributorCustomerMapEntity.Data getData() {
        return mData;
    }

    /**
     * 0 (no colour set) lets WeekView use its default event colour.
     */
    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    private static Calendar readCalendar(Parcel in) {
        long millis = in.readLong();
        if (millis == Long.MIN_VALUE) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mLocation);
        dest.writeLong(mStartTime == null ? Long.MIN_VALUE : mStartTime.getTimeInMillis());
        dest.writeLong(mEndTime == null ? Long.MIN_VALUE : mEndTime.getTimeInMillis());
        dest.writeByte((byte) (mAllDay ? 1 : 0));
        dest.writeString(mDescription);
        dest.writeLong(mTaskTypeId);
        dest.writeString(mTaskTypeName);
        dest.writeByte((byte) (mCheckInStatus ? 1 : 0));
        dest.writeString(mIdentifier);
        dest.writeInt(mColor);
        dest.writeParcelable(mData, flags);
        dest.writeParcelable(mMeetingData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeekViewEvent> CREATOR = new Creator<WeekViewEvent>() {
        @Override
        public WeekViewEvent createFromParcel(Parcel in) {
            return new WeekViewEvent(in);
        }

        @Override
        public WeekViewEvent[] newArray(int size) {
            return new WeekViewEvent[size];
        }
    };
}
