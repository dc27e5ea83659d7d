package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

/**
 * Wires the check group presenter for one field.
 */
public final class FieldDependencies {
  public final SessionComponent parent;

  public M7.b_2 viewProvider;

  public n8.a_2<s2.a_2> viewProvider2;

  public M7.b_2 settingsProvider;

  public n8.a_2<CheckGroupBuilder> presenterProvider;

  public FieldDependencies(
      AppComponent appComponent,
      SessionComponent parent,
      SdkComponent sdkComponent,
      Field field,
      FormCheckGroupBinding binding,
      ValueChangeListener listener) {
    this.parent = parent;
    // Needs parent set first, because the presenter factory reads parent.argsProvider.
    initDependencies(field, binding, listener);
  }

  public final void initDependencies(Field field, FormCheckGroupBinding binding, ValueChangeListener listener) {
    // The binding is both the fixed view instance and, cached, the s2 view provider.
    this.viewProvider = M7.c_2.a(binding);
    this.viewProvider2 = M7.a_2.b(viewProvider);
    this.settingsProvider = M7.c_2.a(listener);
    M7.b_2 fieldInstance = M7.c_2.a(field);
    // The field provider is built locally and only the presenter factory keeps it.
    presenterProvider = M7.a_2.b(new FieldPresenterFactory(viewProvider, parent.argsProvider, settingsProvider, fieldInstance));
  }
}
