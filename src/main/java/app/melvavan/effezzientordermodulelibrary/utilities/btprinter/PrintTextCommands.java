package app.melvavan.effezzientordermodulelibrary.utilities.btprinter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Writes text to an ESC/POS receipt printer (58 mm paper, 32 characters a line at normal size).
 * size: 0 small, 1 normal, 2 bold, 3 bold double height and width.
 * align: 0 left, 1 centre, 2 right.
 */
public class PrintTextCommands {

    private static final int LINE_WIDTH = 32;
    private static final byte ESC = 0x1B;
    private static final byte LINE_FEED = 0x0A;
    private static final byte[] SIZE_MODES = {0x01, 0x00, 0x08, 0x38};

    private final OutputStream outputStream;

    private PrintTextCommands(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    public static PrintTextCommands getInstance(OutputStream outputStream) {
        return new PrintTextCommands(outputStream);
    }

    /**
     * Prints msg as one line (the printer wraps longer text) in the given size and alignment.
     */
    public void printCustom(String msg, int size, int align) throws IOException {
        int sizeIndex = Math.max(0, Math.min(size, SIZE_MODES.length - 1));
        outputStream.write(new byte[]{ESC, 0x21, SIZE_MODES[sizeIndex]});
        outputStream.write(new byte[]{ESC, 0x61, (byte) Math.max(0, Math.min(align, 2))});
        outputStream.write(String.valueOf(msg).getBytes());
        outputStream.write(LINE_FEED);
    }

    public void printNewLine() throws IOException {
        outputStream.write(LINE_FEED);
    }

    /**
     * Prints "key: value" with the key padded to keyWidth characters, so the colons of several
     * such lines line up, e.g. "Qty      : 5.0".
     */
    public void printKeyValue(String key, String value, int keyWidth, int size, int align) throws IOException {
        printCustom(padRight(key, keyWidth) + ": " + value, size, align);
    }

    /**
     * Prints left at the start and right at the end of one line. When both do not fit, left gets
     * its own line and right follows at the end of the next.
     */
    public void printTextLeftRight(String left, String right) throws IOException {
        int spaces = LINE_WIDTH - left.length() - right.length();
        if (spaces < 1) {
            printCustom(left, 1, 0);
            printCustom(right, 1, 2);
        } else {
            printCustom(left + repeat(' ', spaces) + right, 1, 0);
        }
    }

    /**
     * Lays the columns out over one line: the first column left-aligned, the others
     * right-aligned, each taking an equal share of the line. Text longer than its share is kept.
     */
    public String multipleColumnAlign(String[] columns) {
        if (columns.length == 0) {
            return "";
        }
        int width = LINE_WIDTH / columns.length;
        int firstWidth = LINE_WIDTH - width * (columns.length - 1);
        StringBuilder line = new StringBuilder(padRight(columns[0], firstWidth));
        for (int i = 1; i < columns.length; i++) {
            line.append(padLeft(columns[i], width));
        }
        return line.toString();
    }

    private static String padRight(String text, int width) {
        return text.length() >= width ? text : text + repeat(' ', width - text.length());
    }

    private static String padLeft(String text, int width) {
        return text.length() >= width ? text : repeat(' ', width - text.length()) + text;
    }

    private static String repeat(char c, int count) {
        char[] chars = new char[count];
        Arrays.fill(chars, c);
        return new String(chars);
    }
}
