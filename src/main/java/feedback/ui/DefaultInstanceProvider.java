package feedback.ui;

import xyz.dramenia.network.NetworkClient;

/**
 * Holder for a static factory method.
 */
public final class DefaultInstanceProvider {
  /**
   * Returns a new NetworkClient on every call, never a shared one.
   */
  public static final NetworkClient createDefault() {
    return new NetworkClient();
  }
}
