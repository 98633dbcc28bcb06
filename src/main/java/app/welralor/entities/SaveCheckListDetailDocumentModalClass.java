/*
 * Request body for saving checklist documents: company, user and parent ids, the document type and
 * subtype, and an optional list of uploaded file responses under the JSON key "files".
 */
package app.welralor.entities;

import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveCheckListDetailDocumentModalClass implements Serializable {
    /**
     * There are no getters or setters, so these values are set only through the constructors and
     * read only by reflection, for example by Gson using the field names as keys.
     */
    private int CompanyId;
    private int UserId;
    private int ParentId;
    private String DocumentType;
    private String DocumentSubType;


    @SerializedName("files")
    private ArrayList<ResponseEntity> arrayList;

    /**
     * Leaves arrayList null. Gson skips null fields by default when writing, so the request then
     * carries no "files" key.
     */
    public SaveCheckListDetailDocumentModalClass(int companyId, int userId, int parentId, String documentType, String documentSubType) {
        CompanyId = companyId;
        UserId = userId;
        ParentId = parentId;
        DocumentType = documentType;
        DocumentSubType = documentSubType;
    }


    public SaveCheckListDetailDocumentModalClass(int companyId, int userId, int parentId, String documentType, String documentSubType, ArrayList<ResponseEntity> arrayList) {
        CompanyId = companyId;
        UserId = userId;
        ParentId = parentId;
        DocumentType = documentType;
        DocumentSubType = documentSubType;
        this.arrayList = arrayList;
    }
}
