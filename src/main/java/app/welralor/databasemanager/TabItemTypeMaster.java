/*
 * Maps one row of the TabItemTypeMaster table as a string item type id paired with its item type
 * name.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabItemTypeMaster")
public class TabItemTypeMaster extends Model {

    @SuppressWarnings("unused")
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "ItemTypeID")
    public String ItemTypeID;
    @Column(name = "ItemType")
    public String ItemType;

    public TabItemTypeMaster() {

    }

    public TabItemTypeMaster(String itemTypeId, String itemType) {

        // Fields are assigned without this because the parameter names differ from them in case.
        ItemTypeID = itemTypeId;
        ItemType = itemType;
    }
}
