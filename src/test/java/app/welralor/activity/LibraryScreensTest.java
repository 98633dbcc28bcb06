package app.welralor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants.setMainUrl;
import static app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants.setServerIP;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.kyanogen.signatureview.SignatureView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.melvavan.effezzientordermodulelibrary.activity.CurrentAvailableStockActivity;
import app.welralor.Camera.CaptureImageActivity;
import app.welralor.Host;
import app.welralor.HostImageDecoder;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.DashboardNewMenuListEntity;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.fragments.EmojiStickerFragment;
import app.welralor.fragments.TextEditorDialogFragment;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.utilities.StartActivityForMenuCode;
import stubserver.StubServer;

/**
 * The screens built on a library that stands in stubs/java, each opened the way its caller opens
 * it: the library's view is there and holds (or hands back) what the screen gave it.
 */
@RunWith(HostTestRunner.class)
@Config(sdk = 35, shadows = HostImageDecoder.class)
public class LibraryScreensTest {

    private StubServer server;
    private Application app;

    @Before
    public void signIn() throws Exception {
        server = Host.start();
        app = RuntimeEnvironment.getApplication();
        // What LoginActivity keeps after asha signs in, and the folders it makes.
        app.getSharedPreferences("SharedPref", Context.MODE_PRIVATE).edit()
                .putString("SP_Uname", "asha").putString("SP_Pwd", "Asha@123")
                .putString("SP_UserID", "101").putString("SP_CompanyID", "1")
                .putString("SP_DOMAIN_NAME", "demo.local").commit();
        WebAPIConstants.setDomainName("demo.local");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Smart.CreateDirectory();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** VideoviewActivity as the telecalling history opens a recording's address: its title is the file's name. */
    @Test
    public void videoScreenIsTitledWithTheFileOfTheAddressItIsGiven() {
        String url = "http://" + server.address() + "/Document/call_101.mp4";
        VideoviewActivity activity = Robolectric.buildActivity(VideoviewActivity.class,
                new Intent(app, VideoviewActivity.class).putExtra("VIDEOURL", url)).setup().get();

        assertEquals("call_101.mp4", activity.getSupportActionBar().getTitle().toString());
    }

    /** CaptureSignatureActivity (SignatureView) as a service call's save opens it. */
    @Test
    public void signatureIsRequiredThenSavedAndHandedBackWithTheCall() {
        CaptureSignatureActivity activity = Robolectric.buildActivity(CaptureSignatureActivity.class,
                new Intent(app, CaptureSignatureActivity.class).putExtra(Constants.id, "55").putExtra("ContactDetail", true))
                .setup().get();
        SignatureView pad = activity.findViewById(R.id.Signature_Canvas);

        activity.findViewById(R.id.fab).performClick();
        assertEquals("Signature required.", Host.toastText());
        assertFalse(activity.isFinishing());

        stroke(pad, 10, 10, 80, 40);
        ((TextView) activity.findViewById(R.id.Signature_sign_edt_PersonName)).setText("Mr. Shah");
        ((TextView) activity.findViewById(R.id.Signature_sign_edt_ContactNo)).setText("9876543210");
        activity.findViewById(R.id.fab).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        String name = result.getStringExtra("ImageUri");
        assertTrue(name, name.startsWith("101_55_") && name.endsWith("_Signature.png"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Melvavan/Document/Upload/" + name).length() > 0);
        assertEquals("55", result.getStringExtra(Constants.id));
        assertEquals("Mr. Shah", result.getStringExtra("personname"));
        assertEquals("9876543210", result.getStringExtra("contactnumber"));
    }

    /**
     * CaptureImageActivity (PhotoEditor) as the attachment picker opens a picked photo; its crop
     * goes through CropImageActivity with the app's FileProvider address and the list handed back
     * points at the cropped file.
     */
    @Test
    public void pickedPhotoIsCroppedAndHandedBackAsTheCroppedFile() throws IOException {
        File photo = new File(Environment.getExternalStorageDirectory(), "Melvavan/Document/visit.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> picked = new ArrayList<>();
        picked.add(new InstantTaskUploadDocumentModelClass.fileDatas(photo.getName(), "", false, "", "",
                "01-12-2026 10:00 AM", photo.getAbsolutePath(), "1 KB"));
        CaptureImageActivity editor = Robolectric.buildActivity(CaptureImageActivity.class,
                new Intent(app, CaptureImageActivity.class).putParcelableArrayListExtra("AttachmentList", picked))
                .setup().get();

        shadowOf(editor).clickMenuItem(R.id.menu_capture_edit_image_crop);
        ShadowActivity.IntentForResult cropRequest = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), cropRequest.intent.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        shadowOf(crop).clickMenuItem(R.id.menu_crop_image_done);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(editor).receiveResult(cropRequest.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        editor.findViewById(R.id.fab_capture_image).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> back =
                shadowOf(editor).getResultIntent().getParcelableArrayListExtra("AttachmentList");
        assertEquals(1, back.size());
        File cropped = new File(back.get(0).getImagepath());
        assertTrue(cropped.getPath(), cropped.getName().startsWith("CROP_") && cropped.length() > 0);
        assertEquals(photo.getParentFile(), cropped.getParentFile());
    }

    /**
     * CaptureImageActivity with two picked photos: a text, then an emoji, then undo takes back the
     * emoji only; the other photo chosen gets a text of its own, and the first chosen again shows its text back.
     */
    @Test
    public void undoAfterATextThenAnEmojiTakesBackTheEmoji() throws Exception {
        ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> picked = new ArrayList<>();
        for (String name : new String[]{"shelf.png", "counter.png"}) {
            File photo = new File(Environment.getExternalStorageDirectory(), "Melvavan/Document/" + name);
            try (OutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(new InstantTaskUploadDocumentModelClass.fileDatas(name, "", false, "", "",
                    "01-12-2026 10:00 AM", photo.getAbsolutePath(), "1 KB"));
        }
        CaptureImageActivity editor = Robolectric.buildActivity(CaptureImageActivity.class,
                new Intent(app, CaptureImageActivity.class).putParcelableArrayListExtra("AttachmentList", picked))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        addText(editor, "Front shelf");
        shadowOf(editor).clickMenuItem(R.id.menu_capture_edit_image_emoji);
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment sheet : editor.getSupportFragmentManager().getFragments()) {
            if (sheet instanceof EmojiStickerFragment) {
                Host.tap(((DialogFragment) sheet).requireDialog().getWindow().getDecorView(), "\uD83D\uDE00");
            }
        }
        assertEquals(Arrays.asList("Front shelf", "\uD83D\uDE00"), texts(editor.findViewById(R.id.photoEditorView)));

        shadowOf(editor).clickMenuItem(R.id.menu_capture_edit_image_undo);

        assertEquals(Arrays.asList("Front shelf"), texts(editor.findViewById(R.id.photoEditorView)));

        Host.tap(editor.getWindow().getDecorView(), photo(editor, 1));
        assertEquals(Arrays.asList(), texts(editor.findViewById(R.id.photoEditorView)));
        addText(editor, "Till counter");
        Host.tap(editor.getWindow().getDecorView(), photo(editor, 0));
        assertEquals(Arrays.asList("Front shelf"), texts(editor.findViewById(R.id.photoEditorView)));
    }

    /** The photo at this place in the editor's strip of picked photos, the screen laid out at a phone's size. */
    private static View photo(CaptureImageActivity editor, int position) {
        View screen = editor.getWindow().getDecorView();
        RecyclerView photos = editor.findViewById(R.id.rv_image_select_View);
        photos.scrollToPosition(position);
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        return photos.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types these words into the photo editor's text tool and taps its Done. */
    private static void addText(CaptureImageActivity editor, String words) {
        shadowOf(editor).clickMenuItem(R.id.menu_capture_edit_image_text);
        shadowOf(Looper.getMainLooper()).idle();
        View typing = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG))
                .requireDialog().getWindow().getDecorView();
        ((TextView) typing.findViewById(R.id.edt_text_editor_input)).setText(words);
        typing.findViewById(R.id.txt_text_editor_done).performClick();
    }

    /** CurrentAvailableStockActivity (TableFixHeaders) as the BranchWiseStock menu opens it. */
    @Test
    public void branchStockTableShowsEachItemsQuantityPerBranchByCategory() throws Exception {
        CurrentAvailableStockActivity activity = Robolectric.buildActivity(CurrentAvailableStockActivity.class, openMenu("BranchWiseStock"))
                .setup().get();
        TableFixHeaders table = activity.findViewById(R.id.tablefixheaders);
        Host.waitFor(() -> table.getChildCount() > 0);

        // The header row, then per category a row with its name and a row per item: its quantity
        // in each branch.
        List<String> cells = texts(table);
        assertEquals(Arrays.asList("Itemname", "Surat", "Ahmedabad"), cells.subList(0, 3));
        int bottles = cells.indexOf("Bottles");
        assertEquals(Arrays.asList("Bottles", "", "", "Steel Bottle 750 ml", "40", "12", "Thermo Flask 1 L", "0", "8"),
                cells.subList(bottles, bottles + 9));
        int containers = cells.indexOf("Containers");
        assertEquals(Arrays.asList("Containers", "", "", "Lunch Box 3 Tier", "25", "0"), cells.subList(containers, containers + 6));
        assertEquals(3 + 9 + 6, cells.size());
    }

    /** DepartmentWiseAttendanceCountActivity (date range picker) as the AttendanceEntryRpt menu opens it. */
    @Test
    public void attendanceCountTakesTheRangePickedInTheDateRangePicker() {
        DepartmentWiseAttendanceCountActivity activity = Robolectric.buildActivity(DepartmentWiseAttendanceCountActivity.class,
                openMenu("AttendanceEntryRpt")).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_calendar);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<DatePicker> dates = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), DatePicker.class, dates);
        assertEquals(2, dates.size());
        dates.get(0).updateDate(2026, 2, 5);
        dates.get(1).updateDate(2026, 2, 9);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("05-Mar-2026 - 09-Mar-2026", ((TextView) activity.findViewById(R.id.dac_txt_date_range)).getText().toString());
    }

    /** What a tap on the dashboard's menu entry starts, with the order module's server handed on as the dashboard does. */
    private static Intent openMenu(String menuCode) {
        setServerIP(WebAPIConstants.ServerIP);
        setMainUrl(WebAPIConstants.MAIN_URL);
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        DashboardNewMenuListEntity.MenuDetail menu = new DashboardNewMenuListEntity.MenuDetail();
        menu.setMenucode(menuCode);
        new StartActivityForMenuCode(dashboard).StartActivity(menu, null);
        return shadowOf(dashboard).getNextStartedActivity();
    }

    private static void stroke(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** The texts a view shows, in layout order. */
    private static List<String> texts(View view) {
        List<TextView> found = new ArrayList<>();
        collect(view, TextView.class, found);
        List<String> texts = new ArrayList<>();
        for (TextView text : found) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
