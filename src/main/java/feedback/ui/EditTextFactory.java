package feedback.ui;

import androidx.appcompat.widget.AppCompatEditText;

import feedback.shared.sdk.api.network.entities.Field;

/**
 * Factory that builds a TextFieldStyler for an edit text and field.
 */
public final class EditTextFactory implements M7.b_2 {
  public final n8.a_2<AppCompatEditText> editText;

  public final n8.a_2<Field> fieldProvider;

  public final n8.a_2<ServiceLocator> componentProvider;

  public final n8.a_2<TextCallback> callbackProvider;

  public EditTextFactory(
      n8.a_2<AppCompatEditText> editText,
      n8.a_2<Field> fieldProvider,
      M7.b_2 componentProvider,
      M7.b_2 callbackProvider) {
    this.editText = editText;
    this.fieldProvider = fieldProvider;
    this.componentProvider = componentProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public Object get() {
    AppCompatEditText text = editText.get();
    Field field = fieldProvider.get();
    ServiceLocator serviceLocator = componentProvider.get();
    TextCallback callback = callbackProvider.get();
    return new TextFieldStyler(text, field, serviceLocator, callback);
  }
}
