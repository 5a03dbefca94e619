/*
 * Merges, tests and clears four bit flags at 0x1, 0x10, 0x100 and 0x100000.
 */
package unnamed;

public class FlagUtils {
    private static final int MASK_1 = 0x1;         // 标志位 1
    private static final int MASK_2 = 0x10;        // 标志位 2
    private static final int MASK_3 = 0x100;       // 标志位 3
    private static final int MASK_4 = 0x100000;    // 标志位 4

    // 设置标志位
    public static int mergeFlags(int flags, int newFlag) {
        // Bits outside the four masks are dropped from both inputs: mergeFlags(0x1, 0x1000)
        // returns 0x1.
        return (flags | newFlag) & (MASK_1 | MASK_2 | MASK_3 | MASK_4);
    }

    // 检查是否有标志位 1
    public static boolean hasFlag1(int flags) {
        return (flags & MASK_1) != 0;
    }

    // 检查是否有标志位 2
    public static boolean hasFlag10(int flags) {
        return (flags & MASK_2) != 0;
    }

    // 检查是否有标志位 3
    public static boolean hasFlag100(int flags) {
        return (flags & MASK_3) != 0;
    }

    // 检查是否有标志位 4
    public static boolean hasStatusBit20(int flags) {
        return (flags & MASK_4) != 0;
    }

    // 清除特定的标志位
    public static int clearFlags(int flags, int clearFlags) {
        // Only masked bits are cleared, and other bits already in flags are kept:
        // clearFlags(0x1111, 0x1010) returns 0x1101.
        return flags & ~(clearFlags & (MASK_1 | MASK_2 | MASK_3 | MASK_4));
    }
}
