package net.cyritro.campusdigital.viewmodel

/**
 * State of a GenericDataResult.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    CLEAR_DATA
}
