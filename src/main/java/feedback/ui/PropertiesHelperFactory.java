/*
 * Builds a new, empty PropertiesHelper on each get call and passes it through Dagger's not-null
 * check.
 */
package feedback.ui;

/**
 * Supplies the one PropertiesHelper of the SDK.
 */
public final class PropertiesHelperFactory implements dagger.internal.Factory {
  public final NoOpModule module;

  public PropertiesHelperFactory(NoOpModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(new PropertiesHelper());
  }
}
