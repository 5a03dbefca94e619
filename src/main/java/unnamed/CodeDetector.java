/*
 * Decodes a stacked, row-based barcode from a bit matrix, given up to four corner points.
 * decodeMatrix traces the left and/or right indicator columns with scanEdge and merges them
 * through buildGrid into a ScanGrid with format and bounds. It then fills every other column row
 * by row with tryBar, using estimateEdge to guess where each codeword starts. toResult flattens
 * the grid into codeword values, marking empty cells as erasures and multi-valued cells as
 * ambiguous. decodeWithRetries then tries candidate combinations through the shared Reed-Solomon
 * decoder, which is the only state shared between calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CodeDetector {
    /**
     * A single decoder instance used by runDecoder on every call.
     */
    public static final ReedSolomonDecoder decoder = new ReedSolomonDecoder();

    public static DecodeResult decodeMatrix(BitMatrix image, ResultPoint topLeft, ResultPoint bottomLeft, ResultPoint topRight, ResultPoint bottomRight, int minCodewordWidth, int maxCodewordWidth) throws NotFoundException, ChecksumException2, ChecksumException {
        ScanBounds boundingBox = new ScanBounds(image, topLeft, bottomLeft, topRight, bottomRight);
        ScanLine leftRowIndicatorColumn = null;
        ScanLine rightRowIndicatorColumn = null;
        ScanGrid detectionResult = null;
        // Makes at most two passes. If the first-pass grid's bounds stick out of the given box,
        // they replace the box and the indicator columns are rescanned once within it. The second
        // pass always accepts.
        for (int iteration = 0; iteration < 2; iteration++) {
            if (topLeft != null) {
                leftRowIndicatorColumn = scanEdge(image, boundingBox, topLeft, true, minCodewordWidth, maxCodewordWidth);
            }
            if (topRight != null) {
                rightRowIndicatorColumn = scanEdge(image, boundingBox, topRight, false, minCodewordWidth, maxCodewordWidth);
            }
            detectionResult = buildGrid(leftRowIndicatorColumn, rightRowIndicatorColumn);
            // A missing pair of indicator columns, or conflicting format info between them, leaves
            // no grid, so detection fails here.
            if (detectionResult == null) {
                throw NotFoundException.create();
            }
            if (iteration != 0 || detectionResult.getBounds() == null || (detectionResult.getBounds().getMinY() >= boundingBox.getMinY() && detectionResult.getBounds().getMaxY() <= boundingBox.getMaxY())) {
                detectionResult.setBounds(boundingBox);
                break;
            }
            boundingBox = detectionResult.getBounds();
        }
        // Indicator columns sit at segment 0 and at columnCount+1. With 3 data columns the right
        // indicator is segment 4 and the data segments are 1 to 3.
        int maxBarcodeColumn = detectionResult.getColumnCount() + 1;
        detectionResult.setSegment(0, leftRowIndicatorColumn);
        detectionResult.setSegment(maxBarcodeColumn, rightRowIndicatorColumn);
        // Without a left indicator, columns are filled from the right: segmentIndex runs from
        // max-1 down to 0, so each new column can lean on its already-filled right neighbour.
        boolean leftToRight = leftRowIndicatorColumn != null;
        for (int barcodeColumnCount = 1; barcodeColumnCount <= maxBarcodeColumn; barcodeColumnCount++) {
            int segmentIndex = leftToRight ? barcodeColumnCount : (maxBarcodeColumn - barcodeColumnCount);
            if (detectionResult.getSegment(segmentIndex) == null) {
                // An empty slot at either end becomes an indicator-style ScanLine; inner slots
                // become plain segments.
                ScanSegment codewordScanSegment = (segmentIndex == 0 || segmentIndex == maxBarcodeColumn) ? new ScanLine(boundingBox, segmentIndex == 0) : new ScanSegment(boundingBox);
                detectionResult.setSegment(segmentIndex, codewordScanSegment);
                int lastX = -1;
                for (int y = boundingBox.getMinY(); y <= boundingBox.getMaxY(); y++) {
                    int startX = estimateEdge(detectionResult, segmentIndex, y, leftToRight);
                    // A start guess outside the box falls back to the last x that yielded a
                    // codeword. Rows before any success are skipped.
                    if (startX < 0 || startX > boundingBox.getMaxX()) {
                        if (lastX == -1) {
                            continue;
                        } else {
                            startX = lastX;
                        }
                    }
                    BarRun codeword = tryBar(image, boundingBox.getMinX(), boundingBox.getMaxX(), leftToRight, startX, y, minCodewordWidth, maxCodewordWidth);
                    if (codeword != null) {
                        codewordScanSegment.setBar(y, codeword);
                        lastX = startX;
                        // Widening the accepted width range with each codeword found lets later
                        // rows tolerate the widths actually seen.
                        minCodewordWidth = Math.min(minCodewordWidth, codeword.getWidth());
                        maxCodewordWidth = Math.max(maxCodewordWidth, codeword.getWidth());
                    }
                }
            }
        }
        return toResult(detectionResult);
    }

    /**
     * Traces one indicator column from the start point, staying within the box rows but searching
     * the full image width. Each codeword found moves the search column to its end (left-to-right)
     * or its start (right-to-left), so the next row begins where this bar ended. startColumn
     * resets to the start point's x for the second pass.
     */
    public static ScanLine scanEdge(BitMatrix image, ScanBounds boundingBox, ResultPoint startPoint, boolean leftToRight, int minCodewordWidth, int maxCodewordWidth) {
        ScanLine rowIndicatorColumn = new ScanLine(boundingBox, leftToRight);
        // scan downwards first, then upwards from the start point
        for (int pass = 0; pass < 2; pass++) {
            int increment = pass == 0 ? 1 : -1;
            int startColumn = (int) startPoint.getX();
            for (int y = (int) startPoint.getY(); y <= boundingBox.getMaxY() && y >= boundingBox.getMinY(); y += increment) {
                BarRun codeword = tryBar(image, 0, image.getWidth(), leftToRight, startColumn, y, minCodewordWidth, maxCodewordWidth);
                if (codeword != null) {
                    rowIndicatorColumn.setBar(y, codeword);
                    startColumn = leftToRight ? codeword.getEnd() : codeword.getStart();
                }
            }
        }
        return rowIndicatorColumn;
    }

    /**
     * Reads one codeword at row y. It snaps startX to an edge, counts eight alternating runs,
     * checks the total width and looks up the packed run pattern, returning null on any failure.
     * For right-to-left, the runs are reversed and the span ends at the edge, so the returned
     * start is always the left pixel.
     */
    public static BarRun tryBar(BitMatrix image, int minX, int maxX, boolean leftToRight, int startX, int y, int minCodewordWidth, int maxCodewordWidth) {
        int bar = findEdge(image, minX, maxX, leftToRight, startX, y);
        int[] moduleBitCount = countRun(image, minX, maxX, leftToRight, bar, y);
        if (moduleBitCount == null) {
            return null;
        }
        int endX;
        int codewordBitCount = IntArrays.sum(moduleBitCount);
        if (leftToRight) {
            startX = bar;
            endX = bar + codewordBitCount;
        } else {
            for (int i = 0; i < moduleBitCount.length / 2; i++) {
                int tmpCount = moduleBitCount[i];
                moduleBitCount[i] = moduleBitCount[moduleBitCount.length - 1 - i];
                moduleBitCount[moduleBitCount.length - 1 - i] = tmpCount;
            }
            startX = bar - codewordBitCount;
            endX = bar;
        }
        if (!inRange(codewordBitCount, minCodewordWidth, maxCodewordWidth)) {
            return null;
        }
        int packedModuleBitCount = BitUtil.packBits(moduleBitCount);
        // A result of -1 means the packed run pattern is not a known codeword.
        int value = IntArrays.indexOf(packedModuleBitCount);
        if (value == -1) {
            return null;
        }
        int check = computeCheck(packedModuleBitCount);
        return new BarRun(startX, endX, check, value);
    }

    /**
     * Moves startX to a nearby edge. It first walks against the scan direction over pixels whose
     * value equals leftToRight, then turns and walks the other way over pixels of the opposite
     * value. Moving more than two pixels from startX abandons the adjustment and returns startX
     * unchanged.
     */
    public static int findEdge(BitMatrix image, int minX, int maxX, boolean leftToRight, int startX, int y) {
        int edgeStep = leftToRight ? -1 : 1;
        int x = startX;
        for (int i = 0; i < 2; i++) {
            while ((leftToRight && x >= minX || !leftToRight && x < maxX) && leftToRight == image.get(x, y)) {
                if (Math.abs(startX - x) > 2) {
                    return startX;
                }
                x += edgeStep;
            }
            edgeStep = -edgeStep;
            leftToRight = !leftToRight;
        }
        return x;
    }

    /**
     * Counts pixel runs from x in the scan direction into eight slots, moving to the next slot
     * each time the pixel value flips; the first run counted has the value of leftToRight. It
     * succeeds when all eight runs close on a value change, or when the boundary is hit during the
     * eighth run; otherwise it returns null.
     */
    public static int[] countRun(BitMatrix image, int minX, int maxX, boolean leftToRight, int x, int y) {
        int[] moduleBitCount = new int[8];
        int step = leftToRight ? 1 : -1;
        int moduleNumber = 0;
        boolean lastValue = leftToRight;
        while ((leftToRight && x < maxX || !leftToRight && x >= minX) && moduleNumber < moduleBitCount.length) {
            if (image.get(x, y) == lastValue) {
                moduleBitCount[moduleNumber]++;
                x += step;
            } else {
                moduleNumber++;
                lastValue = !lastValue;
            }
        }
        boolean atEdge = leftToRight && x == maxX || !leftToRight && x == minX;
        boolean done = moduleNumber == moduleBitCount.length || (atEdge && moduleNumber == moduleBitCount.length - 1);
        return done ? moduleBitCount : null;
    }

    /**
     * Computes a check value from the run widths of a packed pattern through toBitCounts and
     * weightedSum.
     */
    public static int computeCheck(int codeword) {
        return weightedSum(toBitCounts(codeword));
    }

    /**
     * Allocates columnCount+2 columns so that both indicator columns fit, at 0 and at
     * columnCount+1. Each segment's codewords land at their own row, in the column given by the
     * segment's position. Null segments still advance the column.
     */
    public static GridCell[][] buildCellGrid(ScanGrid detectionResult) throws ChecksumException2 {
        GridCell[][] cells = new GridCell[detectionResult.getRowCount()][detectionResult.getColumnCount() + 2];
        for (int x = 0; x < cells.length; x++) {
            for (int column = 0; column < cells[x].length; column++) {
                cells[x][column] = new GridCell();
            }
        }
        int barcodeColumn = 0;
        for (ScanSegment column : detectionResult.getSegments()) {
            if (column != null) {
                for (BarRun codeword : column.getBars()) {
                    if (codeword != null) {
                        int row = codeword.getRow();
                        if (row >= 0) {
                            if (row >= cells.length) {
                                // A row past the grid's row count means the grid and the codewords
                                // disagree, so ChecksumException2 is thrown.
                                throw ChecksumException2.create();
                            }
                            cells[row][barcodeColumn].setValue(codeword.getValue());
                        }
                    }
                }
            }
            barcodeColumn++;
        }
        return cells;
    }

    /**
     * Cell [0][1], the first data codeword, is checked against the number of data codewords:
     * columns times rows minus the error-correction count. With 3 columns, 10 rows and level 2
     * this is 30 - 8 = 22. An empty cell gets the computed value if it lies in 1..928, else
     * detection fails. A cell whose first value differs gets setValue with the computed value when
     * that value is in range.
     */
    public static void setLengthField(ScanGrid grid, GridCell[][] codewords) throws NotFoundException {
        int[] values = codewords[0][1].getValues();
        int calculatedNumberOfCodewords = grid.getColumnCount() * grid.getRowCount() - powerOfTwo(grid.getECLevel());
        if (values.length == 0) {
            if (calculatedNumberOfCodewords < 1 || calculatedNumberOfCodewords > 928) {
                throw NotFoundException.create();
            }
            codewords[0][1].setValue(calculatedNumberOfCodewords);
        } else if (values[0] != calculatedNumberOfCodewords && calculatedNumberOfCodewords >= 1 && calculatedNumberOfCodewords <= 928) {
            codewords[0][1].setValue(calculatedNumberOfCodewords);
        }
    }

    /**
     * Returns the left column's format info, unless the right one is present and differs from it
     * in error-correction level, data mask and format bits all at once, in which case it returns
     * null. With no left info, the right column's info is used.
     */
    public static FormatInfo mergeFormat(ScanLine left, ScanLine right) {
        FormatInfo formatInfo = null;
        if (left != null) {
            FormatInfo leftInfo = left.getFormatInfo();
            if (leftInfo != null) {
                if (right != null) {
                    FormatInfo rightInfo = right.getFormatInfo();
                    if (rightInfo != null && leftInfo.getErrorCorrectionLevel() != rightInfo.getErrorCorrectionLevel() && leftInfo.getDataMask() != rightInfo.getDataMask() && leftInfo.getFormatBits() != rightInfo.getFormatBits()) {
                        return null;
                    }
                }
                return leftInfo;
            }
        }
        return right != null ? right.getFormatInfo() : formatInfo;
    }

    /**
     * Returns -1 for an empty array.
     */
    public static int maxOf(int[] startCounts) {
        int max = -1;
        for (int start : startCounts) {
            max = Math.max(max, start);
        }
        return max;
    }

    /**
     * Tests a segment index rather than a row: valid indices run from 0 to columnCount+1.
     */
    public static boolean isValidRow(ScanGrid grid, int i) {
        return i >= 0 && i <= grid.getColumnCount() + 1;
    }

    /**
     * Guesses the x where a codeword in this segment at row y begins, trying in order: the
     * neighbour segment already scanned, at the same row (its start for left-to-right, else its
     * end); a nearby bar in this same segment; a nearby bar in the neighbour; the first bar of any
     * earlier segment, shifted per segment skipped; and finally the grid's left or right bound.
     */
    public static int estimateEdge(ScanGrid grid, int segmentIndex, int y, boolean firstEdge) {
        int delta = firstEdge ? 1 : -1;
        BarRun previousRun = null;
        int previousSegmentIndex = segmentIndex - delta;
        if (isValidRow(grid, previousSegmentIndex)) {
            previousRun = grid.getSegment(previousSegmentIndex).getBar(y);
        }
        if (previousRun != null) {
            return firstEdge ? previousRun.getStart() : previousRun.getEnd();
        }
        previousRun = grid.getSegment(segmentIndex).findBar(y);
        if (previousRun != null) {
            return firstEdge ? previousRun.getEnd() : previousRun.getStart();
        }
        if (isValidRow(grid, previousSegmentIndex)) {
            previousRun = grid.getSegment(previousSegmentIndex).findBar(y);
        }
        if (previousRun != null) {
            return firstEdge ? previousRun.getStart() : previousRun.getEnd();
        }
        int row = 0;
        for (int segmentIndex2 = segmentIndex - delta; isValidRow(grid, segmentIndex2); segmentIndex2 -= delta) {
            int i = segmentIndex2;
            for (BarRun bar : grid.getSegment(i).getBars()) {
                if (bar != null) {
                    // Example, left-to-right: if the first bar is found one segment further back
                    // (row 1) and spans 100..117, the estimate is 100 + 1*1*(100-117) = 83.
                    return (firstEdge ? bar.getStart() : bar.getEnd()) + row * delta * (bar.getStart() - bar.getEnd());
                }
            }
            row++;
        }
        ScanBounds boundsToUse = grid.getBounds();
        return firstEdge ? boundsToUse.getMinX() : boundsToUse.getMaxX();
    }

    public static boolean inRange(int codewordWidth, int minCodewordWidth, int maxCodewordWidth) {
        return minCodewordWidth - 2 <= codewordWidth && codewordWidth <= maxCodewordWidth + 2;
    }

    /**
     * Shrinks the indicator column's bounds by the rows likely missing at top and bottom. Leading
     * rows each add maxCount minus their count, up to and including the first nonzero one; counts
     * [0,0,3,5,5] give 5+5+2 = 12 missing start rows. Each leading or trailing empty bar slot
     * takes one row back, and trim applies the rest.
     */
    public static ScanBounds boundsOf(ScanLine scanLine) throws NotFoundException, ChecksumException2 {
        if (scanLine == null) {
            return null;
        }
        int[] startCounts = scanLine.getCounts();
        if (startCounts == null) {
            return null;
        }
        int maxCount = maxOf(startCounts);
        int missingEndRows = 0;
        int missingStartRows = 0;
        for (int count : startCounts) {
            missingStartRows += maxCount - count;
            if (count > 0) {
                break;
            }
        }
        BarRun[] codewords = scanLine.getBars();
        for (int row = 0; missingStartRows > 0 && codewords[row] == null; row++) {
            missingStartRows--;
        }
        for (int row = startCounts.length - 1; row >= 0; row--) {
            missingEndRows += maxCount - startCounts[row];
            if (startCounts[row] > 0) {
                break;
            }
        }
        for (int row = codewords.length - 1; missingEndRows > 0 && codewords[row] == null; row--) {
            missingEndRows--;
        }
        return scanLine.getBounds().trim(missingStartRows, missingEndRows, scanLine.getSpan());
    }

    /**
     * Returns null when neither column exists or their format info conflicts. Otherwise it builds
     * a grid from the merged format and the merged bounds of both columns.
     */
    public static ScanGrid buildGrid(ScanLine leftRowIndicatorColumn, ScanLine rightRowIndicatorColumn) throws NotFoundException, ChecksumException2 {
        if (leftRowIndicatorColumn == null && rightRowIndicatorColumn == null) {
            return null;
        }
        FormatInfo formatInfo = mergeFormat(leftRowIndicatorColumn, rightRowIndicatorColumn);
        if (formatInfo == null) {
            return null;
        }
        ScanBounds bounds = ScanBounds.merge(boundsOf(leftRowIndicatorColumn), boundsOf(rightRowIndicatorColumn));
        return new ScanGrid(formatInfo, bounds);
    }

    /**
     * Flattens data columns 1..columnCount row by row with index = row*columnCount + column, so
     * with 3 columns, row 2 column 1 is index 7. A cell with no value becomes an erasure and is
     * left 0 in the array. A cell with one value is taken as is. A cell with several values is set
     * aside as a candidate for decodeWithRetries.
     */
    public static DecodeResult toResult(ScanGrid detectionResult) throws ChecksumException2, ChecksumException, NotFoundException {
        GridCell[][] codewords = buildCellGrid(detectionResult);
        setLengthField(detectionResult, codewords);
        Collection<Integer> erasures = new ArrayList<>();
        int[] codewordsInts = new int[detectionResult.getRowCount() * detectionResult.getColumnCount()];
        List<int[]> ambiguousIndexValues = new ArrayList<int[]>();
        List<Integer> ambiguousIndices = new ArrayList<Integer>();
        for (int row = 0; row < detectionResult.getRowCount(); row++) {
            for (int column = 0; column < detectionResult.getColumnCount(); column++) {
                int[] values = codewords[row][column + 1].getValues();
                int index = (row * detectionResult.getColumnCount()) + column;
                if (values.length == 0) {
                    erasures.add(index);
                } else if (values.length == 1) {
                    codewordsInts[index] = values[0];
                } else {
                    ambiguousIndices.add(index);
                    ambiguousIndexValues.add(values);
                }
            }
        }
        int[][] ambiguousIndexValuesMatrix = new int[ambiguousIndexValues.size()][];
        for (int i = 0; i < ambiguousIndexValuesMatrix.length; i++) {
            ambiguousIndexValuesMatrix[i] = ambiguousIndexValues.get(i);
        }
        return decodeWithRetries(detectionResult.getECLevel(), codewordsInts, IntArrays.toIntArray(erasures), IntArrays.toIntArray(ambiguousIndices), ambiguousIndexValuesMatrix);
    }

    /**
     * Tries candidate combinations for the ambiguous cells like an odometer. Slot 0 advances
     * first; a slot past its last candidate wraps to 0 and carries to the next; wrapping the last
     * slot ends the search. With 2 and 3 candidates the order is
     * [0,0],[1,0],[0,1],[1,1],[0,2],[1,2]: six attempts, then failure. At most 100 attempts are
     * made, and with no ambiguous cells the first checksum failure is final.
     */
    public static DecodeResult decodeWithRetries(int ecLevel, int[] codewordsInts, int[] erasureArray, int[] ambiguousIndexes, int[][] ambiguousIndexValues) throws ChecksumException2, ChecksumException {
        int[] ambiguousIndexCount = new int[ambiguousIndexes.length];
        for (int i = 100; i > 0; i--) {
            for (int j = 0; j < ambiguousIndexCount.length; j++) {
                // Before each attempt, writes the current candidate of every ambiguous cell into
                // the array, so the attempt uses the chosen combination.
                codewordsInts[ambiguousIndexes[j]] = ambiguousIndexValues[j][ambiguousIndexCount[j]];
            }
            try {
                return decodeBits(codewordsInts, ecLevel, erasureArray);
            } catch (ChecksumException ignored) {
                if (ambiguousIndexCount.length == 0) {
                    throw ChecksumException.create();
                }
                for (int j2 = 0; j2 < ambiguousIndexCount.length; j2++) {
                    if (ambiguousIndexCount[j2] < ambiguousIndexValues[j2].length - 1) {
                        ambiguousIndexCount[j2] = ambiguousIndexCount[j2] + 1;
                        break;
                    } else {
                        ambiguousIndexCount[j2] = 0;
                        if (j2 == ambiguousIndexCount.length - 1) {
                            throw ChecksumException.create();
                        }
                    }
                }
            }
        }
        throw ChecksumException.create();
    }

    public static DecodeResult decodeBits(int[] codewords, int ecLevel, int[] erasureArray) throws ChecksumException2, ChecksumException {
        if (codewords.length == 0) {
            throw ChecksumException2.create();
        }
        // Because + binds tighter than <<, this is 1 << (ecLevel + 1), so level 2 gives 8
        // error-correction codewords. Next come the decoder run, the length-descriptor check, and
        // a result carrying the corrected and erased counts.
        int numECCodewords = 1 << ecLevel + 1;
        int errorsCorrected = runDecoder(codewords, erasureArray, numECCodewords);
        checkHeader(codewords, numECCodewords);
        DecodeResult decoderResult = DecoderResultFactory.create(codewords, String.valueOf(ecLevel));
        decoderResult.setErrorCount(errorsCorrected);
        decoderResult.setErasureCount(erasureArray.length);
        return decoderResult;
    }

    /**
     * 2 << x equals 2 to the power x+1, so 0 gives 2 and 2 gives 8, matching the count in
     * decodeBits.
     */
    public static int powerOfTwo(int x) {
        return 2 << x;
    }

    /**
     * Rejects more erasures than numECCodewords/2 + 3 (7 when there are 8 EC codewords), and
     * counts outside 0..512, before decoding. The decoder's return value is then used as the
     * corrected-error count.
     */
    public static int runDecoder(int[] codewords, int[] erasureArray, int numECCodewords) throws ChecksumException {
        if ((erasureArray != null && erasureArray.length > numECCodewords / 2 + 3) || numECCodewords < 0 || numECCodewords > 512) {
            throw ChecksumException.create();
        }
        return decoder.decode(codewords, numECCodewords, erasureArray);
    }

    /**
     * codewords[0] is the length descriptor. At least four codewords are needed, and the
     * descriptor may not exceed the array length. A zero descriptor is replaced by the length
     * minus the error-correction codewords, e.g. 30 - 8 = 22, and this fails when nothing would
     * remain.
     */
    public static void checkHeader(int[] codewords, int numECCodewords) throws ChecksumException2 {
        if (codewords.length < 4) {
            throw ChecksumException2.create();
        }
        int numberOfCodewords = codewords[0];
        if (numberOfCodewords > codewords.length) {
            throw ChecksumException2.create();
        }
        if (numberOfCodewords == 0) {
            if (numECCodewords >= codewords.length) {
                throw ChecksumException2.create();
            }
            codewords[0] = codewords.length - numECCodewords;
        }
    }

    /**
     * Splits a packed pattern into run lengths by reading bits from the low end. Each change of
     * bit value moves one slot left, starting from slot 7, and the eighth change ends the loop.
     * Because lastBit starts at 0, a low bit of 1 leaves slot 7 at 0.
     */
    public static int[] toBitCounts(int codeword) {
        int[] bitCounts = new int[8];
        int bitNumber = bitCounts.length - 1;
        int lastBit = 0;
        while (true) {
            int bit = codeword & 1;
            if (bit != lastBit) {
                bitNumber--;
                if (bitNumber < 0) {
                    break;
                } else {
                    lastBit = bit;
                }
            }
            bitCounts[bitNumber]++;
            codeword >>= 1;
        }
        return bitCounts;
    }

    /**
     * Takes the alternating sum of runs 0, 2, 4 and 6, mod 9; the +9 keeps differences from -9 to
     * -1 non-negative. Counts 2,1,1,1,3,1,1,7 give (2-1+3-1+9)%9 = 3.
     */
    public static int weightedSum(int[] moduleBitCount) {
        return (moduleBitCount[0] - moduleBitCount[2] + moduleBitCount[4] - moduleBitCount[6] + 9) % 9;
    }
}
