package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

import java.io.Serializable;

/**
 * Product sub-category rows, tied to a category through categoryid. The field names are also the
 * JSON keys of the sub-category download.
 */
@Table(database = WelralorDb.class, name = "TabSubCategoryMaster")
public class TabSubCategoryMaster extends Model implements Serializable {

    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "subcategoryid")
    private String subcategoryid;
    @Column(name = "subcategoryname")
    private String subcategoryname;
    @Column(name = "categoryid")
    private String categoryid;


    public TabSubCategoryMaster() {
    }

    public TabSubCategoryMaster(String subcategoryid, String subcategoryname, String categoryid) {
        this.subcategoryid = subcategoryid;
        this.subcategoryname = subcategoryname;
        this.categoryid = categoryid;
    }

    public String getSubcategoryid() {
        return subcategoryid;
    }

    public String getSubcategoryname() {
        return subcategoryname;
    }

    public String getCategoryid() {
        return categoryid;
    }
}
