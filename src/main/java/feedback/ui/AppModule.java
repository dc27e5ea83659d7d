/*
 * Empty module class with no fields, methods or declared constructors.
 */
package feedback.ui;

public final class AppModule {
}
