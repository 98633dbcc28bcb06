/*
 * Groups two task shapes for planned visits as static nested classes; the outer class has no
 * members of its own. PlannedVisitList holds a task's id, name, type id, type name and start and
 * end times. It can be compared by its ids and can be sent in an Android Parcel or through Java
 * serialization. SavePlannedVisitList keeps only the ids and the two times, in lowercase fields.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TourPlannedVisitEntity {

    public static class PlannedVisitList implements Serializable, Parcelable {
        /**
         * All six values are strings. Times are not parsed or checked, so StartTime may come after
         * EndTime.
         */
        public String TaskId, TaskName, TaskTypeId, TaskType, StartTime, EndTime;

        public PlannedVisitList() {
        }

        public String getTaskType() {
            return TaskType;
        }

        public void setTaskType(String taskType) {
            TaskType = taskType;
        }

        public String getTaskTypeId() {
            return TaskTypeId;
        }

        public void setTaskTypeId(String taskTypeId) {
            TaskTypeId = taskTypeId;
        }

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String taskName) {
            TaskName = taskName;
        }

        public String getTaskId() {
            return TaskId;
        }

        public void setTaskId(String taskId) {
            TaskId = taskId;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public PlannedVisitList(String taskId, String taskName, String taskTypeId, String taskType) {
            TaskId = taskId;
            TaskName = taskName;
            TaskTypeId = taskTypeId;
            TaskType = taskType;
        }
        /**
         * Sets only the two ids, which is all that equals compares; the other four fields stay
         * null.
         */
        public PlannedVisitList(String taskId, String taskTypeId) {
            TaskId = taskId;
            TaskTypeId = taskTypeId;
        }

        public PlannedVisitList(String taskId, String taskName, String taskTypeId, String taskType, String startTime, String endTime) {
            TaskId = taskId;
            TaskName = taskName;
            TaskTypeId = taskTypeId;
            TaskType = taskType;
            StartTime = startTime;
            EndTime = endTime;
        }

        /**
         * Two entries are equal when TaskId and TaskTypeId both match, whatever their names or
         * times. For example, ("7","2") equals ("7","Site","2","Visit"). This lets List.contains,
         * indexOf or remove find an entry using an instance that carries only the ids.
         */
        @Override
        public boolean equals(Object obj) {
            // Any other type, including null, gives false, because instanceof is false for null.
            if (obj instanceof PlannedVisitList) {
                PlannedVisitList plannedVisitList = (PlannedVisitList) obj;
                return (plannedVisitList.TaskId.equals(TaskId) && plannedVisitList.TaskTypeId.equals(TaskTypeId));
            }
            return false;
        }

        /**
         * Reads the six strings in the same order writeToParcel writes them. Moving a line on only
         * one side would hand later fields their neighbours' values.
         */
        protected PlannedVisitList(Parcel in) {
            TaskId = in.readString();
            TaskName = in.readString();
            TaskTypeId = in.readString();
            TaskType = in.readString();
            StartTime = in.readString();
            EndTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(TaskId);
            dest.writeString(TaskName);
            dest.writeString(TaskTypeId);
            dest.writeString(TaskType);
            dest.writeString(StartTime);
            dest.writeString(EndTime);
        }

        /**
         * Returns 0 because the parcel carries only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android reads this static CREATOR field to rebuild entries from a Parcel; newArray
         * returns an array of the requested size with every slot null.
         */
        public static final Creator<PlannedVisitList> CREATOR = new Creator<PlannedVisitList>() {
            @Override
            public PlannedVisitList createFromParcel(Parcel in) {
                return new PlannedVisitList(in);
            }

            @Override
            public PlannedVisitList[] newArray(int size) {
                return new PlannedVisitList[size];
            }
        };
    }

    /**
     * Holds a task's two ids and two times, without the names. Its setters use this. because each
     * parameter matches a field name exactly.
     */
    public static class SavePlannedVisitList implements Serializable {
        public String taskid, tasktypeid, starttime, endtime;

        public String getTaskid() {
            return taskid;
        }

        public void setTaskid(String taskid) {
            this.taskid = taskid;
        }

        public String getTasktypeid() {
            return tasktypeid;
        }

        public void setTasktypeid(String tasktypeid) {
            this.tasktypeid = tasktypeid;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public SavePlannedVisitList() {
        }

        public SavePlannedVisitList(String taskid, String tasktypeid, String starttime, String endtime) {
            this.taskid = taskid;
            this.tasktypeid = tasktypeid;
            this.starttime = starttime;
            this.endtime = endtime;
        }
    }
}
