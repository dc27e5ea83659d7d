package feedback.ui;

import androidx.appcompat.widget.AppCompatEditText;

import feedback.shared.sdk.api.network.entities.Field;

/**
 * Wires the comment edit text and its styler for one field.
 */
public final class TextFieldHolder {
  public final SessionComponent parent;

  public M7.b_2 modelProvider;

  public n8.a_2<s2.a_2> viewProvider;

  public n8.a_2<AppCompatEditText> editTextProvider;

  public M7.b_2 fieldProvider;

  public n8.a_2<TextFieldStyler> viewModelProvider;

  public TextFieldHolder(
      AppComponent appComponent,
      SessionComponent parent,
      SdkComponent sdkComponent,
      ResourcesModule resourcesModule,
      Field field,
      EditTextModule editTextModule,
      TextFieldListener listener) {
    this.parent = parent;
    initDependencies(resourcesModule, field, editTextModule, listener);
  }

  public final void initDependencies(
      ResourcesModule resourcesModule, Field field, EditTextModule editTextModule, TextFieldListener listener) {
    this.modelProvider = M7.c_2.a(editTextModule);
    this.viewProvider = M7.a_2.b(modelProvider);
    // The edit text is derived from the module and cached, so the styler and view share it.
    this.editTextProvider = M7.a_2.b(new CommentEditTextProvider(resourcesModule, modelProvider));
    this.fieldProvider = M7.c_2.a(field);
    M7.b_2 listenerProvider = M7.c_2.a(listener);
    // Needs parent.argsProvider, so parent must be set first.
    viewModelProvider = M7.a_2.b(new EditTextFactory(editTextProvider, fieldProvider, parent.argsProvider, listenerProvider));
  }
}
