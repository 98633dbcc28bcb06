/*
 * Bundles what is sent to insert a checklist detail: company and user ids, detail and checklist
 * ids, a name, the users as one string, document type and subtype, and a list of uploaded file
 * results.
 */
package app.welralor.entities;

import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InsertCheckListDetailModalClass implements Serializable {
    private String CompanyId;

    private String UserId;
    private int CheckListDetailId;
    private int CheckListId;
    private String DetailName;
    private String CheckListUsersIds;
    private String DocumentType;
    private String DocumentSubType;


    /**
     * Only this field has a JSON name. Gson keys the other fields by their Java names, capital
     * first letter included, so renaming one of them changes the key that is sent.
     */
    @SerializedName("files")
    private ArrayList<ResponseEntity> ResponseEntityArrayList;

    public InsertCheckListDetailModalClass(String companyId, String userId, int checkListDetailId, int checkListId, String detailName, String checkListUsersIds, String documentType, String documentSubType, ArrayList<ResponseEntity> responseEntityArrayList) {
        CompanyId = companyId;
        UserId = userId;
        CheckListDetailId = checkListDetailId;
        CheckListId = checkListId;
        DetailName = detailName;
        CheckListUsersIds = checkListUsersIds;
        DocumentType = documentType;
        DocumentSubType = documentSubType;
        ResponseEntityArrayList = responseEntityArrayList;
    }
}
