package app.welralor.interfaces;

/**
 * Opens a document in an external app. type tells which view raised the click.
 */
public interface DocumentClick {

    /**
     * Interface method that provide the user to open document on external app.
     *
     * @param _documentID   Unique primary key that attach with document.
     * @param _documentName Name of the particular document.
     * @param _documentNew  Location of the particular document.
     * @param type          Need to know if it's come from where or which view.
     */
    void onDocumentClick(String _documentID, String _documentName, String _documentNew, int type);
}
