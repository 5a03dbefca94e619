/*
 * Builds zxing Decoders from merged decode hints: the caller's base hints first, then this
 * factory's own hints, then explicit formats and character set. Each later layer overwrites the
 * earlier ones key by key, so the fields win over anything passed in.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.journeyapps.barcodescanner.Decoder;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class DefaultDecoderFactory implements HintedReaderFactory {

  public Collection<BarcodeFormat> formats;
  public Map<DecodeHintType, ?> hints;
  public String characterSet;

  /**
   * Leaves all three fields null, so only the base hints reach the reader.
   */
  public DefaultDecoderFactory() {
  }

  public DefaultDecoderFactory(Collection<BarcodeFormat> formats, Map<DecodeHintType, ?> hints,
                               String characterSet) {
    this.formats = formats;
    this.hints = hints;
    this.characterSet = characterSet;
  }

  @Override
  public Decoder createReader(Map<DecodeHintType, ?> baseHints) {
    // Make a modifiable copy
    Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    hints.putAll(baseHints);

    // Explicitly-set hints take precedence over the overall defaults
    if (this.hints != null)  {
      hints.putAll(this.hints);
    }

    // Only if explicitly-specified, set FORMATS and CHARACTER_SET
    if (formats != null) {
      // For example, a POSSIBLE_FORMATS entry in baseHints or this.hints is replaced here whenever
      // formats is set.
      hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    }
    if (characterSet != null) {
      hints.put(DecodeHintType.CHARACTER_SET, characterSet);
    }

    // A fresh reader is created per call, so Decoders made by one factory share no reader state.
    MultiFormatReader multiFormatReader = new MultiFormatReader();
    multiFormatReader.setHints(hints);
    return new Decoder(multiFormatReader);
  }

}
