/*
 * Maps a Gson reply that lists FAQ categories. The "data" key becomes a list of entries, each
 * holding a numeric category id, a name and an image value, alongside the success and error fields
 * inherited from the parent.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FAQsCategoryEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {


	@SerializedName("data")
	private ArrayList<Data> dataArr;

	/**
	 * Leaves the inherited status fields to the parent's no-argument constructor.
	 */
	public FAQsCategoryEntity(ArrayList<Data> dataArr) {
		this.dataArr = dataArr;
	}

	public FAQsCategoryEntity(boolean success, errordata errordata, ArrayList<Data> dataArr) {
		super(success, errordata);
		this.dataArr = dataArr;
	}

	/**
	 * Returns the live list, which is null if the reply had no "data" key.
	 */
	public ArrayList<Data> getDataArr() {
		return dataArr;
	}

	public void setDataArr(ArrayList<Data> dataArr) {
		this.dataArr = dataArr;
	}


	public static class Data implements Serializable {

		/**
		 * Parsed as an int, so Gson needs a whole-number value here; a fractional value fails the
		 * parse instead of being kept.
		 */
		@SerializedName("faqcategoryid")
		private int faqcategoryid;

		@SerializedName("faqcategoryname")
		private String faqcategoryname;

		@SerializedName("faqimage")
		private String faqimage;

		public Data(int faqcategoryid, String faqcategoryname, String faqimage) {
			this.faqcategoryid = faqcategoryid;
			this.faqcategoryname = faqcategoryname;
			this.faqimage = faqimage;
		}

		public int getFaqcategoryid() {
			return faqcategoryid;
		}

		public void setFaqcategoryid(int faqcategoryid) {
			this.faqcategoryid = faqcategoryid;
		}

		public String getFaqcategoryname() {
			return faqcategoryname;
		}

		public void setFaqcategoryname(String faqcategoryname) {
			this.faqcategoryname = faqcategoryname;
		}

		public String getFaqimage() {
			return faqimage;
		}

		public void setFaqimage(String faqimage) {
			this.faqimage = faqimage;
		}
	}


}
