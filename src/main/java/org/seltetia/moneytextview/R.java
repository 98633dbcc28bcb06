package org.seltetia.moneytextview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int amount = 2130968638;
        public static final int baseTextColor = 2130968693;
        public static final int baseTextSize = 2130968694;
        public static final int decimalDigitsTextSize = 2130969008;
        public static final int decimalGravity = 2130969009;
        public static final int decimalMargin = 2130969010;
        public static final int decimalSeparator = 2130969011;
        public static final int decimalTextColor = 2130969012;
        public static final int decimalUnderline = 2130969013;
        public static final int fontPath = 2130969312;
        public static final int format = 2130969324;
        public static final int gravity = 2130969332;
        public static final int includeDecimalSeparator = 2130969404;
        public static final int symbol = 2130970144;
        public static final int symbolGravity = 2130970145;
        public static final int symbolMargin = 2130970146;
        public static final int symbolTextColor = 2130970147;
        public static final int symbolTextSize = 2130970148;

        private attr() {
        }
    }

    public static final class id {
        public static final int bottom = 2131296842;
        public static final int center = 2131297514;
        public static final int centerHorizontal = 2131297516;
        public static final int centerVertical = 2131297518;
        public static final int end = 2131299727;
        public static final int left = 2131300916;
        public static final int right = 2131301849;
        public static final int start = 2131302442;
        public static final int top = 2131302728;

        private id() {
        }
    }

    public static final class string {
        public static final int default_decimal_separator = 2131821292;
        public static final int default_format = 2131821293;

        private string() {
        }
    }

    public static final class style {
        public static final int MoneyTextViewDefaultStyle = 2131886438;
        public static final int MoneyTextViewStyleA = 2131886439;
        public static final int MoneyTextViewStyleB = 2131886440;
        public static final int MoneyTextViewStyleC = 2131886441;
        public static final int MoneyTextViewStyleD = 2131886442;
        public static final int MoneyTextViewStyleE = 2131886443;
        public static final int MoneyTextViewStyleF = 2131886444;
        public static final int MoneyTextViewStyleG = 2131886445;
        public static final int MoneyTextViewStyleH = 2131886446;
        public static final int MoneyTextViewStyleI = 2131886447;
        public static final int MoneyTextViewStyleJ = 2131886448;
        public static final int MoneyTextViewStyleK = 2131886449;
        public static final int MoneyTextViewStyleL = 2131886450;
        public static final int MoneyTextViewStyleM = 2131886451;
        public static final int MoneyTextViewStyleN = 2131886452;

        private style() {
        }
    }

    public static final class styleable {
        public static final int MoneyTextView_amount = 0;
        public static final int MoneyTextView_baseTextColor = 1;
        public static final int MoneyTextView_baseTextSize = 2;
        public static final int MoneyTextView_decimalDigitsTextSize = 3;
        public static final int MoneyTextView_decimalGravity = 4;
        public static final int MoneyTextView_decimalMargin = 5;
        public static final int MoneyTextView_decimalSeparator = 6;
        public static final int MoneyTextView_decimalTextColor = 7;
        public static final int MoneyTextView_decimalUnderline = 8;
        public static final int MoneyTextView_fontPath = 9;
        public static final int MoneyTextView_format = 10;
        public static final int MoneyTextView_gravity = 11;
        public static final int MoneyTextView_includeDecimalSeparator = 12;
        public static final int MoneyTextView_symbol = 13;
        public static final int MoneyTextView_symbolGravity = 14;
        public static final int MoneyTextView_symbolMargin = 15;
        public static final int MoneyTextView_symbolTextColor = 16;
        public static final int MoneyTextView_symbolTextSize = 17;
        public static final int[] MoneyTextView = new int[]{2130968638, 2130968693, 2130968694, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969312, 2130969324, 2130969332, 2130969404, 2130970144, 2130970145, 2130970146, 2130970147, 2130970148};

        private styleable() {
        }
    }
}
