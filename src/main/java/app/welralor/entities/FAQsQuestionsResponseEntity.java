package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Questions of an FAQ category, grouped by subcategory.
 */
public class FAQsQuestionsResponseEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> dataArr;

    public FAQsQuestionsResponseEntity() {
    }

    public ArrayList<Data> getDataArr() {
        return dataArr;
    }

    public static class Data implements Serializable {
        @SerializedName("subcategoryid")
        private int subcategoryid;

        @SerializedName("subcategoryname")
        private String subcategoryname;

        @SerializedName("questions")
        private ArrayList<Questions> questions;

        public Data() {
        }

        public int getSubcategoryid() {
            return subcategoryid;
        }

        public String getSubcategoryname() {
            return subcategoryname;
        }

        public ArrayList<Questions> getQuestions() {
            return questions;
        }

        public static class Questions implements Serializable {
            @SerializedName("questionid")
            private int questionid;

            @SerializedName("questionname")
            private String questionname;

            public Questions() {
            }

            public int getQuestionid() {
                return questionid;
            }

            public String getQuestionname() {
                return questionname;
            }
        }
    }
}
