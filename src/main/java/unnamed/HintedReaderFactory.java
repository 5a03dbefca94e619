package unnamed;

import java.util.Map;

/**
 * Builds a reader set up with the given decode hints.
 */
public interface HintedReaderFactory {
    /**
     * @param hints hints to be applied to the created reader
     */
    ReaderWrapper createReader(Map<DecodeHintType, ?> hints);
}
