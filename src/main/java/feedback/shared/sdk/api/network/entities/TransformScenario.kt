/*
 * Named, identified scenario that holds an array of TransformCondition entries.
 */
package feedback.shared.sdk.api.network.entities

data class TransformScenario(val name: String, val id: String, val conditions: Array<TransformCondition>)
