package app.welralor.entities;

import java.io.Serializable;

/**
 * One leave count tile (Total, Used or Balance) built from the leave summary.
 */
public class GetLeaveCountListEntity implements Serializable {
    private String name;

    private double count;

    public GetLeaveCountListEntity() {
    }

    public GetLeaveCountListEntity(String name, double count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public double getCount() {
        return count;
    }
}
