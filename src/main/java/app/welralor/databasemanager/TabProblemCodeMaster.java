/*
 * Holds one problem-code row of TabProblemCodeMaster in WelralorDb as an id string and a code
 * string, plus a private Long key under column Id.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabProblemCodeMaster")
public class TabProblemCodeMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "ProblemCodeId")
    public String ProblemCodeId;

    @Column(name = "ProblemCode")
    public String ProblemCode;

    public TabProblemCodeMaster() {
    }

    /**
     * The id comes first and the code second; both are strings, so the compiler does not catch a
     * swap.
     */
    public TabProblemCodeMaster(String problemCodeId, String problemCode) {
        ProblemCodeId = problemCodeId;
        ProblemCode = problemCode;
    }
}
