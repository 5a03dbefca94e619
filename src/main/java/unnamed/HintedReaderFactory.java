package unnamed;

import com.google.zxing.DecodeHintType;
import com.journeyapps.barcodescanner.Decoder;

import java.util.Map;

/**
 * Builds a reader set up with the given decode hints.
 */
public interface HintedReaderFactory {
    /**
     * @param hints hints to be applied to the created reader
     */
    Decoder createReader(Map<DecodeHintType, ?> hints);
}
