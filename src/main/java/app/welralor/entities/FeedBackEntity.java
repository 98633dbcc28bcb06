/*
 * Holds one feedback record as eight String values: who gave it, whom it concerns, the comments, a
 * type and three date strings. Each value is exposed both as a public field and through a getter
 * and setter, so code may bypass the accessors. No field carries a serialization annotation.
 */
package app.welralor.entities;

public class FeedBackEntity {
	public String ID;
	public String FeedbackBy;
	public String FeedbackFor;
	public String Comments;
	public String FeedbackType;
	public String CreatedOn;
	public String ModifiedOn;

	public String getID() {
		return ID;
	}

	public String getFeedBackDate() {
		return FeedBackDate;
	}

	public void setFeedBackDate(String feedBackDate) {
		FeedBackDate = feedBackDate;
	}

	/**
	 * Although it is declared among the accessors rather than with the other fields, this is an
	 * ordinary public field; its spelling differs from the Feedback prefix of FeedbackBy and
	 * FeedbackFor.
	 */
	public String FeedBackDate;

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getFeedbackBy() {
		return FeedbackBy;
	}

	public void setFeedbackBy(String feedbackBy) {
		FeedbackBy = feedbackBy;
	}

	public String getFeedbackFor() {
		return FeedbackFor;
	}

	public void setFeedbackFor(String feedbackFor) {
		FeedbackFor = feedbackFor;
	}

	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

	public String getFeedbackType() {
		return FeedbackType;
	}

	public void setFeedbackType(String feedbackType) {
		FeedbackType = feedbackType;
	}

	public String getCreatedOn() {
		return CreatedOn;
	}

	public void setCreatedOn(String createdOn) {
		CreatedOn = createdOn;
	}

	public String getModifiedOn() {
		return ModifiedOn;
	}

	public void setModifiedOn(String modifiedOn) {
		ModifiedOn = modifiedOn;
	}


	/**
	 * Leaves every field null, for callers that fill in values through the setters.
	 */
	public FeedBackEntity() {
	}

	/**
	 * Parameters follow the field order, except that feedBackDate, declared mid-class, comes last.
	 */
	public FeedBackEntity(String ID, String feedbackBy, String feedbackFor, String comments, String feedbackType, String createdOn, String modifiedOn, String feedBackDate) {
		this.ID = ID;
		FeedbackBy = feedbackBy;
		FeedbackFor = feedbackFor;
		Comments = comments;
		FeedbackType = feedbackType;
		CreatedOn = createdOn;
		ModifiedOn = modifiedOn;
		FeedBackDate = feedBackDate;
	}
}
