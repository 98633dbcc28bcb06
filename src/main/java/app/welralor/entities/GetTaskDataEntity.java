/*
 * Groups the fields of one task as plain strings: name, start and end dates and times, progress,
 * ownership, assignment, project links, reminder and recurrence settings, and client details.
 * Every field is a public String, so callers can read and write fields directly or through the
 * getters and setters, which only read or assign. Dates, times, percentages, hours and yes/no
 * flags all stay as text, so parsing and validation fall to the code that fills or reads this
 * object.
 */
package app.welralor.entities;

public class GetTaskDataEntity {
    /**
     * This first block of thirteen fields holds the core schedule and ownership data. The
     * remaining 28 fields are declared further down, after the accessors.
     */
    public String TaskName;
    /**
     * StartDate and StartTime, like EndDate and EndTime, are separate strings, so a full start
     * moment needs both combined by the caller.
     */
    public String StartDate;
    public String StartTime;
    public String EndDate;
    public String EndTime;
    public String Remark;
    /**
     * Progress stays text, so a value such as "50" must be parsed before any arithmetic.
     */
    public String PercentCompleted;
    /**
     * A flag held as text; this class does not restrict which strings count as true.
     */
    public String IsAllDay;
    public String OwnedById;
    public String EstimatedTime;
    public String TotalHours;
    public String ProjectID;
    public String chk;

    public String getTaskName() {
        return TaskName;
    }

    /**
     * The parameter starts lower-case while the field starts upper-case, so the bare assignment
     * reaches the field. The same holds for every setter whose names differ only in the first
     * letter.
     */
    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPercentCompleted() {
        return PercentCompleted;
    }

    public void setPercentCompleted(String percentCompleted) {
        PercentCompleted = percentCompleted;
    }

    public String getIsAllDay() {
        return IsAllDay;
    }

    public void setIsAllDay(String isAllDay) {
        IsAllDay = isAllDay;
    }

    public String getOwnedById() {
        return OwnedById;
    }

    public void setOwnedById(String ownedById) {
        OwnedById = ownedById;
    }

    public String getEstimatedTime() {
        return EstimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        EstimatedTime = estimatedTime;
    }

    public String getTotalHours() {
        return TotalHours;
    }

