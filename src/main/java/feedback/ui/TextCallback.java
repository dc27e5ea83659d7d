/*
 * Single-method callback, passed into TextFieldStyler by EditTextFactory, receiving changed text.
 */
package feedback.ui;

public interface TextCallback {
  void onTextChanged(String text);
}
