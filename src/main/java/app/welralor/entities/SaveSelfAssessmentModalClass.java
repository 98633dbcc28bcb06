package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Self assessment answers sent on save: the user, the parent record and one entry per answer.
 */
public class SaveSelfAssessmentModalClass implements Serializable {
    @SerializedName("userid")
    private int userid;

    @SerializedName("parenttype")
    private String parenttype;

    @SerializedName("parentid")
    private int parentid;

    @SerializedName("survey")
    private ArrayList<Survey> survey;

    public SaveSelfAssessmentModalClass(int userid, String parenttype, int parentid, ArrayList<Survey> survey) {
        this.userid = userid;
        this.parenttype = parenttype;
        this.parentid = parentid;
        this.survey = survey;
    }

    public static class Survey implements Serializable {
        @SerializedName("questionid")
        private int questionid;

        @SerializedName("answerid")
        private int answerid;

        @SerializedName("answertext")
        private String answertext;

        public Survey(int questionid, int answerid, String answertext) {
            this.questionid = questionid;
            this.answerid = answerid;
            this.answertext = answertext;
        }

        public int getQuestionid() {
            return questionid;
        }

        public int getAnswerid() {
            return answerid;
        }
    }
}
