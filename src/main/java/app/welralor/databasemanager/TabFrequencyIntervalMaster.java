/*
 * Maps one row of the TabFrequencyIntervalMaster table as a frequency code paired with its
 * frequency text, both stored as strings.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabFrequencyIntervalMaster")
public class TabFrequencyIntervalMaster extends Model {

    @SuppressWarnings("unused")
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "FrequencyCode")
    public String FrequencyCode;
    @Column(name = "Frequency")
    public String Frequency;

    public TabFrequencyIntervalMaster() {

    }

    public TabFrequencyIntervalMaster(String frequencyCode, String frequency) {

        // Both values are stored as passed, so null or empty strings go through without any check.
        FrequencyCode = frequencyCode;
        Frequency = frequency;
    }
}
