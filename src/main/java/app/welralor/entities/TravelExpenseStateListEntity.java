/*
 * Holds one state's numeric id and name, read from the JSON keys "StateId" and "StateName"; a
 * missing id key leaves StateId at 0.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TravelExpenseStateListEntity implements Serializable {

    @SerializedName("StateId")
    private int StateId;

    @SerializedName("StateName")
    private String StateName;

    /**
     * The only constructor sets both fields at once.
     */
    public TravelExpenseStateListEntity(int stateId, String stateName) {
        StateId = stateId;
        StateName = stateName;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int stateId) {
        StateId = stateId;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }
}
