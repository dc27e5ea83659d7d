/*
 * Wires a text input field: the FormEmailLayoutBinding, Field and TextCallback become instance
 * providers, CommentEditTextProvider derives the edit text from the binding and ResourcesModule,
 * and EditTextFactory combines these with parent.argsProvider into one cached TextFieldStyler.
 */
package feedback.ui;

import androidx.appcompat.widget.AppCompatEditText;

import feedback.shared.sdk.api.network.entities.Field;

public final class TextFieldHolder {
  public final SessionComponent parent;

  public dagger.internal.Factory modelProvider;

  public javax.inject.Provider<androidx.viewbinding.ViewBinding> viewProvider;

  public javax.inject.Provider<AppCompatEditText> editTextProvider;

  public dagger.internal.Factory fieldProvider;

  public javax.inject.Provider<TextFieldStyler> viewModelProvider;

  public TextFieldHolder(
      AppComponent appComponent,
      SessionComponent parent,
      SdkComponent sdkComponent,
      ResourcesModule resourcesModule,
      Field field,
      FormEmailLayoutBinding editTextModule,
      TextCallback listener) {
    this.parent = parent;
    // parent must be set first, since initDependencies reads parent.argsProvider.
    initDependencies(resourcesModule, field, editTextModule, listener);
  }

  public final void initDependencies(
      ResourcesModule resourcesModule, Field field, FormEmailLayoutBinding editTextModule, TextCallback listener) {
    this.modelProvider = dagger.internal.InstanceFactory.create(editTextModule);
    this.viewProvider = dagger.internal.DoubleCheck.provider(modelProvider);
    // Must precede viewModelProvider, which reads this field when EditTextFactory is constructed;
    // a later assignment would pass null.
    this.editTextProvider = dagger.internal.DoubleCheck.provider(new CommentEditTextProvider(resourcesModule, modelProvider));
    this.fieldProvider = dagger.internal.InstanceFactory.create(field);
    dagger.internal.Factory listenerProvider = dagger.internal.InstanceFactory.create(listener);
    viewModelProvider = dagger.internal.DoubleCheck.provider(new EditTextFactory(editTextProvider, fieldProvider, parent.argsProvider, listenerProvider));
  }
}
