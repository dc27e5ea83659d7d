/*
 * Transform target with an action, a type and a value, plus optional query parameters.
 */
package feedback.shared.sdk.api.network.entities

class TransformTo(val action: TransformAction, val value: String, val type: TransformType, val queryParams: QueryParams?)
