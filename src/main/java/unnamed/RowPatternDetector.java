/*
 * Scans a binarised image row by row for PDF417 start and end patterns and returns the corner
 * points of each symbol found. detect calls findPatterns, retrying on a rotated copy when nothing
 * turns up. findPatterns calls findPatternRow, which runs scanForPatterns for the start pattern
 * and then, from its right edge, for the end pattern. scanForPatterns matches single rows with
 * findRunPattern, whose run lengths computeMismatch scores.
 */
package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 逐行查找起始图案与终止图案的条码检测器
 */
public final class RowPatternDetector {

    /**
     * copyPoints stores each pattern's corners (top-left, top-right, bottom-left, bottom-right) in
     * result: the start pattern's in slots 0, 4, 1, 5 and the end pattern's in 6, 2, 7, 3, so
     * slots 0 to 3 hold the outer corners.
     */
    public static final int[] FIRST_ORDER = {0, 4, 1, 5};
    public static final int[] SECOND_ORDER = {6, 2, 7, 3};
    /**
     * Relative widths of alternating runs beginning with black: 17 units for the start pattern, 18
     * for the end pattern.
     */
    public static final int[] START_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] END_PATTERN = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    public static PDF417DetectorResult detect(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multi) throws NotFoundException {
        BitMatrix bitMatrix = image.getBlackMatrix();
        List<ResultPoint[]> vector = findPatterns(multi, bitMatrix);

        if (vector.isEmpty()) {
            // Try again after flip
            bitMatrix = bitMatrix.clone();
            bitMatrix.rotate180();
            vector = findPatterns(multi, bitMatrix);
        }

        return new PDF417DetectorResult(bitMatrix, vector);
    }

    public static List<ResultPoint[]> findPatterns(boolean multi, BitMatrix bitMatrix) {
        List<ResultPoint[]> patterns = new ArrayList<>();
        int y = 0;
        // lastd7 is the column scans start from; flag tells whether a symbol was found since the
        // search last moved down.
        int lastd7 = 0;
        boolean flag = false;
        while (y < bitMatrix.getHeight()) {
            ResultPoint[] pattern = findPatternRow(bitMatrix, y, lastd7);
            // An empty row result ends the search if nothing was found since the last move;
            // otherwise the search restarts at column 0, five rows below the lowest bottom corner
            // found so far.
            if (pattern[0] == null && pattern[3] == null) {
                if (!flag) {
                    break;
                }
                // 跳过已找到的条码，从其下方继续查找
                flag = false;
                lastd7 = 0;
                for (ResultPoint[] result : patterns) {
                    if (result[1] != null) {
                        y = (int) Math.max(y, result[1].getY());
                    }
                    if (result[3] != null) {
                        y = Math.max(y, (int) result[3].getY());
                    }
                }
                y += 5;
                continue;
            }
            patterns.add(pattern);
            flag = true;
            // With multi the search continues to the right in the same band, from the end
            // pattern's top-right corner or, lacking one, the start pattern's.
            if (!multi) {
                break;
            }
            if (pattern[2] != null) {
                lastd7 = (int) pattern[2].getX();
                y = (int) pattern[2].getY();
            } else {
                lastd7 = (int) pattern[4].getX();
                y = (int) pattern[4].getY();
            }
        }
        return patterns;
    }

    public static ResultPoint[] findPatternRow(BitMatrix bitMatrix, final int y, final int lastd7) {
        int height = bitMatrix.getHeight();
        int width = bitMatrix.getWidth();
        final ResultPoint[] result = new ResultPoint[8];
        ResultPoint[] patterns = scanForPatterns(bitMatrix, height, width, y, lastd7, START_PATTERN);
        copyPoints(result, patterns, FIRST_ORDER);
        int xd7;
        int yd7;
        // The end pattern is sought from the start pattern's top-right point, or else from the
        // caller's column and row.
        if (result[4] != null) {
            xd7 = (int) result[4].getX();
            yd7 = (int) result[4].getY();
        } else {
            xd7 = lastd7;
            yd7 = y;
        }
        ResultPoint[] second = scanForPatterns(bitMatrix, height, width, yd7, xd7, END_PATTERN);
        copyPoints(result, second, SECOND_ORDER);
        return result;
    }

    public static void copyPoints(ResultPoint[] result, ResultPoint[] patterns, int[] order) {
        for (int i = 0; i < order.length; i++) {
            result[order[i]] = patterns[i];
        }
    }

    public static ResultPoint[] scanForPatterns(
            BitMatrix bitMatrix, int height, int width, int y, int lastd7, int[] pattern) {
        int[] leftPattern;
        int[] rightPattern;
        ResultPoint[] patternInfo = new ResultPoint[4];
        boolean foundStart = false;
        int[] counters = new int[pattern.length];
        // Rows are sampled every 5 pixels until the pattern appears from column lastd7.
        while (!foundStart && y < height) {
            leftPattern = findRunPattern(bitMatrix, lastd7, y, width, false, pattern, counters);
            if (leftPattern != null) {
                // Found start of pattern, walk back up to its first row
                while (y > 0) {
                    int[] previous = findRunPattern(bitMatrix, lastd7, y - 1, width, false, pattern, counters);
                    if (previous == null) {
                        break;
                    }
                    y--;
                    leftPattern = previous;
                }
                patternInfo[0] = new ResultPoint(leftPattern[0], y);
                patternInfo[1] = new ResultPoint(leftPattern[1], y);
                foundStart = true;
            } else {
                y += 5;
            }
        }
        int startY = y;
        y++;
        if (foundStart) {
            int[] endInfo = {(int) patternInfo[0].getX(), (int) patternInfo[1].getX()};
            int alterY = 0;
            while (y < height) {
                rightPattern = findRunPattern(bitMatrix, endInfo[0], y, width, false, pattern, counters);
                // A row continues the symbol only if both edges lie within 4 pixels of the last
                // matching row.
                if (rightPattern != null && Math.abs(endInfo[0] - rightPattern[0]) < 5
                        && Math.abs(endInfo[1] - rightPattern[1]) < 5) {
                    endInfo = rightPattern;
                    alterY = 0;
                } else {
                    // Up to 26 missing rows in a row are tolerated; the 27th ends the scan.
                    if (alterY > 25) {
                        break;
                    }
                    alterY++;
                }
                y++;
            }
            // y returns to the last matching row whether the loop broke or reached the bottom;
            // e.g. a last match at row 100 followed by 27 misses leaves y at 127, and 127 - 27 =
            // 100.
            y -= (alterY + 1);
            patternInfo[2] = new ResultPoint(endInfo[0], y);
            patternInfo[3] = new ResultPoint(endInfo[1], y);
        }
        // Candidates under 10 rows tall are cleared, as is a scan that found no start.
        if (y - startY < 10) {
            for (int i = 0; i < patternInfo.length; i++) {
                patternInfo[i] = null;
            }
        }
        return patternInfo;
    }

    public static int[] findRunPattern(BitMatrix bitMatrix, int startX, final int y, int maxX, boolean isNore, int[] pattern, int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        int patternLength = pattern.length;
        int index = 0;
        // Steps back over at most 3 black pixels, so a bar beginning just left of startX is
        // counted whole.
        while (bitMatrix.get(startX, y) && startX > 0) {
            if (index++ >= 3) {
                break;
            }
            startX--;
        }
        int x = startX;
        int counterPosition = 0;
        while (x < maxX) {
            if (bitMatrix.get(x, y) ^ isNore) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    // A full window is accepted below 0.42 average mismatch, with each run allowed
                    // 0.8 of a unit off; the returned end is the first pixel after the window.
                    if (computeMismatch(counters, pattern, 0.8f) < 0.42f) {
                        return new int[]{startX, x};
                    }
                    // Otherwise the window drops its first black and white runs, startX moves past
                    // them, and the new run is counted in the second-to-last slot.
                    startX += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, patternLength - 2);
                    counters[patternLength - 2] = 0;
                    counters[patternLength - 1] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isNore = !isNore;
            }
            x++;
        }
        if (counterPosition == patternLength - 1 && computeMismatch(counters, pattern, 0.8f) < 0.42f) {
            return new int[]{startX, x - 1};
        }
        return null;
    }

    public static float computeMismatch(int[] counters, int[] referencePattern, float maxVarianceRatio) {
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += referencePattern[i];
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        // Example with the start pattern: runs {17,2,2,2,2,2,2,5} total 34 over 17 units, giving a
        // unit of 2 and a per-run limit of 1.6; deviations of 1 and 1 give 2/34 ≈ 0.06.
        float unitBarWidth = (float) total / patternLength;
        float maxIndividualVariance = maxVarianceRatio * unitBarWidth;
        float totalVariance = 0;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = referencePattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }
}
