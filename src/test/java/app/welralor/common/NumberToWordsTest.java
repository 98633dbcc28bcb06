package app.welralor.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The quotation PDF's total in words: Indian grouping into thousands, lakhs and crores. */
public class NumberToWordsTest {

    @Test
    public void amountsAreSpelledInIndianGroups() {
        assertEquals("Zero", NumberToWords.convert(0));
        assertEquals("One Hundred Fifteen", NumberToWords.convert(115));
        assertEquals("One Thousand Fifty", NumberToWords.convert(1050));
        assertEquals("One Lakh Twenty Five Thousand", NumberToWords.convert(125000));
        assertEquals("Ten Crore Five Lakh Seven", NumberToWords.convert(100500007));
        // Crores run on past ninety-nine.
        assertEquals("Two Hundred Fourteen Crore Seventy Four Lakh Eighty Three Thousand Six Hundred Forty Seven",
                NumberToWords.convert(Integer.MAX_VALUE));
        assertEquals("Minus Forty Two", NumberToWords.convert(-42));
    }
}
