package app.welralor.common;

/**
 * Writes a whole amount in English words with the Indian grouping (thousand, lakh, crore), e.g.
 * 125000 gives "One Lakh Twenty Five Thousand". Zero gives "Zero"; a negative amount starts with
 * "Minus".
 */
public class NumberToWords {

    private static final String[] UNITS = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine",
            "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"};

    private NumberToWords() {
    }

    public static String convert(int number) {
        if (number == 0) {
            return "Zero";
        }
        long n = number;
        if (n < 0) {
            return "Minus " + convert(-n);
        }
        return convert(n);
    }

    private static String convert(long n) {
        StringBuilder words = new StringBuilder();
        n = append(words, n, 10000000L, "Crore");
        n = append(words, n, 100000L, "Lakh");
        n = append(words, n, 1000L, "Thousand");
        n = append(words, n, 100L, "Hundred");
        if (n > 0) {
            words.append(belowHundred((int) n)).append(' ');
        }
        return words.toString().trim();
    }

    /**
     * Writes the count of whole groups of size (in words) followed by the group name, and returns
     * what is left. Crores may themselves run past ninety-nine.
     */
    private static long append(StringBuilder words, long n, long size, String name) {
        long count = n / size;
        if (count > 0) {
            words.append(count < 100 ? belowHundred((int) count) : convert(count)).append(' ').append(name).append(' ');
        }
        return n % size;
    }

    private static String belowHundred(int n) {
        if (n < 20) {
            return UNITS[n];
        }
        return (TENS[n / 10] + " " + UNITS[n % 10]).trim();
    }
}
