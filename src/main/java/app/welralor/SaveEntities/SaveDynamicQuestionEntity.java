/*
 * Carries survey answers for a parent record as JSON: the outer object names the parent, its type
 * and the user, and its list holds one Survey per question answered. Each constructor of a
 * different width leaves the fields it skips null, and Gson leaves null fields out of its output
 * unless told to serialize nulls. Survey instances are equal by question id alone, so list lookups
 * such as contains or indexOf find the entry for a question whatever its answer.
 */
package app.welralor.SaveEntities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveDynamicQuestionEntity implements Serializable {
    @SerializedName("parentid")
    public String parentid;
    @SerializedName("parenttype")
    public String parenttype;
    @SerializedName("userid")
    public String userid;
    /**
     * Serialized under the key "survey", not under the field name.
     */
    @SerializedName("survey")
    public ArrayList<Survey> arr_survey;

    /**
     * Leaves every field null; callers fill them in through the setters.
     */
    public SaveDynamicQuestionEntity() {
    }

    public SaveDynamicQuestionEntity(String parentid, ArrayList<Survey> arr_survey) {
        this.parentid = parentid;
        this.arr_survey = arr_survey;
    }

    public SaveDynamicQuestionEntity(String parentid, String userid, ArrayList<Survey> arr_survey) {
        this.parentid = parentid;
        this.userid = userid;
        this.arr_survey = arr_survey;
    }

    public SaveDynamicQuestionEntity(String parentid, String parenttype, String userid, ArrayList<Survey> arr_survey) {
        this.parentid = parentid;
        this.parenttype = parenttype;
        this.userid = userid;
        this.arr_survey = arr_survey;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public ArrayList<Survey> getArr_survey() {
        return arr_survey;
    }

    public void setArr_survey(ArrayList<Survey> arr_survey) {
        this.arr_survey = arr_survey;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getParenttype() {
        return parenttype;
    }

    public void setParenttype(String parenttype) {
        this.parenttype = parenttype;
    }

    /**
     * One answer to one question; questionid is a primitive int, so a Survey built with the
     * no-argument constructor carries 0 for it rather than null.
     */
    public static class Survey implements Serializable {
        @SerializedName("questionid")
        public int questionid;
        @SerializedName("answervalue")
        public String answervalue;
        @SerializedName("answerid")
        public String answerid;

        public Survey() {
        }

        /**
         * Sets only the question id, which is all that equals and hashCode read; answervalue and
         * answerid stay null.
         */
        public Survey(int questionid) {
            this.questionid = questionid;
        }

        public int getQuestionid() {
            return questionid;
        }

        public void setQuestionid(int questionid) {
            this.questionid = questionid;
        }

        public String getAnswervalue() {
            return answervalue;
        }

        public void setAnswervalue(String answervalue) {
            this.answervalue = answervalue;
        }

        public String getAnswerid() {
            return answerid;
        }

        public void setAnswerid(String answerid) {
            this.answerid = answerid;
        }

        public Survey(int questionid, String answervalue, String answerid) {
            this.questionid = questionid;
            this.answervalue = answervalue;
            this.answerid = answerid;
        }

        /**
         * Two Surveys with questionid 4 are equal even if their answer values differ, so equals
         * never tells two answers to the same question apart.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Survey)) {
                return false;
            }

            Survey survey = (Survey) o;

            return questionid == survey.questionid;
        }

        /**
         * Returns the question id itself, which matches equals: equal objects share a hash, as
         * HashSet and HashMap require.
         */
        @Override
        public int hashCode() {
            return questionid;
        }
    }
}
