/*
 * Exposes a MapSource as a MapProvider by forwarding toMap on every call, without caching the
 * result.
 */
package feedback.ui;

import java.util.Map;

import feedback.data.MapSource;

/** Adapts a MapSource to the MapProvider interface. */
public final class MapSourceAdapter implements MapProvider {
  public final MapSource source;

  public MapSourceAdapter(MapSource source) {
    this.source = source;
  }

  @Override
  public Map<String, Object> toMap() {
    return source.toMap();
  }
}
