package net.cyritro.campusdigitalanalytics.core

import net.cyritro.campusdigital.hid.core.RequestFailure

/**
 * Base of the analytics use cases: each one decides which request failures reach its listener.
 */
abstract class BaseUseCase {
	abstract fun errorManager(requestFailure: RequestFailure)
}
