/*
 * Empty class with no members, passed to LinkedMapFactory as its module.
 */
package feedback.ui;

public final class NoOpModule {}