    public void setTotalHours(String totalHours) {
        TotalHours = totalHours;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getChk() {
        return chk;
    }

    /**
     * The parameter has the field's exact name, so this. is required. A bare chk = chk would
     * assign the parameter to itself and leave the field unchanged.
     */
    public void setChk(String chk) {
        this.chk = chk;
    }

    /**
     * Icon and the fields after it are declared below the accessors. Java allows members in any
     * order, so these methods still compile against them.
     */
    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getTaskTypeID() {
        return TaskTypeID;
    }

    public void setTaskTypeID(String taskTypeID) {
        TaskTypeID = taskTypeID;
    }

    public String getTaskAssigneeId() {
        return TaskAssigneeId;
    }

    public void setTaskAssigneeId(String taskAssigneeId) {
        TaskAssigneeId = taskAssigneeId;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }

    public String getTaskAssignee() {
        return TaskAssignee;
    }

    public void setTaskAssignee(String taskAssignee) {
        TaskAssignee = taskAssignee;
    }

    public String getSrno() {
        return Srno;
    }

    public void setSrno(String srno) {
        Srno = srno;
    }

    public String getMileStoneID() {
        return MileStoneID;
    }

    public void setMileStoneID(String mileStoneID) {
        MileStoneID = mileStoneID;
    }

    public String getModuleID() {
        return ModuleID;
    }

    public void setModuleID(String moduleID) {
        ModuleID = moduleID;
    }

    public String getPriorityID() {
        return PriorityID;
    }

    public void setPriorityID(String priorityID) {
        PriorityID = priorityID;
    }

    public String getStatusID() {
        return StatusID;
    }

    public void setStatusID(String statusID) {
        StatusID = statusID;
    }

    public String getClientID() {
        return ClientID;
    }

    public void setClientID(String clientID) {
        ClientID = clientID;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getReminderTo() {
        return ReminderTo;
    }

    public void setReminderTo(String reminderTo) {
        ReminderTo = reminderTo;
    }

    public String getFrequencyUnitID() {
        return FrequencyUnitID;
    }

    public void setFrequencyUnitID(String frequencyUnitID) {
        FrequencyUnitID = frequencyUnitID;
    }

    public String getFrequencyInterval() {
        return FrequencyInterval;
    }

    public void setFrequencyInterval(String frequencyInterval) {
        FrequencyInterval = frequencyInterval;
    }

    public String getFrequencyDate() {
        return FrequencyDate;
    }

    public void setFrequencyDate(String frequencyDate) {
        FrequencyDate = frequencyDate;
    }

    public String getFrequencyDay() {
        return FrequencyDay;
    }

    public void setFrequencyDay(String frequencyDay) {
        FrequencyDay = frequencyDay;
    }

    public String getWeekDayNumber() {
        return WeekDayNumber;
    }

    public void setWeekDayNumber(String weekDayNumber) {
        WeekDayNumber = weekDayNumber;
    }

    public String getReminderChoice() {
        return ReminderChoice;
    }

    public void setReminderChoice(String reminderChoice) {
        ReminderChoice = reminderChoice;
    }

    public String getIsStepConfiguration() {
        return IsStepConfiguration;
    }

    public void setIsStepConfiguration(String isStepConfiguration) {
        IsStepConfiguration = isStepConfiguration;
    }

    public String getIncludeclient() {
        return includeclient;
    }

    /**
     * Like setChk, this setter and those for MSDate, MEDate, PEdate and PSDate share the field's
     * exact name, which is why they write through this.
     */
    public void setIncludeclient(String includeclient) {
        this.includeclient = includeclient;
    }

    public String getMSDate() {
        return MSDate;
    }

    public void setMSDate(String MSDate) {
        this.MSDate = MSDate;
    }

    public String getMEDate() {
        return MEDate;
    }

    public void setMEDate(String MEDate) {
        this.MEDate = MEDate;
    }

    /**
     * The getter keeps the field's irregular case, getPEdate rather than getPEDate, so callers
     * must match that spelling.
     */
    public String getPEdate() {
        return PEdate;
    }

    public void setPEdate(String PEdate) {
        this.PEdate = PEdate;
    }

    public String getPSDate() {
        return PSDate;
    }

    public void setPSDate(String PSDate) {
        this.PSDate = PSDate;
    }

    public String getIsForClient() {
        return IsForClient;
    }

    public void setIsForClient(String isForClient) {
        IsForClient = isForClient;
    }

    public String getRecursEvery() {
        return RecursEvery;
    }

    public void setRecursEvery(String recursEvery) {
        RecursEvery = recursEvery;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    /**
     * This is the second block of fields. Together with the thirteen above, the class holds 41
     * string fields, matching the 41 parameters of the full constructor.
     */
    public String Icon;
    public String TaskTypeID;
    public String TaskAssigneeId;
    public String TaskID;
    public String TaskAssignee;
    public String Srno;
    public String MileStoneID;
    public String ModuleID;
    public String PriorityID;
    /**
     * IDs such as ProjectID, StatusID, PriorityID and ClientID are strings too, so numeric ids
     * must be converted to text before they are stored here.
     */
    public String StatusID;
    public String ClientID;
    public String Location;
    public String ReminderTo;
    /**
     * The recurrence fields FrequencyUnitID, FrequencyInterval, FrequencyDate, FrequencyDay,
     * WeekDayNumber and RecursEvery are independent strings. This class checks no rule about which
     * combinations are filled together.
     */
    public String FrequencyUnitID;
    public String FrequencyInterval;
    public String FrequencyDate;
    public String FrequencyDay;
    public String WeekDayNumber;
    public String ReminderChoice;
    public String IsStepConfiguration;
    public String includeclient;
    public String MSDate;
    public String MEDate;
    public String PEdate;
    public String PSDate;
    public String IsForClient;
    public String RecursEvery;
    public String ClientName;

    /**
     * Leaves every field null, so an object built this way is filled field by field through
     * setters or direct assignment.
     */
    public GetTaskDataEntity() {

    }

    /**
     * Takes all 41 values in declaration order: the first thirteen fields, then the 28 from the
     * second block, so MSDate precedes MEDate and PEdate precedes PSDate. Every parameter is a
     * String, so swapping two arguments still compiles but silently stores values in the wrong
     * fields.
     */
    public GetTaskDataEntity(String taskName, String startDate, String startTime, String endDate, String endTime, String remark, String percentCompleted, String isAllDay, String ownedById, String estimatedTime, String totalHours, String projectID, String chk, String icon, String taskTypeID, String taskAssigneeId, String taskID, String taskAssignee, String srno, String mileStoneID, String moduleID, String priorityID, String statusID, String clientID, String location, String reminderTo, String frequencyUnitID, String frequencyInterval, String frequencyDate, String frequencyDay, String weekDayNumber, String reminderChoice, String isStepConfiguration, String includeclient, String MSDate, String MEDate, String PEdate, String PSDate, String isForClient, String recursEvery, String clientName) {
        TaskName = taskName;
        StartDate = startDate;
        StartTime = startTime;
        EndDate = endDate;
        EndTime = endTime;
        Remark = remark;
        PercentCompleted = percentCompleted;
        IsAllDay = isAllDay;
        OwnedById = ownedById;
        EstimatedTime = estimatedTime;
        TotalHours = totalHours;
        ProjectID = projectID;
        // Only parameters whose names match a field exactly need this.; the rest differ in the
        // case of the first letter and assign directly.
        this.chk = chk;
        Icon = icon;
        TaskTypeID = taskTypeID;
        TaskAssigneeId = taskAssigneeId;
        TaskID = taskID;
        TaskAssignee = taskAssignee;
        Srno = srno;
        MileStoneID = mileStoneID;
        ModuleID = moduleID;
        PriorityID = priorityID;
        StatusID = statusID;
        ClientID = clientID;
        Location = location;
        ReminderTo = reminderTo;
        FrequencyUnitID = frequencyUnitID;
        FrequencyInterval = frequencyInterval;
        FrequencyDate = frequencyDate;
        FrequencyDay = frequencyDay;
        WeekDayNumber = weekDayNumber;
        ReminderChoice = reminderChoice;
        IsStepConfiguration = isStepConfiguration;
        this.includeclient = includeclient;
        this.MSDate = MSDate;
        this.MEDate = MEDate;
        this.PEdate = PEdate;
        this.PSDate = PSDate;
        IsForClient = isForClient;
        RecursEvery = recursEvery;
        ClientName = clientName;
    }
}
