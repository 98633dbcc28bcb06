/*
 * Holds shared string constants: intent-extra keys, attachment-source identifiers and file
 * extensions. The launching code and MultipleAttachmentActivity.init must use the same key
 * strings, or the activity reads null strings and a false flag. Each extension value starts with a
 * dot, so it matches the end of a file name such as report.pdf.
 */
package app.melvavan.effezzientuploaddocument.common;

public class Constants {
    public static final String REQUEST_FROM = "requestFrom";
    public static final String ATTACHMENT_LOCATION = "attachment_location";
    /**
     * These five keys are the ones MultipleAttachmentActivity.init reads from its extras.
     */
    public static final String USER_ID = "userId";
    public static final String SERVER_TYPE = "serverType";
    public static final String SERVER_URL = "serverURL";
    public static final String ATTACHMENT_MIME_TYPE = "attachmentMimeType";
    public static final String ALLOW_MULTIPLE_DOCUMENTS = "allowMultipleDocuments";

    /**
     * Each source identifier is a different string, so they can be told apart by equality.
     */
    public static final String ATTACHMENT_CAMERA = "attachment_camera";
    public static final String ATTACHMENT_GALLERY = "attachment_gallery";
    public static final String ATTACHMENT_TYPE_IMAGE_ONLY = "attachment_type_image_only";
    public static final String ATTACHMENT_DOCUMENT = "attachment_document";
    public static final String ATTACHMENT_CONTACT = "attachment_contact";
    /**
     * All extension values are lowercase and include the leading dot.
     */
    public static final String TXT = ".txt";
    public static final String DOC = ".doc";
    public static final String DOCX = ".docx";
    public static final String PDF = ".pdf";
    public static final String XLS = ".xls";
    public static final String XLSX = ".xlsx";
    public static final String PPT = ".ppt";
    public static final String PPTX = ".pptx";
    public static final String RTF = ".rtf";
    public static final String ODT = ".odt";
    public static final String CSS = ".css";
    public static final String PSD = ".psd";
    public static final String HTML = ".html";
    public static final String ZIP = ".zip";
    public static final String XML = ".xml";
    public static final String CSV = ".csv";
    public static final String JSON = ".json";
    public static final String JS = ".js";
    public static final String VCF = ".vcf";
    public static final String APK = ".apk";
    public static final String JPEG = ".jpeg";
    public static final String JPG = ".jpg";
    public static final String PNG = ".png";
    public static final String BMP = ".bmp";
    public static final String GIF = ".gif";
    public static final String MP4 = ".mp4";
    public static final String GP3 = ".3gp";
    public static final String MKV = ".mkv";
    public static final String MOV = ".mov";
    public static final String AVI = ".avi";
    public static final String M4A = ".m4a";
    public static final String MP3 = ".mp3";
}
