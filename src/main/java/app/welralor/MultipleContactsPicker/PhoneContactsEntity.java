package app.welralor.MultipleContactsPicker;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

/**
 * A phone contact kept in the local database: the name and the number. The table is emptied with
 * the other local tables.
 */
@Table(database = WelralorDb.class, name = "PhoneContactsEntity")
public class PhoneContactsEntity extends Model {

    @SuppressWarnings("unused")
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "ContactName")
    public String ContactName;

    @Column(name = "ContactNumber")
    public String ContactNumber;

    public PhoneContactsEntity() {
    }
}
