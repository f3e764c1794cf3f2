package net.cyritro.campusdigitalservices.viewmodel.utils

/**
 * A request's status with its data, and an error code when it failed.
 */
data class GenericDataResource<T>(
    val status: Status,
    val data: T?,
    val errorCode: Int?
)
