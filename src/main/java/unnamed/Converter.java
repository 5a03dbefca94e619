/*
 * Contract for converting a value to a target type, with a class check before conversion.
 */
package unnamed;

import java.lang.reflect.Type;

public interface Converter {
  boolean canConvert(Class<?> type);

  Object convert(Object value, Type targetType);
}
