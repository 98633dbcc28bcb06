/*
 * Maps a brand entry, an item make id and name, onto the TabBrandMaster table in WelralorDb, with
 * plain getters and setters over the public fields.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabBrandMaster")
public class TabBrandMaster extends Model {

    /**
     * Unlike the other tables in this package, the key annotation names no column and the field is
     * a lowercase id; neither constructor sets it.
     */
    @PrimaryKey
    private Long id;

    @Column(name = "itemmakeid")
    public String itemmakeid;
    @Column(name = "itemmakename")
    public String itemmakename;

    public TabBrandMaster() {
    }

    public TabBrandMaster(String itemmakeid, String itemmakename) {
        this.itemmakeid = itemmakeid;
        this.itemmakename = itemmakename;
    }

    public String getItemmakeid() {
        return itemmakeid;
    }

    public void setItemmakeid(String itemmakeid) {
        this.itemmakeid = itemmakeid;
    }

    public String getItemmakename() {
        return itemmakename;
    }

    public void setItemmakename(String itemmakename) {
        this.itemmakename = itemmakename;
    }
}
