package app.welralor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.welralor.CRMDatabaseManager.TabForeignTourExpenseData.TabForeignExpenseList;
import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.entities.GetPriceListCompanyDetailEntity;
import app.welralor.entities.PDFDataListEntity;
import app.welralor.interfaces.WebAPIConstants;
import stubserver.StubServer;

/**
 * The rules of Smart's shared helpers that the screens rest on: empty-text checks, title case,
 * the cart's amount arithmetic, the stock formulas, the task dates shown in the display format,
 * and the unsent rows the offline submission picks up.
 */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class SmartTest {

    @Test
    public void emptyTextAndTitleCase() {
        assertTrue(Smart.isStringNullOrEmpty(null));
        assertTrue(Smart.isStringNullOrEmpty(""));
        assertTrue(Smart.isStringNullOrEmpty("   "));
        // The server sends missing values as the word null.
        assertTrue(Smart.isStringNullOrEmpty("NULL"));
        assertFalse(Smart.isStringNullOrEmpty("0"));

        assertTrue(Smart.isStringNullOrEmptyOrZero("0"));
        assertTrue(Smart.isStringNullOrEmptyOrZero("0.00"));
        assertFalse(Smart.isStringNullOrEmptyOrZero("0.5"));

        assertEquals("  Hello World", Smart.toTitleCase("  hELLO wORLD"));
    }

    @Test
    public void cartAmounts() {
        assertEquals("175.0000", Smart.unitPriceAfterDiscountCalculater(new BigDecimal("200"), new BigDecimal("12.5")));
        // Back from the discounted price to the discount in percent; a raised price is no discount.
        assertEquals("12.5000", Smart.discountAfterChangeInUnitPriceCalculater(new BigDecimal("175"), new BigDecimal("200")));
        assertEquals("0.0", Smart.discountAfterChangeInUnitPriceCalculater(new BigDecimal("250"), new BigDecimal("200")));
        assertEquals("350.0000", Smart.productPricecalculater("2", new BigDecimal("175.0000")));
        assertEquals("170.0000", Smart.totalPriceAfterDiscountCalculater(new BigDecimal("200"), new BigDecimal("15")));
        assertEquals("180", Smart.GSTCalculaterOnTaxableAmount(new BigDecimal("1000"), new BigDecimal("18")));

        // The final price snaps to the nearest step, halves going up; no step leaves it as it is.
        assertEquals(12.5, Smart.getAmountAfterRoundOff(12.37, 0.5f), 1e-9);
        assertEquals(13.0, Smart.getAmountAfterRoundOff(12.5, 1f), 1e-9);
        assertEquals(12.37, Smart.getAmountAfterRoundOff(12.37, 0f), 1e-9);
    }

    @Test
    public void stockFormulasMultiplyBeforeTheyAdd() {
        assertEquals("8.0", Smart.GetBODMASValueCalculate("5+3"));
        assertEquals("14.0", Smart.GetBODMASValueCalculate("2+3*4"));
        // A formula such as A+B+C uses the same operator more than once.
        assertEquals("10.0", Smart.GetBODMASValueCalculate("5+3+2"));
        assertEquals("4.0", Smart.GetBODMASValueCalculate("12/2-1-1"));
    }

    @Test
    public void stockFormulaGoingBelowZeroOnTheWayKeepsItsSign() {
        assertEquals("-2.0", Smart.GetBODMASValueCalculate("2-5+1"));
    }

    @Test
    public void changeTimeDialogShowsTheTasksDateAndTimeInTheDisplayFormat() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Smart.ChangeStartEndTime(activity, "7", "Start", "05-Mar-2024", "14:30", "09-Mar-2024", "09:05", "1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("05/03/2024", ((TextView) dialog.findViewById(R.id.edt_ct_Date)).getText().toString());
        // The hour of the given time is not padded; a time picked in the dialog is.
        assertEquals("2:30 PM", ((TextView) dialog.findViewById(R.id.edt_ct_Time)).getText().toString());

        Smart.ChangeStartEndTime(activity, "7", "End", "05-Mar-2024", "14:30", "09-Mar-2024", "00:05", "1");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("09/03/2024", ((TextView) dialog.findViewById(R.id.edt_ct_Date)).getText().toString());
        assertEquals("12:05 AM", ((TextView) dialog.findViewById(R.id.edt_ct_Time)).getText().toString());
    }

    private static void saveExpense(String expenseId, boolean sent) {
        TabForeignExpenseList expense = new TabForeignExpenseList();
        expense.foreignexpenseid = expenseId;
        expense.isync = sent;
        expense.save();
    }

    @Test
    public void offlineSubmissionFindsTheUnsentRows() {
        saveExpense("E1", true);
        saveExpense("E2", false);

        // As SubmitDataActivity asks for the expenses still to send, then reads each one by its id.
        ArrayList<String> ids = Smart.getPrimaryKeyListOfTable("TabForeignExpenseList", "isync=?", new String[]{"0"});
        assertEquals(1, ids.size());
        ArrayList<TabForeignExpenseList> rows = Smart.Select("_id='" + ids.get(0) + "'", TabForeignExpenseList.class);
        assertEquals("E2", rows.get(0).foreignexpenseid);
    }

    /**
     * An invoice of an item without a code, for a person who has no signature kept, is made as a
     * PDF: its rows under the nine headings, the totals row under them, an empty space where the
     * signature goes.
     */
    @Test
    public void invoicePdfHoldsTheItemAndItsTotals() throws Exception {
        StubServer server = Host.start();
        try {
            // The company logo comes from the server, and sign-in makes the folder the PDF is written to.
            WebAPIConstants.setDomainName("demo.local");
            Smart.CreateDirectory();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            GetPriceListCompanyDetailEntity.Data company = new com.google.gson.Gson().fromJson("{\"companyname\": \"Welralor Demo Pvt Ltd\", "
                    + "\"companyloogo\": \"images/company-logo.png\", \"clientname\": \"Shree Traders\", \"personname\": \"Asha Mehta\"}",
                    GetPriceListCompanyDetailEntity.Data.class);
            ArrayList<PDFDataListEntity.ProductTaxes> taxes = new ArrayList<>();
            taxes.add(new PDFDataListEntity.ProductTaxes("1", "CGST, SGST", "9, 9", "59.40, 59.40", "1"));
            ArrayList<PDFDataListEntity> items = new ArrayList<>();
            items.add(new PDFDataListEntity("0", "1", "Steel Bottle 750 ml", "", "3", "220", "118.80", "778.80", new ArrayList<>(), taxes));

            assertTrue(Smart.CreatePDFFile("Invoice", items, activity, company));
            String page = com.itextpdf.text.pdf.parser.PdfTextExtractor.getTextFromPage(new com.itextpdf.text.pdf.PdfReader(
                    new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Melvavan/Document/invoice.pdf").getPath()), 1);
            assertTrue(page, page.contains("SrNo Item Name Item Code Specification Qty Price Rate Tax Amount"));
            assertTrue(page, page.contains("1 Steel Bottle 750 ml 3 220 660.0 CGST 778.80"));
            assertTrue(page, page.contains("Total 3 660 779"));
            assertTrue(page, page.contains("For Welralor Demo Pvt Ltd\nAsha Mehta"));
        } finally {
            server.stop();
        }
    }
}
