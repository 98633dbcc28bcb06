/*
 * Static helpers for a document-upload UI: writing a one-contact vCard to the external storage
 * root, copying a content Uri's bytes into a cache file, testing strings for blank or literal
 * "null", extracting a file extension, showing a yes/no dialog fragment, picking a thumbnail for a
 * file by its extension, and formatting byte counts. The methods keep no shared state.
 * readContentToFile depends on getDisplayName to name its target file. The other methods stand
 * alone and are called by UI code that supplies an Activity, Context or FragmentManager.
 */
package app.melvavan.effezzientuploaddocument.common;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.melvavan.effezzientuploaddocument.R;
import app.melvavan.effezzientuploaddocument.dialog.YesNoAlertDialogFragment;
import app.melvavan.effezzientuploaddocument.interfaces.YesNoAlertDialogListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class Smart {

    /**
     * Writes a vCard 3.0 file named after the contact and returns it, or returns null after
     * showing a toast if writing fails, so callers must check for null. An existing file with the
     * same name is overwritten because FileWriter is opened without append. Name and phone are
     * written exactly as given, with no escaping of vCard separators.
     */
    public static File GenerateVcf(final Activity activity, String name, String phone) {
        // The return value of mkdirs is ignored; if the directory cannot be created, opening the
        // FileWriter throws and the catch block handles it.
        File exportDir = new File(Environment.getExternalStorageDirectory().getPath());
        if (!exportDir.exists())
        {
            exportDir.mkdirs();
        }

        // Replacing "/" keeps the name from adding a subdirectory to the path; for example, "A/B"
        // becomes "A_B_contact.vcf".
        File file = new File(exportDir, name.replace("/", "_")+"_contact.vcf");
        try (FileWriter fileWriter = new FileWriter(file)) {
            // Each property line ends in CRLF, the line break the vCard format uses.
            fileWriter.write("BEGIN:VCARD" + "\r\n");
            fileWriter.write("VERSION:3.0" + "\r\n");
            // The whole name goes into the first N component, and ";;;;" leaves the other four
            // components empty.
            fileWriter.write("N:" + name + ";;;;\r\n");
            fileWriter.write("FN:" + name + "\r\n");
            fileWriter.write("TEL;TYPE=WORK,VOICE:" + phone + "\r\n");
            fileWriter.write("END:VCARD" + "\r\n");

            fileWriter.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // The toast shows the exception's toString, which includes its class and message.
            Toast.makeText(activity, "Error :"+e, Toast.LENGTH_SHORT).show();
            return null;
        }

    }

    /**
     * Copies the Uri's content into a cache file named from the Uri's display name and returns
     * that file, replacing any file already there. It throws IOException if the name would resolve
     * outside the cache directory or if reading or writing fails.
     */
    public static File readContentToFile(Activity activity, Uri contentUri) throws IOException {
        File cacheDir = activity.getCacheDir();
        // getName keeps only the last path segment of the display name, so "docs/a.pdf" becomes
        // "a.pdf".
        File file = new File(cacheDir, new File(getDisplayName(activity, contentUri)).getName());
        File parent = file.getCanonicalFile().getParentFile();
        // The canonical check rejects names that still escape after getName. For example, ".."
        // gives cacheDir/.., whose canonical parent is not cacheDir, so the method throws before
        // opening any stream.
        if (parent == null || !parent.equals(cacheDir.getCanonicalFile())) {
            throw new IOException("Invalid file name for Uri: " + contentUri);
        }
        // Both streams are closed when the block exits, including when the copy throws partway
        // through.
        try (
                InputStream in = activity.getContentResolver().openInputStream(contentUri);
                OutputStream out = new FileOutputStream(file, false)) {
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream. Only len bytes are written each pass because the
            // last chunk is usually shorter than 1024.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
        return file;
    }

    /**
     * Asks the content resolver for the DISPLAY_NAME column and returns the first row's value.
     * getColumnIndexOrThrow throws IllegalArgumentException if the column is missing, and the
     * cursor is closed by try-with-resources.
     */
    private static String getDisplayName(Activity activity, Uri contentUri) {
        String[] proj = { MediaStore.MediaColumns.DISPLAY_NAME };
        try (Cursor cursor = activity.getContentResolver().query(contentUri, proj, null, null, null)) {
            int column = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
            // If the cursor has no rows, control falls through to the Uri path fallback below.
            if (cursor.moveToFirst()) {
                return cursor.getString(column);
            }
        }
        Log.w("getDisplayName", "Couldnt determine DISPLAY_NAME for Uri.  Falling back to Uri path: " + contentUri.getPath());
        // The fallback is a full path, so readContentToFile uses only its last segment; for
        // example, a path of "/document/42" gives a file named "42".
        return contentUri.getPath();
    }


    /**
     * Returns true for null, "", whitespace-only text such as "  ", and the literal text "null" in
     * any case, such as "NULL". TextUtils.isEmpty runs first, so text is known to be non-null when
     * the later checks call methods on it.
     */
    public static Boolean isStringNullOrEmpty(String text){
        if(TextUtils.isEmpty(text))
        {
            return true;
        }
        else if(text.equalsIgnoreCase("null") || text.trim().length() == 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Uses the last dot, so "a.tar.gz" gives "gz". "name." gives "" because nothing follows the
     * trailing dot, and ".bashrc" gives "" because of the leading-dot check.
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        // no dot, or only a leading dot (hidden file): no extension
        if (name.lastIndexOf(".") != -1 && name.lastIndexOf(".") != 0) {
            return name.substring(name.lastIndexOf(".") + 1);
        }
        return "";
    }

    /**
     * Does nothing if activity is null or finishing. The dialog is added with message as its
     * fragment tag. commitAllowingStateLoss lets the commit go through even after the activity's
     * state has been saved, although the dialog may then not be restored.
     */
    public static void showYesNoDialog(Activity activity, String title, String message, String positiveButtonTxt, String negativeButtonTxt,
                                       boolean cancelable, int requestCode, YesNoAlertDialogListener listener, FragmentManager fragmentManager) {
        if (activity != null && !activity.isFinishing()) {
            YesNoAlertDialogFragment yesNoAlertDialogFragment = new YesNoAlertDialogFragment();
            yesNoAlertDialogFragment.setRequestCode(requestCode);
            yesNoAlertDialogFragment.setTitle(title);
            yesNoAlertDialogFragment.setMessage(message);
            yesNoAlertDialogFragment.setCancelable(cancelable);
            yesNoAlertDialogFragment.setPositiveButtonText(positiveButtonTxt);
            // negativeButtonTxt must be non-null. An empty string leaves the fragment's own
            // default negative text unchanged.
            if (negativeButtonTxt.length() > 0)
                yesNoAlertDialogFragment.setNegativeButtonText(negativeButtonTxt);
            yesNoAlertDialogFragment.setListener(listener);
            fragmentManager.beginTransaction()
                    .add(yesNoAlertDialogFragment, message)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Checks run in order: a fileurl without a dot gets the generic icon, set directly; any
     * fileurl containing "http" in any case gets the URL icon; otherwise the lowercased extension
     * from the last dot picks an icon. Icons are loaded at 160x160 with centerCrop. Only jpeg, jpg
     * and png load the real image, from documenturl, without that size override.
     */
    public static void ShowDocumentFromExtension(Context context, ImageView imageview, String fileurl, String documenturl) {

        if (!fileurl.contains(".")) {
            imageview.setImageResource(R.drawable.ic_file_file);
        } else if (fileurl.toLowerCase().contains("http") || fileurl.toLowerCase().contains("https")) {
            Glide.with(context).load(R.drawable.ic_url_file)
                    .apply(new RequestOptions().override(160, 160).centerCrop())
                    .into(imageview);
        } else {
            // The extension keeps its dot and everything after it. For example, "Report.PDF" gives
            // ".pdf", while "dir.v2/file" gives ".v2/file", which falls to the default icon.
            String extension = fileurl.substring(fileurl.lastIndexOf(".")).toLowerCase();
            switch (extension) {
                case ".pdf":
                    Glide.with(context).load(R.drawable.ic_pdf_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                case ".doc":
                    Glide.with(context).load(R.drawable.ic_doc_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;
                case ".docx":
                    Glide.with(context).load(R.drawable.ic_docx_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                case ".odt":
                    Glide.with(context).load(R.drawable.ic_odt_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                case ".rtf":
                    Glide.with(context).load(R.drawable.ic_rtf_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                case ".txt":
                    Glide.with(context).load(R.drawable.ic_txt_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                case ".xml":
                    Glide.with(context).load(R.drawable.ic_xml_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;
                case ".html":
                    Glide.with(context).load(R.drawable.ic_html_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;


                case ".vcf":
                    Glide.with(context).load(R.drawable.ic_vcf_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                case ".css":
                    Glide.with(context).load(R.drawable.ic_css_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;
                case ".js":
                    Glide.with(context).load(R.drawable.ic_js_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                case ".json":
                    Glide.with(context).load(R.drawable.ic_json_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;
                case ".csv":
                    Glide.with(context).load(R.drawable.ic_csv_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;
                case ".xls":
                    Glide.with(context).load(R.drawable.ic_xls_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;
                case ".xlsx":
                    Glide.with(context).load(R.drawable.ic_xlsx_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                case ".ppt":
                    Glide.with(context).load(R.drawable.ic_ppt_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;
                case ".pptx":
                    Glide.with(context).load(R.drawable.ic_pptx_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                // These three cases load the document itself from documenturl, not from fileurl,
                // so documenturl must point to the image.
                case ".jpeg":
                case ".jpg":
                case ".png":
                    Glide.with(context).load(documenturl)
                            .apply(new RequestOptions()
                            )
                            .into(imageview);

                    break;

                case ".gif":
                    Glide.with(context).load(R.drawable.ic_gif_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;
                // .apk files get the same generic icon as the default case.
                case ".apk":
                    Glide.with(context).load(R.drawable.ic_file_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                case ".bmp":
                    Glide.with(context).load(R.drawable.ic_bmp_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                case ".psd":
                    Glide.with(context).load(R.drawable.ic_psd_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                case ".mp3":
                    Glide.with(context).load(R.drawable.ic_mp3_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                case ".m4a":
                    Glide.with(context).load(R.drawable.ic_m4a_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                case ".mp4":
                    Glide.with(context).load(R.drawable.ic_mp4_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                case ".zip":
                    Glide.with(context).load(R.drawable.ic_zip_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                case ".avi":
                    Glide.with(context).load(R.drawable.ic_avi_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;

                case ".mov":
                    Glide.with(context).load(R.drawable.ic_mov_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;
                // Any extension not listed above, including .jpeg written in other forms such as
                // ".jpe", gets the generic file icon.
                default:
                    Glide.with(context).load(R.drawable.ic_file_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imageview);
                    break;
            }
        }
    }

    /**
     * Formats a byte count in 1024-based units with two decimals, using float division. Anything
     * below 1024*1024 is shown in kB, so 512 gives "0.50 kB" and 1536 gives "1.50 kB"; 5242880
     * gives "5.00 MB". Sizes of 1024^4 or more return "".
     */
    public static String getStringSizeLengthFile(long size) {

        // DecimalFormat rounds half-even by default; for example, 1.005 kB may show as "1.00" or
        // "1.01" depending on its float value.
        DecimalFormat df = new DecimalFormat("0.00");

        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        // Each unit is a power of two, so these floats hold the exact thresholds.
        float sizeTerra = sizeGb * sizeKb;


        if(size < sizeMb)
            return df.format(size / sizeKb)+ " kB";
        else if(size < sizeGb)
            return df.format(size / sizeMb) + " MB";
        else if(size < sizeTerra)
            return df.format(size / sizeGb) + " GB";

        return "";
    }
}
