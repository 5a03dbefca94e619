/*
 * Writes a GTIN-14 style element string while decoding. appendGs1Prefix writes "(01)" and a
 * leading 9, then appendDigitPairs reads four 10-bit values from the bit source at consecutive
 * offsets, each written as three digits. appendCheckDigit then closes with a mod-10 check digit
 * over the 13 digits written after "(01)".
 */
package unnamed;

public abstract class Gtin14Builder extends Gs1Decoder  {

    public Gtin14Builder(BitSource source) {
        super(source);
    }

    // Mod-10 check digit over the 13 digits starting at start; even positions weigh 3
    public static void appendCheckDigit(StringBuilder buf, int start) {
        int sum = 0;

        for (int i = 0; i < 13; ++i) {
            int digit = buf.charAt(i + start) - 48;
            if ((i & 1) == 0) {
                digit *= 3;
            }

            sum += digit;
        }

        // E.g. a sum of 87 gives 3, and a sum of 90 gives 10, which becomes 0.
        int checkDigit = 10 - sum % 10;
        if (checkDigit == 10) {
            checkDigit = 0;
        }

        buf.append(checkDigit);
    }

    public final void appendGs1Prefix(StringBuilder buf, int position) {
        buf.append("(01)");
        int initialLength = buf.length();
        buf.append('9');
        this.appendDigitPairs(buf, position, initialLength);
    }

    public final void appendDigitPairs(StringBuilder buf, int position, int checkStart) {
        for (int i = 0; i < 4; ++i) {
            int value = this.getBitSource().readBits(i * 10 + position, 10);
            // Pads each value to three digits, e.g. 7 becomes "007" and 45 becomes "045".
            if (value / 100 == 0) {
                buf.append('0');
            }

            if (value / 10 == 0) {
                buf.append('0');
            }

            buf.append(value);
        }

        appendCheckDigit(buf, checkStart);
    }
}
