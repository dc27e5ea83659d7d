/*
 * Helpers for transform scenarios: keep a scenario only if every condition's source field has a
 * result, pair each condition with that field's result, and gather the result of each field view.
 */
package feedback.ui

import feedback.shared.sdk.api.network.entities.BaseResult
import feedback.shared.sdk.api.network.entities.Transform
import feedback.shared.sdk.api.network.entities.TransformScenario

fun Transform.filterScenarios(results: List<BaseResult>): ArrayList<TransformScenario> =
  scenarios.filterTo(ArrayList()) { results.map { it.fieldId }.containsAll(it.conditions.map { it.from.field }) }

/**
 * first throws if no result matches, so call this only on scenarios kept by filterScenarios.
 */
fun TransformScenario.pairResultsWithConditions(results: List<BaseResult>) =
  conditions.mapTo(ArrayList(conditions.size)) { condition -> Pair(results.first { it.fieldId == condition.from.field }, condition.transformData) }

fun ArrayList<BaseFieldView>.toValues(): ArrayList<BaseResult> =
  ArrayList<BaseResult>().also { array -> forEach { array.add(it.fieldResult) } }
