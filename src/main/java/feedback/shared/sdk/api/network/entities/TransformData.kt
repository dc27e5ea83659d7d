/*
 * Pairs a TransformRule with an array of string values.
 */
package feedback.shared.sdk.api.network.entities

class TransformData(val rule: TransformRule, val value: Array<String>)
