/*
 * Holds one project row of TabProjectMaster in WelralorDb: id, name, start date, end date and a
 * HasTeam value, all as strings. Two constructors cover rows with and without HasTeam. There are
 * no accessors, so callers work with the public fields directly.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabProjectMaster")


public class TabProjectMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "ProjectID")
    public String ProjectID;

    @Column(name = "ProjectName")
    public String ProjectName;

    /**
     * Dates are plain strings; nothing here parses them or checks that StartDate comes before
     * EndDate.
     */
    @Column(name = "StartDate")
    public String StartDate;

    @Column(name = "EndDate")
    public String EndDate;

    @Column(name = "HasTeam")
    public String HasTeam;


    /**
     * Leaves HasTeam null, unlike the five-argument form below.
     */
    public TabProjectMaster(String projectId, String projectName, String startDate, String endDate) {
        this.ProjectID = projectId;
        this.ProjectName = projectName;
        this.StartDate = startDate;
        this.EndDate = endDate;

    }

    public TabProjectMaster(String projectId, String projectName, String startDate, String endDate, String HasTeam) {
        this.ProjectID = projectId;
        this.ProjectName = projectName;
        this.StartDate = startDate;
        this.EndDate = endDate;
        this.HasTeam = HasTeam;
    }

    public TabProjectMaster() {
    }
}
