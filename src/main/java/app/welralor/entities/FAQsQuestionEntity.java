/*
 * Maps a Gson reply that lists FAQ questions under the "data" key. Each entry pairs a question id
 * and its text with the id and name of the subcategory it belongs to, so the subcategory values
 * repeat on every question in the same subcategory.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FAQsQuestionEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {


	@SerializedName("data")
	private ArrayList<Data> dataArr;

	/**
	 * Leaves the inherited status fields to the parent's no-argument constructor.
	 */
	public FAQsQuestionEntity(ArrayList<Data> dataArr) {
		this.dataArr = dataArr;
	}

	public FAQsQuestionEntity(boolean success, errordata errordata, ArrayList<Data> dataArr) {
		super(success, errordata);
		this.dataArr = dataArr;
	}

	/**
	 * Returns the live list, which is null when the reply has no "data" key.
	 */
	public ArrayList<Data> getDataArr() {
		return dataArr;
	}

	public void setDataArr(ArrayList<Data> dataArr) {
		this.dataArr = dataArr;
	}


	public static class Data implements Serializable {

		/**
		 * Both ids in each entry are ints and must arrive as whole numbers for Gson to fill them.
		 */
		@SerializedName("subcategoryid")
		private int subcategoryid;

		@SerializedName("subcategoryname")
		private String subcategoryname;

		@SerializedName("questionid")
		private int questionid;

		@SerializedName("questionname")
		private String questionname;

		public Data(int subcategoryid, String subcategoryname, int questionid, String questionname) {
			this.subcategoryid = subcategoryid;
			this.subcategoryname = subcategoryname;
			this.questionid = questionid;
			this.questionname = questionname;
		}

		public int getSubcategoryid() {
			return subcategoryid;
		}

		public void setSubcategoryid(int subcategoryid) {
			this.subcategoryid = subcategoryid;
		}

		public String getSubcategoryname() {
			return subcategoryname;
		}

		public void setSubcategoryname(String subcategoryname) {
			this.subcategoryname = subcategoryname;
		}

		public int getQuestionid() {
			return questionid;
		}

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}


		public String getQuestionname() {
			return questionname;
		}

		public void setQuestionname(String questionname) {
			this.questionname = questionname;
		}
	}


}
