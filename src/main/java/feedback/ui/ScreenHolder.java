package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

/**
 * Wires the smiles form controller for one field.
 */
public final class ScreenHolder {
  public final SessionComponent parent;

  public M7.b_2 modelProvider;

  public n8.a_2<s2.a_2> viewProvider;

  public M7.b_2 fieldProvider;

  public n8.a_2<SmilesFormController> presenterProvider;

  public ScreenHolder(
      AppComponent appComponent,
      SessionComponent parent,
      SdkComponent sdkComponent,
      Field field,
      SmilesLayoutBinding binding,
      FieldListener listener) {
    this.parent = parent;
    // parent must be set first, because the factory reads parent.argsProvider.
    initDependencies(field, binding, listener);
  }

  public final void initDependencies(Field field, SmilesLayoutBinding binding, FieldListener listener) {
    this.modelProvider = M7.c_2.a(binding);
    this.viewProvider = M7.a_2.b(modelProvider);
    this.fieldProvider = M7.c_2.a(field);
    M7.b_2 listenerProvider = M7.c_2.a(listener);
    // The binding provider is passed raw while viewProvider caches it, so they are separate
    // providers.
    presenterProvider = M7.a_2.b(new FieldScreenFactory(modelProvider, parent.argsProvider, fieldProvider, listenerProvider));
  }
}
