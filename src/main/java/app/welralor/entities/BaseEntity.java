package app.welralor.entities;

import app.melvavan.effezzientordermodulelibrary.entities.BaseEntityOldFormat;

import java.io.Serializable;

/**
 * The older reply envelope of the app (string status, statuscode and message). It is the same
 * envelope as the order module's BaseEntityOldFormat, so it extends that class.
 */
public class BaseEntity extends BaseEntityOldFormat implements Serializable {
    public BaseEntity() {
    }

    public BaseEntity(String status, String statuscode, String message) {
        super(status, statuscode, message);
    }
}
