/*
 * Bundles the pieces of one outgoing HTTP call into a mutable holder: an OkHttp request body, a
 * target URL string, a code string, a Class reference and an optional Android progress dialog. It
 * has no behaviour of its own. Every field is public and also reachable through plain getters and
 * setters, so whatever builds the entity and whatever reads it share the same instance and see
 * each other's changes.
 */
package app.welralor.entitiesCRM;

import android.app.ProgressDialog;

import okhttp3.RequestBody;

public class APIRequestEntity {
    public RequestBody requestBody;
    public String url,code;
    public ProgressDialog progressDialog;
    public Class mClass;

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Class getmClass() {
        return mClass;
    }

    public void setmClass(Class mClass) {
        this.mClass = mClass;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public APIRequestEntity(RequestBody requestBody, String url, String code, Class mClass, ProgressDialog progressDialog) {
        this.requestBody = requestBody;
        this.url = url;
        this.code = code;
        this.mClass = mClass;
        this.progressDialog = progressDialog;
    }

    /**
     * Leaves progressDialog null, so readers must handle a request built without a dialog.
     */
    public APIRequestEntity(RequestBody requestBody, String url, String code, Class mClass) {
        this.requestBody = requestBody;
        this.url = url;
        this.code = code;
        this.mClass = mClass;
    }

    public APIRequestEntity() {
    }
}
