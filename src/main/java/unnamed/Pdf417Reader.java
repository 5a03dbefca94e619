/*
 * Detects PDF417 symbols in a binary image and decodes each into a zxing Result with
 * error-correction and optional extra metadata. Single decode asks the detector for one symbol and
 * returns the first result, while decodeMultiple asks for all of them. Each detected point set
 * yields a minimum and maximum codeword width bound, which is passed to the scanning decoder
 * together with points 4 to 7. No state is kept between calls.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.multi.MultipleBarcodeReader;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode PDF417 codes in an image.
 */
public final class Pdf417Reader implements Reader, MultipleBarcodeReader {

  /**
   * @return horizontal distance between two points, or Integer.MAX_VALUE if either is missing
   */
  public static int distanceOrMax(ResultPoint a, ResultPoint b) {
    // Returning Integer.MAX_VALUE for a missing point keeps that pair from lowering the unscaled
    // terms of Math.min in minWidth.
    if (a == null || b == null) {
      return Integer.MAX_VALUE;
    }
    return (int) Math.abs(a.getX() - b.getX());
  }

  public static int minWidth(ResultPoint[] p) {
    // Pairs (0,4) and (1,5) count at full width, while pairs (6,2) and (7,3) are scaled by 17/18;
    // for example, a distance of 180 contributes 170.
    return Math.min(
        Math.min(distanceOrMax(p[0], p[4]), (distanceOrMax(p[6], p[2]) * 17) / 18),
        Math.min(distanceOrMax(p[1], p[5]), (distanceOrMax(p[7], p[3]) * 17) / 18));
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException, ChecksumException {
    // Passing onlyFirst as true makes the detector search for a single symbol.
    Result[] result = decodeAll(image, hints, true);
    if (result == null || result.length == 0 || result[0] == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    return result[0];
  }

  public static Result[] decodeAll(BinaryBitmap image, Map<DecodeHintType,?> hints, boolean onlyFirst)
      throws NotFoundException, FormatException, ChecksumException {

    List<Result> results = new ArrayList<>();

    // A failure on any point set throws out of the loop, so no partial results are returned; zero
    // point sets give an empty array.
    PDF417DetectorResult detectorResult = Detector.detect(image, hints, !onlyFirst);
    for (ResultPoint[] points : detectorResult.getPoints()) {
      DecoderResult decoderResult = PDF417ScanningDecoder.decode(
          detectorResult.getBits(), points[4], points[5], points[6], points[7], minWidth(points), maxWidth(points));

      Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points,
          BarcodeFormat.PDF_417);

      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());

      // Extra metadata is optional and is attached only when the decoder produced it.
      PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
      if (pdf417ResultMetadata != null) {
        result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
      }

      results.add(result);
    }

    return results.toArray(new Result[results.size()]);

  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
    return decodeMultiple(image, null);
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException {
    try {
      return decodeAll(image, hints, false);
    } catch (FormatException | ChecksumException e) {
      // Format and checksum failures are reported as not found, since this method declares only
      // NotFoundException.
      throw NotFoundException.getNotFoundInstance();
    }
  }

  @Override
  public void reset() {
    // nothing needs to be reset
  }

  /**
   * @return horizontal distance between two points, or 0 if either is missing
   */
  public static int distanceOrZero(ResultPoint a, ResultPoint b) {
    // Returning 0 for a missing point keeps that pair from raising the Math.max in maxWidth.
    if (a == null || b == null) {
      return 0;
    }
    return (int) Math.abs(a.getX() - b.getX());
  }

  public static int maxWidth(ResultPoint[] p) {
    // This uses the same pairs and 17/18 scaling as minWidth, but takes the largest width as the
    // upper bound.
    return Math.max(
        Math.max(distanceOrZero(p[0], p[4]), (distanceOrZero(p[6], p[2]) * 17) / 18),
        Math.max(distanceOrZero(p[1], p[5]), (distanceOrZero(p[7], p[3]) * 17) / 18));
  }
}
