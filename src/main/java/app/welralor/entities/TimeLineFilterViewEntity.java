package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The time line filter last applied, stored as JSON in the preferences.
 */
public class TimeLineFilterViewEntity implements Serializable {
    @SerializedName("filter_type")
    private String filter_type;

    @SerializedName("client_id")
    private String client_id;

    @SerializedName("client_name")
    private String client_name;

    @SerializedName("employee_id")
    private String employee_id;

    @SerializedName("employee_name")
    private String employee_name;

    @SerializedName("type")
    private String type;

    @SerializedName("start_date")
    private String start_date;

    @SerializedName("end_date")
    private String end_date;

    public TimeLineFilterViewEntity() {
    }

    public TimeLineFilterViewEntity(String filter_type, String client_id, String client_name, String employee_id, String employee_name, String type, String start_date, String end_date) {
        this.filter_type = filter_type;
        this.client_id = client_id;
        this.client_name = client_name;
        this.employee_id = employee_id;
        this.employee_name = employee_name;
        this.type = type;
        this.start_date = start_date;
        this.end_date = end_date;
    }

    public String getFilter_type() {
        return filter_type;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getClient_name() {
        return client_name;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public String getType() {
        return type;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }
}
