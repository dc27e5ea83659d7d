/*
 * Orders transforms so that those whose every scenario condition names a source field sort before
 * those with at least one condition lacking one.
 */
package feedback.ui;

import kotlin.comparisons.ComparisonsKt;

import feedback.shared.sdk.api.network.entities.Transform;
import feedback.shared.sdk.api.network.entities.TransformCondition;
import feedback.shared.sdk.api.network.entities.TransformScenario;

import java.util.Comparator;

public final class ScenarioComparator<T> implements Comparator {
   // Compares transforms by whether any of their conditions lacks a source field (1) or not (0).
   @Override
   public final int compare(Object first, Object second) {
      // The labeled break stops both loops at the first condition with no field; a transform with
      // no scenarios or no conditions scores 0.
      int firstHasNoField = 0;
      firstScan:
      for (TransformScenario scenario : ((Transform) first).getScenarios()) {
         for (TransformCondition condition : scenario.getConditions()) {
            if (condition.getFrom().getField() == null) {
               firstHasNoField = 1;
               break firstScan;
            }
         }
      }

      Integer firstValue = firstHasNoField;
      int secondHasNoField = 0;
      secondScan:
      for (TransformScenario scenario : ((Transform) second).getScenarios()) {
         for (TransformCondition condition : scenario.getConditions()) {
            if (condition.getFrom().getField() == null) {
               secondHasNoField = 1;
               break secondScan;
            }
         }
      }

      // Example: first scores 1 and second 0, so the result is positive and first sorts after
      // second; equal scores give 0.
      return ComparisonsKt.compareValues(firstValue, secondHasNoField);
   }
}
