package feedback.ui;

/** Interface for objects that can provide a count. */
public interface CountProvider {

  /** Returns the current count. */
  int getCount();
}
