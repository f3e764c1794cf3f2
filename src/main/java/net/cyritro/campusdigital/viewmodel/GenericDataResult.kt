package net.cyritro.campusdigital.viewmodel

/**
 * Data structure used to indicate the state of some process (Loading, Error or Success)
 * and the data that will be provided if the status is SUCCESS.
 */
data class GenericDataResult<out T, E>(val status: Status, val data: T? = null, val error: E? = null) {
    /**
     * Only loading can carry data alongside a non-success status. Success and error each leave the
     * other field null, and clearData leaves both null.
     */
    companion object {
        fun <T, E> success(data: T?): GenericDataResult<T, E> =
            GenericDataResult(
                Status.SUCCESS, data, null
            )

        fun <T, E> error(error: E? = null): GenericDataResult<T, E> =
            GenericDataResult(
                Status.ERROR, null, error
            )

        fun <T, E> loading(data: T? = null): GenericDataResult<T, E> =
            GenericDataResult(
                Status.LOADING, data
            )

        fun <T, E> clearData(): GenericDataResult<T, E> =
            GenericDataResult(
                Status.CLEAR_DATA
            )
    }
}
