/*
 * Wraps a list of lead template rows with the status fields of BaseEntity, and Gson binds the list
 * to the JSON key data. The nested LeadTemplateData class maps each template id and name to a row
 * of the LeadTemplateData table.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;
import app.welralor.entities.BaseEntity;

import com.google.gson.annotations.SerializedName;
import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;

public class TabLeadTemplateMaster extends BaseEntity implements Serializable {

    @SerializedName("data")
    private ArrayList<LeadTemplateData> data;

    /**
     * Returns null until setData runs or Gson fills the field, since this class declares no
     * constructor that sets it.
     */
    public ArrayList<LeadTemplateData> getData() {
        return data;
    }

    public void setData(ArrayList<LeadTemplateData> data) {
        this.data = data;
    }

    @Table(database = WelralorDb.class, name = "LeadTemplateData")
    public static class LeadTemplateData extends Model {

        @SuppressWarnings("unused")
        @PrimaryKey(name = "Id")
        private Long Id;
        @Column(name = "templateid")
        public String templateid;
        @Column(name = "templatename")
        public String templatename;

        public LeadTemplateData() {

        }

        public LeadTemplateData(String templateid, String templatename) {
            this.templateid = templateid;
            this.templatename = templatename;
        }
    }
}
