/*
 * Implementers expose their contents as a map from string keys to values.
 */
package feedback.ui;

import java.util.Map;

public interface MapProvider {
   Map<String, Object> toMap();
}
