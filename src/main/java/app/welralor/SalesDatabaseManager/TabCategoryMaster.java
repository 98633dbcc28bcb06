package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

import java.io.Serializable;

/**
 * Product category rows, filled from the category master download. The field names are also the
 * JSON keys of that download.
 */
@Table(database = WelralorDb.class, name = "TabCategoryMaster")
public class TabCategoryMaster extends Model implements Serializable {

    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "categoryid")
    private String categoryid;
    @Column(name = "categoryname")
    private String categoryname;


    public TabCategoryMaster() {
    }

    public TabCategoryMaster(String categoryid, String categoryname) {
        this.categoryid = categoryid;
        this.categoryname = categoryname;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }
}
