package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data

/**
 * Errors an analytics send can report; access denial is the only one.
 */
sealed class SendEventError {
	class AccessDenied(val statusCode: Int, val message: String) : SendEventError()
}
