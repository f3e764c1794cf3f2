package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data

data class EventParamsWithApiKey(
	val event: String,
	val platform: String,
	val params: Map<String, String?>
)

data class EventParamsWithEntityId(
	val event: String,
	val entityId: String,
	val entityName: String,
	val platform: String,
	val params: Map<String, String?>
)

/**
 * Bodies of POST /campusdigital-metrics/api/analytics/event; with an api key, the key travels in
 * the "apikey" header.
 */
data class EventParamsRequestWithApiKey(
	val event: String,
	val platform: String,
	val params: Map<String, String?>
)

data class EventParamsRequestWithEntityId(
	val event: String,
	val entityId: String,
	val entityName: String,
	val platform: String,
	val params: Map<String, String?>
)
