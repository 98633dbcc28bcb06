package app.welralor.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.StrictMode;
import android.widget.Toast;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.controls.CustomToast;
import app.welralor.entities.GetPriceListCompanyDetailEntity;
import app.welralor.entities.PDFDataListEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPRow;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Smart {

    private static Font catFont;
    private static Font titleFont;
    private static Font smallBold;
    private static Font smallFont;
    private static Font verysmallFont;


    public static Boolean CreatePDFFile(String trans_type, ArrayList<PDFDataListEntity> maindata, final Context mContext, GetPriceListCompanyDetailEntity.Data customerdata) throws FileNotFoundException, DocumentException, MalformedURLException {
        try {

            ArrayList<String> arr_item_list = new ArrayList<>();
            ArrayList<String> arr_item_qty = new ArrayList<>();
            ArrayList<String> arr_item_amount = new ArrayList<>();
            ArrayList<String> arr_item_tax = new ArrayList<>();
            ArrayList<String> arr_item_net_amount = new ArrayList<>();
            ArrayList<Object> arr_freeze = new ArrayList<>();

            arr_item_list.clear();
            arr_item_qty.clear();
            arr_item_amount.clear();
            arr_item_tax.clear();
            arr_item_net_amount.clear();
            arr_freeze.clear();
            boolean flag = false;


            String taxvalue = "";
            for (int i = 0; i < maindata.size(); i++) {

                String quantiy = maindata.get(i).getQty();
                String price = maindata.get(i).getPrice();
                // Both values are parsed as floats, so text such as "3" and "12.5" gives 37.5,
                // shown as "37.5". A quantity or price that is not numeric throws here; the outer
                // catch turns that into a false return, and no PDF is produced.
                float amount = (Float.parseFloat(quantiy) * Float.parseFloat(price));

                if (trans_type.equals("Invoice")) {
                    arr_item_list.add(String.valueOf(i + 1));
                    arr_item_list.add(maindata.get(i).getItemname());

                    // The item-code cell is added only for items that have a code. The flag
                    // records that at least one item had one, and later picks the quotation layout
                    // that includes an Item Code column.
                    if (!isStringNullOrEmpty(maindata.get(i).getItemcode())) {
                        arr_item_list.add(maindata.get(i).getItemcode());
                        flag = true;
                    }

                    if (maindata.get(i).getArr_specifications().size() > 0) {
                        String specifications = "";
                        for (int j = 0; j < maindata.get(i).getArr_specifications().size(); j++) {
                            specifications += maindata.get(i).getArr_specifications().get(j).getSpecname() + " : " + maindata.get(i).getArr_specifications().get(j).getSpecvalue() + "\n";
                        }
                        arr_item_list.add(specifications.trim());
                    } else {
                        arr_item_list.add("");
                    }

                    arr_item_list.add(maindata.get(i).getQty());
                    arr_item_list.add(maindata.get(i).getPrice());
                    arr_item_list.add(String.valueOf(amount));

                    if (maindata.get(i).getArr_producttaxes().size() > 0) {
                        String tax = "";
                        for (int j = 0; j < maindata.get(i).getArr_producttaxes().size(); j++) {


                            // The three comma-separated strings are parallel by index. For
                            // example, names "CGST, SGST" with amounts "45,45" and percentages
                            // "9,9" give "CGST 45/- (9% )". If the amount or percentage list is
                            // shorter than the names, get(k) throws and the method returns false.
                            List<String> arr_taxname = Arrays.asList(maindata.get(i).getArr_producttaxes().get(j).getTaxname().split("\\s*,\\s*"));
                            List<String> arr_taxprice = Arrays.asList(maindata.get(i).getArr_producttaxes().get(j).getTaxvaluers().split("\\s*,\\s*"));
                            List<String> arr_taxvalue = Arrays.asList(maindata.get(i).getArr_producttaxes().get(j).getTaxvaluepersentage().split("\\s*,\\s*"));
                            if (arr_taxname.size() > 0) {
                                for (int k = 0; k < arr_taxname.size(); k++) {
                                    tax += arr_taxname.get(k) + " " + arr_taxprice.get(k) + "/- (" + arr_taxvalue.get(k) + "% )" + "\n";
                                    // taxvalue collects the tax lines of every item, not just this
                                    // one. It feeds the single "Tax Amount" paragraph under the
                                    // table.
                                    taxvalue += arr_taxname.get(k) + " (" + arr_taxvalue.get(k) + "% ) " + arr_taxprice.get(k) + "/- " + "\n";
                                    // Each tax amount is kept as text for summing. The rounded sum
                                    // decides whether the tax paragraph is printed at all.
                                    arr_item_tax.add(arr_taxprice.get(k));
                                }
                            }
                        }
                        arr_item_list.add(tax.trim());
                    } else {
                        arr_item_list.add("");
                    }
                    arr_item_list.add(String.valueOf(maindata.get(i).getNetamount()));
                    arr_item_net_amount.add(String.valueOf(maindata.get(i).getNetamount()));
                } else {
                    arr_item_list.add(String.valueOf(i + 1));
                    arr_item_list.add(maindata.get(i).getItemname());

                    if (!isStringNullOrEmpty(maindata.get(i).getItemcode())) {
                        arr_item_list.add(maindata.get(i).getItemcode());
                        flag = true;
                    }

                    if (maindata.get(i).getArr_specifications().size() > 0) {
                        String specifications = "";
                        for (int j = 0; j < maindata.get(i).getArr_specifications().size(); j++) {
                            specifications += maindata.get(i).getArr_specifications().get(j).getSpecname() + " : " + maindata.get(i).getArr_specifications().get(j).getSpecvalue() + "\n";
                        }
                        arr_item_list.add(specifications.trim());
                    } else {
                        arr_item_list.add("");
                    }
                    arr_item_list.add(maindata.get(i).getQty());
                    arr_item_list.add(maindata.get(i).getPrice());
                    arr_item_list.add(String.valueOf(amount));
                }

                // Amount and quantity are collected for both transaction types, because the totals
                // row is built for invoices and quotations alike.
                arr_item_amount.add(String.valueOf(amount));
                arr_item_qty.add(maindata.get(i).getQty());
            }

            // Folder the PDF is written to
            File pdfDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan", "Document");

            new Date();
            File file;
            if (trans_type.equals("Invoice")) {
                file = new File(pdfDir + "/invoice.pdf");
            } else {
                file = new File(pdfDir + "/quotation.pdf");
            }

            FileOutputStream output = new FileOutputStream(file);

            Document document = new Document();

            StringBuilder strBuilderFrom = new StringBuilder();
            if (!isStringNullOrEmpty(customerdata.getCompanyaddress())) {
                strBuilderFrom.append(customerdata.getCompanyaddress());
                strBuilderFrom.append("\n");
            }

            if (!isStringNullOrEmpty(customerdata.getCompanynumber())) {
                strBuilderFrom.append("Number :- " + customerdata.getCompanynumber());
                strBuilderFrom.append("\n");
            }

            if (!isStringNullOrEmpty(customerdata.getCompanyemail())) {
                strBuilderFrom.append("Business :- " + customerdata.getCompanyemail());
                strBuilderFrom.append("\n");
            }
            if (!isStringNullOrEmpty(customerdata.getCompanygstno())) {
                strBuilderFrom.append("GST No :- " + customerdata.getCompanygstno());
                strBuilderFrom.append("\n");
            }

            StringBuilder strBuilderTo = new StringBuilder();

            if (!isStringNullOrEmpty(customerdata.getClientname())) {
                strBuilderTo.append(customerdata.getClientname());
                strBuilderTo.append("\n");
            }

            if (!isStringNullOrEmpty(customerdata.getClientnumber())) {
                strBuilderTo.append(customerdata.getClientnumber());
                strBuilderTo.append("\n");
            }

            if (!isStringNullOrEmpty(customerdata.getClientadress())) {
                strBuilderTo.append(customerdata.getClientadress());
                strBuilderTo.append("\n");
            }

            if (!isStringNullOrEmpty(customerdata.getClientgstno())) {
                strBuilderTo.append("GST No :- " + customerdata.getClientgstno());
                strBuilderTo.append("\n");
            }

            StringBuilder strBuilderinfo = new StringBuilder();

            if (trans_type.equals("Invoice")) {
                strBuilderinfo.append("Invoice No :- " + customerdata.getQuotataionno());
                strBuilderinfo.append("\n");
                strBuilderinfo.append("GST No :- " + customerdata.getCompanygstno());
                strBuilderinfo.append("\n");

                strBuilderinfo.append("PAN No :- " + customerdata.getCompanypanno());
                strBuilderinfo.append("\n");

            } else {

                    strBuilderinfo.append("Date :- " + DateTimeUtils.GetTodaysDate("dd-MM-yyyy"));
                    strBuilderinfo.append("\n");

                if (!isStringNullOrEmpty(customerdata.getQuotataionno())) {
                    strBuilderinfo.append("Quotation No :- " + customerdata.getQuotataionno());
                    strBuilderinfo.append("\n");
                }
            }


            PdfPTable table1 = new PdfPTable(3);
            table1.setWidthPercentage(100);
            PdfPCell cell1 = getCell(strBuilderFrom.toString().trim(), Element.ALIGN_LEFT);
            cell1.setBorder(Rectangle.NO_BORDER);
            table1.addCell(cell1);

            cell1 = getCell("", Element.ALIGN_LEFT);
            table1.addCell(cell1);

            // Image.getInstance with a URL downloads the logo on the calling thread. Permitting
            // everything stops StrictMode from flagging that network access when this runs on the
            // main thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // Logo
            Image image = Image.getInstance(WebAPIConstants.ServerIP + customerdata.getCompanyloogo());
            image.setWidthPercentage(10);
            image.setScaleToFitHeight(true);
            PdfPCell cell2 = createImageCell(image, Element.ALIGN_RIGHT);
            cell2.setBorder(Rectangle.NO_BORDER);
            table1.addCell(cell2);


            PdfPTable table2 = new PdfPTable(3);
            table2.setWidthPercentage(100);
            cell1 = getCell(strBuilderTo.toString().trim(), Element.ALIGN_LEFT);
            cell1.setBorder(Rectangle.NO_BORDER);
            table2.addCell(cell1);

            cell1 = getCell("", Element.ALIGN_LEFT);
            cell1.setBorder(Rectangle.NO_BORDER);
            table2.addCell(cell1);

            cell1 = getCell(strBuilderinfo.toString().trim(), Element.ALIGN_RIGHT);
            cell1.setBorder(Rectangle.NO_BORDER);
            table2.addCell(cell1);


            PdfPTable table3 = null;

            if (trans_type.equals("Invoice")) {
                // These are relative widths summing to 20, so the item name and specification
                // columns each get 4/20 = 20% of the page width.
                table3 = new PdfPTable(new float[]{1, 4, 2, 4, 1, 2, 2, 2, 2});
                table3.setWidthPercentage(100);
                table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                cell1 = getBorderCell("SrNo", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Item Name", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Item Code", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Specification", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Qty", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Price", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Rate", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Amount", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                // One header row is repeated at the top of every page the item table spills onto.
                table3.setHeaderRows(1);
            } else {
                if (flag) {
                    // A quotation has 7 columns when any item has a code and 6 otherwise. The same
                    // choice is repeated for the totals table so their columns line up.
                    table3 = new PdfPTable(new float[]{1, 4, 2, 4, 1, 2, 2});
                    table3.setWidthPercentage(100);
                    table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell1 = getBorderCell("SrNo", Element.ALIGN_CENTER);
                    table3.addCell(cell1);

                    cell1 = getBorderCell("Item Name", Element.ALIGN_CENTER);
                    table3.addCell(cell1);

                    cell1 = getBorderCell("Item Code", Element.ALIGN_CENTER);
                    table3.addCell(cell1);

                } else {
                    table3 = new PdfPTable(new float[]{1, 4, 4, 1, 2, 2});
                    table3.setWidthPercentage(100);
                    table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell1 = getBorderCell("SrNo", Element.ALIGN_CENTER);
                    table3.addCell(cell1);

                    cell1 = getBorderCell("Item Name", Element.ALIGN_CENTER);
                    table3.addCell(cell1);
                }

                cell1 = getBorderCell("Specification", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Qty", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Price", Element.ALIGN_CENTER);
                table3.addCell(cell1);


                cell1 = getBorderCell("Amount", Element.ALIGN_CENTER);
                table3.addCell(cell1);
                table3.setHeaderRows(1);
            }

            // Row 0 is the header row, and each of its cells gets a light grey background.
            for (int i = 0; i < table3.getRow(0).getCells().length; i++) {
                //set header cell colors
                BaseColor myColor = new BaseColor(230, 230, 230);
                final PdfPRow header = table3.getRow(0);
                header.getCells()[i].setBackgroundColor(myColor);
            }

            // Each entry in arr_item_list becomes one cell, and PdfPTable starts a new row after
            // every column-count cells. The order of the adds for each item must therefore match
            // the header columns exactly.
            for (int i = 0; i < arr_item_list.size(); i++) {

                String val = arr_item_list.get(i);
                LogUtils.printInfo("val", val);

                PdfPCell cellitems = getCenterCell(val, Element.ALIGN_CENTER);
                table3.addCell(cellitems);
            }

            Float GetTotalAmount = Float.valueOf(0);
            for (int i = 0; i < arr_item_amount.size(); i++) {

                GetTotalAmount += Float.valueOf(arr_item_amount.get(i));
            }


            Float GetTotalQuantity = Float.valueOf(0);
            for (int i = 0; i < arr_item_qty.size(); i++) {

                GetTotalQuantity += Float.valueOf(arr_item_qty.get(i));
            }

            Float GetTotalTax = Float.valueOf(0);
            if (arr_item_tax.size() > 0) {
                for (int i = 0; i < arr_item_tax.size(); i++) {

                    GetTotalTax += Float.valueOf(arr_item_tax.get(i));
                }
            }

            Float GetNetAmount = Float.valueOf(0);
            if (arr_item_net_amount.size() > 0) {
                for (int i = 0; i < arr_item_net_amount.size(); i++) {

                    GetNetAmount += Float.valueOf(arr_item_net_amount.get(i));
                }
            }

            // Totals are rounded to whole units for display and for the amount in words; for
            // example, 1234.5 becomes 1235.
            int finallayoutamount = Math.round(GetTotalAmount);

            int finallayoutquantity = Math.round(GetTotalQuantity);

            int finallayoutTax = Math.round(GetTotalTax);

            int finallayoutNetAmount = Math.round(GetNetAmount);


            PdfPTable table4 = null;
            /////Total amount////
            if (trans_type.equals("Invoice")) {
                table4 = new PdfPTable(new float[]{1, 4, 2, 4, 1, 2, 2, 2, 2});
                table4.setWidthPercentage(100);
                table4.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

                // The leading blank cells shift the totals across, so the quantity sum lands in
                // the fifth column under Qty.
                table4.addCell("");

                table4.addCell("");

                table4.addCell("");

                PdfPCell cell3 = getCenterCell(Constants.Total, Element.ALIGN_CENTER);
                table4.addCell(cell3);

                cell3 = getCenterCell(String.valueOf(finallayoutquantity), Element.ALIGN_CENTER);
                table4.addCell(cell3);

                table4.addCell("");

                cell3 = getCenterCell(String.valueOf(finallayoutamount), Element.ALIGN_CENTER);
                table4.addCell(cell3);

                cell3 = getCenterCell(String.valueOf(finallayoutNetAmount), Element.ALIGN_CENTER);
                table4.addCell(cell3);
            } else {

                if (flag) {
                    table4 = new PdfPTable(new float[]{1, 4, 2, 4, 1, 2, 2});
                    table4.setWidthPercentage(100);
                    table4.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                    // The extra blank cell takes the place of the Item Code column, keeping the
                    // quantity total under Qty.
                    table4.addCell("");
                } else {
                    table4 = new PdfPTable(new float[]{1, 4, 4, 1, 2, 2});
                    table4.setWidthPercentage(100);
                    table4.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                }

                table4.addCell("");

                table4.addCell("");

                PdfPCell cell3 = getCenterCell(Constants.Total, Element.ALIGN_CENTER);
                table4.addCell(cell3);

                cell3 = getCenterCell(String.valueOf(finallayoutquantity), Element.ALIGN_CENTER);
                table4.addCell(cell3);

                table4.addCell("");

                // The quotation total cell shows the unrounded sum, while the words use the
                // rounded value. For example, 37.5 is shown, but the words are built from 38.
                cell3 = getCenterCell(String.valueOf(GetTotalAmount), Element.ALIGN_CENTER);
                table4.addCell(cell3);

            }


            // The writer must be attached before document.open(). The art box (30,30)-(450,800)
            // gives the footer its left, right and bottom positions.
            final PdfWriter writer = PdfWriter.getInstance(document, output);
            writer.setBoxSize("art", new Rectangle(30, 30, 450, 800));
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);
            document.open();

            // Add a title and subtitle

            Paragraph header = null;
            if (trans_type.equals("Invoice")) {
                header = new Paragraph("Invoice", titleFont);
            } else {
                header = new Paragraph("Quotation", titleFont);
            }

            header.setAlignment(Element.ALIGN_CENTER);
            // Page elements are collected in page order and added to the document only at the end.
            // An exception while building them therefore stops before any content is written.
            arr_freeze.add(header);
            arr_freeze.add(new Paragraph(customerdata.getCompanyname(), catFont));

            arr_freeze.add(table1);

            arr_freeze.add(new Paragraph("\n", verysmallFont));
            arr_freeze.add(new LineSeparator());

            arr_freeze.add(new Paragraph("\n", verysmallFont));
            arr_freeze.add(new Paragraph("To", smallBold));
            arr_freeze.add(table2);

            arr_freeze.add(new Paragraph("\n", verysmallFont));
            arr_freeze.add(table3);

            // The words are built from the rounded integer totals, never from the float sums.
            String wordamount = NumberToWords.convert(finallayoutamount);

            String wordnettamount = NumberToWords.convert(finallayoutNetAmount);

            Paragraph totalparagraph = new Paragraph(Constants.Total + " :- " + String.valueOf(finallayoutamount), smallFont);
            totalparagraph.setAlignment(Element.ALIGN_RIGHT);

            Paragraph taxparagraph = new Paragraph("Tax Amount :- " + taxvalue, smallFont);
            taxparagraph.setAlignment(Element.ALIGN_RIGHT);

            Paragraph netparagraph = new Paragraph("NetAmount :- " + finallayoutNetAmount, smallFont);
            netparagraph.setAlignment(Element.ALIGN_RIGHT);

            Paragraph worddocumentParagraph = null;

            // An invoice spells out the net amount including tax, while a quotation spells out the
            // pre-tax total.
            if (trans_type.equals("Invoice")) {
                worddocumentParagraph = new Paragraph("Total ( In Word ) :- " + wordnettamount + " Only", smallBold);
            } else {
                worddocumentParagraph = new Paragraph("Total ( In Word ) :- " + wordamount + " Only", smallBold);
            }

            worddocumentParagraph.setAlignment(Element.ALIGN_RIGHT);
            arr_freeze.add(table4);

            if (trans_type.equals("Invoice")) {
                // The tax paragraph appears only if the rounded tax is above zero. A total tax of
                // 0.4 rounds to 0 and is left out.
                if (finallayoutTax > 0) {
                    arr_freeze.add(taxparagraph);
                }
                arr_freeze.add(netparagraph);
            }
            arr_freeze.add(worddocumentParagraph);

            StringBuilder strBuilderTermsAndCondition = new StringBuilder();

            if (customerdata.getTermsconditiondata() != null) {
                if (customerdata.getTermsconditiondata().size() > 0) {
                    for (int j = 0; j < customerdata.getTermsconditiondata().size(); j++) {

                        // Terms are numbered from 1, giving "1) first term", "2) second term" and
                        // so on.
                        int count = j + 1;
                        String val = "";

                        val = String.valueOf(count) + ") ";
                        strBuilderTermsAndCondition.append(val + customerdata.getTermsconditiondata().get(j));
                        strBuilderTermsAndCondition.append("\n");
                    }
                    arr_freeze.add(new Paragraph("Terms & Condition", smallBold));
                    Paragraph info = new Paragraph(strBuilderTermsAndCondition.toString().trim(), smallFont);
                    arr_freeze.add(info);
                    arr_freeze.add(Chunk.NEWLINE);
                }
            }

            StringBuilder strBuilderBankDetails = new StringBuilder();
            if (!isStringNullOrEmpty(customerdata.getBankname())) {
                strBuilderBankDetails.append("Bank :- " + customerdata.getBankname());
                strBuilderBankDetails.append("\n");
            }

            if (!isStringNullOrEmpty(customerdata.getBankaccountnumber())) {
                strBuilderBankDetails.append("Account Number :- " + customerdata.getBankaccountnumber());
                strBuilderBankDetails.append("\n");
            }
            if (!isStringNullOrEmpty(customerdata.getBankifsccode())) {
                strBuilderBankDetails.append("IFSC Code :- " + customerdata.getBankifsccode());
                strBuilderBankDetails.append("\n");
            }
            // The bank box is added only when at least one bank field is present. Its first column
            // forms a closed box: the top cell has top, left and right borders, and the cell below
            // has bottom, left and right borders.
            if (!isStringNullOrEmpty(customerdata.getBankname()) ||
                    !isStringNullOrEmpty(customerdata.getBankaccountnumber()) ||
                    !isStringNullOrEmpty(customerdata.getBankifsccode()))

            {
                PdfPTable table5 = new PdfPTable(3);
                table5.setWidthPercentage(100);
                PdfPCell cell = getTopBaBorderCell("Bank Details", PdfPCell.ALIGN_LEFT);
                table5.addCell(cell);

                cell = getCell("", PdfPCell.ALIGN_LEFT);
                table5.addCell(cell);

                cell = getCell("", PdfPCell.ALIGN_LEFT);
                table5.addCell(cell);

                cell = getBottomBaBorderCell(strBuilderBankDetails.toString().trim(), PdfPCell.ALIGN_LEFT);
                table5.addCell(cell);

                cell = getCell("", PdfPCell.ALIGN_LEFT);
                table5.addCell(cell);

                cell = getCell("", PdfPCell.ALIGN_LEFT);
                table5.addCell(cell);

                arr_freeze.add(table5);

                arr_freeze.add(Chunk.NEWLINE);
            }

            // This overload takes extra parameters, so iText never calls it as a page event. The
            // footer is drawn once, here, on whatever page is current at this point.
            event.onEndPage(writer, document, mContext, customerdata.getPersonname());

            Paragraph forcompany = new Paragraph("For " + customerdata.getCompanyname(), smallBold);
            arr_freeze.add(forcompany);

            PdfPTable table6 = new PdfPTable(3);
            table6.setWidthPercentage(100);
            cell1 = null;
            if (!isStringNullOrEmpty(customerdata.getPersonsignature())) {
                cell1 = createImageCell(Image.getInstance(WebAPIConstants.ServerIP + customerdata.getPersonsignature()), PdfPCell.ALIGN_LEFT);
            } else {
                // With no signature, a transparent image fills the signature slot, so the company
                // line, signature row and person name keep the same layout.
                Bitmap img = ((BitmapDrawable) mContext.getResources().getDrawable(R.color.transparent)).getBitmap();

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                img.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image imageofsigantoure = Image.getInstance(stream.toByteArray());
                cell1 = createImageCell(imageofsigantoure, PdfPCell.ALIGN_LEFT);
            }

            table6.addCell(cell1);
            cell1 = getCell("", PdfPCell.ALIGN_LEFT);
            table6.addCell(cell1);

            cell1 = getCell("", PdfPCell.ALIGN_LEFT);
            table6.addCell(cell1);

            arr_freeze.add(table6);

            Paragraph forcompanyperson = new Paragraph(customerdata.getPersonname(), smallBold);
            arr_freeze.add(forcompanyperson);

            arr_freeze.add(Chunk.NEWLINE);
            arr_freeze.add(Chunk.NEWLINE);


            // Every entry in arr_freeze must implement Element, or this cast throws.
            for (int i = 0; i < arr_freeze.size(); i++) {
                document.add((Element) arr_freeze.get(i));
            }

            document.close();

            // The success toast is shown only after the document has been closed.
            CustomToast.makeText(mContext, "PDF Saved", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

            return true;

        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

    }

    /**
     * The image is scaled to fit the cell, and the cell is fixed at 40 points high, which caps the
     * logo and signature height.
     */
    public static PdfPCell createImageCell(Image img, int align) throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell(img, true);
        cell.setHorizontalAlignment(align);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setFixedHeight(40);
        return cell;
    }

    public static PdfPCell getCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text, smallFont));
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.NO_BORDER);
        return cell;
    }

    public static PdfPCell getCenterCell(String text, int alignment) {
        // Adding an element switches the cell to composite mode. The constructor phrase is then
        // not shown, and the paragraph's own center alignment decides the layout.
        PdfPCell cell = new PdfPCell(new Phrase(text));
        Paragraph paragraph = new Paragraph(text, smallFont);
        paragraph.setAlignment(Element.ALIGN_CENTER);
        cell.addElement(paragraph);
        cell.setHorizontalAlignment(alignment);
        return cell;
    }

    public static PdfPCell getTopBaBorderCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text, smallBold));
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
        return cell;
    }

    public static PdfPCell getBottomBaBorderCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text, smallFont));
        cell.setHorizontalAlignment(alignment);
        cell.setPaddingBottom(5);
        cell.setBorder(Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
        return cell;
    }

    public static class HeaderFooterPageEvent extends PdfPageEventHelper {

        @Override
        public void onStartPage(PdfWriter writer, Document document) {
            writer.getBoxSize("art");
        }

        public void onEndPage(PdfWriter writer, Document document, Context context, String from) {
            Rectangle rect = writer.getBoxSize("art");

            // The footer text is centered on the art box's right edge (x = 450) at the document's
            // bottom margin. The date is left-aligned at the art box's bottom-left corner (30,30).
            ColumnText.showTextAligned(writer
                            .getDirectContent(), Element.ALIGN_CENTER, new Phrase("Quotation Prepared Using "  + context.getString(R.string.app_name) +  " - Unified Business Platform", verysmallFont),
                    rect.getRight(), document.bottom(), 0);

            ColumnText.showTextAligned(writer
                            .getDirectContent(), Element.ALIGN_LEFT, new Phrase(DateTimeUtils.GetTodaysDate("dd-MM-yyyy hh:mm a"), verysmallFont),
                    rect.getLeft(), rect.getBottom(), 0);

        }


    }
}
