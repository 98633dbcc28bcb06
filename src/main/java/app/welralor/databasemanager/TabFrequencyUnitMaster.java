/*
 * Maps one row of the TabFrequencyUnitMaster table as a string unit id paired with its unit name.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabFrequencyUnitMaster")
public class TabFrequencyUnitMaster extends Model {

    @SuppressWarnings("unused")
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "FrequencyUnitID")
    public String FrequencyUnitID;
    @Column(name = "FrequencyUnit")
    public String FrequencyUnit;

    public TabFrequencyUnitMaster() {

    }

    public TabFrequencyUnitMaster(String frequencyUnitId, String frequencyUnit) {

        // The parameter is spelled frequencyUnitId but fills the FrequencyUnitID field, whose
        // column name comes from its annotation.
        FrequencyUnitID = frequencyUnitId;
        FrequencyUnit = frequencyUnit;
    }
}
