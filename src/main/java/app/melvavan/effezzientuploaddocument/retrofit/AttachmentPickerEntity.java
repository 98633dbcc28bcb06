/*
 * Plain holder that pairs a document type label with an int drawable value. It has a no-argument
 * constructor and one that sets both fields, and it does no validation.
 */
package app.melvavan.effezzientuploaddocument.retrofit;

public class AttachmentPickerEntity
{
    private String documentType;
    private int drawable;

    public String getDocumentType()
    {
        return documentType;
    }

    public void setDocumentType(String documentType)
    {
        this.documentType = documentType;
    }

    public int getDrawable()
    {
        return drawable;
    }

    public void setDrawable(int drawable)
    {
        this.drawable = drawable;
    }

    public AttachmentPickerEntity()
    {
    }

    public AttachmentPickerEntity(String documentType, int drawable)
    {
        this.documentType = documentType;
        this.drawable = drawable;
    }
}
