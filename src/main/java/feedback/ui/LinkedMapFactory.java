package feedback.ui;

import java.util.LinkedHashMap;

/**
 * Supplies a new empty LinkedHashMap, which keeps insertion order.
 */
public final class LinkedMapFactory implements M7.b_2 {
  public final NoOpModule module;

  public LinkedMapFactory(NoOpModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return M7.d_2.c(new LinkedHashMap<>());
  }
}
