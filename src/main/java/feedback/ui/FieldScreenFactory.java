package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

/**
 * Factory for SmilesFormController; each get() pulls a fresh value from every provider, so scoping
 * is decided by the providers passed in.
 */
public final class FieldScreenFactory implements M7.b_2 {
  public final n8.a_2<SmilesLayoutBinding> sessionProvider;

  public final n8.a_2<ServiceLocator> componentProvider;

  public final n8.a_2<Field> fieldProvider;

  public final n8.a_2<Callback> configProvider;

  public FieldScreenFactory(
      n8.a_2<SmilesLayoutBinding> sessionProvider,
      M7.b_2 componentProvider,
      n8.a_2<Field> fieldProvider,
      M7.b_2 configProvider) {
    this.sessionProvider = sessionProvider;
    this.componentProvider = componentProvider;
    this.fieldProvider = fieldProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // Providers are read in constructor argument order; keep that order if a provider has side
    // effects on first call.
    SmilesLayoutBinding binding = sessionProvider.get();
    ServiceLocator serviceLocator = componentProvider.get();
    Field field = fieldProvider.get();
    Callback callback = configProvider.get();
    return new SmilesFormController(binding, serviceLocator, field, callback);
  }
}
