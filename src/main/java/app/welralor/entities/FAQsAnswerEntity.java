/*
 * Models a Gson-mapped reply that carries the answer to one FAQ. The inherited success flag and
 * error data sit beside a single "data" object holding the FAQ id, the answer text and a list of
 * attached images. @SerializedName ties each field to its lowercase JSON key, so renaming a Java
 * field keeps the mapping, while changing an annotation value breaks it.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FAQsAnswerEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {


	@SerializedName("data")
	private Data data;

	/**
	 * Calls the parent's no-argument constructor implicitly, so the inherited status fields keep
	 * whatever defaults the parent gives them.
	 */
	public FAQsAnswerEntity(Data data) {
		this.data = data;
	}

	public FAQsAnswerEntity(boolean success, errordata errordata, Data data) {
		super(success, errordata);
		this.data = data;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}


	public static class Data implements Serializable {

		@SerializedName("faqid")
		private int faqid;

		@SerializedName("answer")
		private String answer;

		/**
		 * Stores the list reference itself, so later changes to the caller's list show through
		 * getImageLists.
		 */
		public Data(int faqid, String answer, ArrayList<ImageList> imageLists) {
			this.faqid = faqid;
			this.answer = answer;
			this.imageLists = imageLists;
		}

		/**
		 * Although it sits after the constructor and a blank line, this annotation still binds to
		 * the imageLists field below and maps it to the JSON key "imagelist".
		 */
		@SerializedName("imagelist")

		private ArrayList<ImageList> imageLists;


		public int getFaqid() {
			return faqid;
		}

		public void setFaqid(int faqid) {
			this.faqid = faqid;
		}

		public String getAnswer() {
			return answer;
		}

		public void setAnswer(String answer) {
			this.answer = answer;
		}

		/**
		 * Returns the stored list directly; it is null when the reply lacks the key, so callers
		 * should check before iterating.
		 */
		public ArrayList<ImageList> getImageLists() {
			return imageLists;
		}

		public void setImageLists(ArrayList<ImageList> imageLists) {
			this.imageLists = imageLists;
		}


		/**
		 * Each entry carries two path keys, "imagepath" and "imagepathweb", plus a label and an id
		 * that is held as a String rather than an int.
		 */
		public static class ImageList implements Serializable {


			@SerializedName("imagepath")
			private String imagepath;

			@SerializedName("imagelabel")
			private String imagelabel;

			@SerializedName("imagepathweb")
			private String imagepathweb;

			@SerializedName("faqanswerimageid")
			private String faqanswerimageid;

			public ImageList(String imagepath, String imagelabel, String imagepathweb, String faqanswerimageid) {
				this.imagepath = imagepath;
				this.imagelabel = imagelabel;
				this.imagepathweb = imagepathweb;
				this.faqanswerimageid = faqanswerimageid;
			}

			public String getFaqanswerimageid() {
				return faqanswerimageid;
			}

			public String getImagepathweb() {
				return imagepathweb;
			}

			public void setImagepathweb(String imagepathweb) {
				this.imagepathweb = imagepathweb;
			}

			public void setFaqanswerimageid(String faqanswerimageid) {
				this.faqanswerimageid = faqanswerimageid;
			}

			public String getImagepath() {
				return imagepath;
			}

			public void setImagepath(String imagepath) {
				this.imagepath = imagepath;
			}

			public String getImagelabel() {
				return imagelabel;
			}

			public void setImagelabel(String imagelabel) {
				this.imagelabel = imagelabel;
			}
		}
	}


}
