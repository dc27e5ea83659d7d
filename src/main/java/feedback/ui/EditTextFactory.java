/*
 * Dagger factory that builds a TextFieldStyler for one text field from an edit text, its Field,
 * the ServiceLocator and a TextCallback; TextFieldHolder caches the result with DoubleCheck.
 */
package feedback.ui;

import androidx.appcompat.widget.AppCompatEditText;

import feedback.shared.sdk.api.network.entities.Field;

public final class EditTextFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<AppCompatEditText> editText;

  public final javax.inject.Provider<Field> fieldProvider;

  public final javax.inject.Provider<ServiceLocator> componentProvider;

  public final javax.inject.Provider<TextCallback> callbackProvider;

  public EditTextFactory(
      javax.inject.Provider<AppCompatEditText> editText,
      javax.inject.Provider<Field> fieldProvider,
      dagger.internal.Factory componentProvider,
      dagger.internal.Factory callbackProvider) {
    this.editText = editText;
    this.fieldProvider = fieldProvider;
    this.componentProvider = componentProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public Object get() {
    // All four providers are resolved per call in constructor argument order; the edit text comes
    // from TextFieldHolder's cached CommentEditTextProvider.
    AppCompatEditText text = editText.get();
    Field field = fieldProvider.get();
    ServiceLocator serviceLocator = componentProvider.get();
    TextCallback callback = callbackProvider.get();
    return new TextFieldStyler(text, field, serviceLocator, callback);
  }
}
