/*
 * List helpers over SDK init results: one checks overall success, one passes each services
 * instance to a callback, and typed failure handlers report failures by kind.
 */
@file:JvmName("InitSdkResultKt")

package net.cyritro.campusdigital.view.utils.sdkManager

import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

/**
 * A null entry counts as failed, so [Success, null] gives false; an empty list gives true.
 */
fun List<InitSDKResult?>.isAllOnSuccess(): Boolean {
    return this.all { it?.isSuccess() == true }
}

/**
 * apply returns the same list so a failure handler can follow; the action runs once per service
 * Success.
 */
inline fun List<InitSDKResult>.onServiceSuccess(crossinline action: (CampusDigitalServices) -> Unit) = apply {
    filterIsInstance<InitServiceSDKResult.Success>().forEach { successResult ->
        action(successResult.campusDigitalServices)
    }
}

// Each failure handler returns an empty list once failures were found, so later handlers in a chain are skipped.
inline fun List<InitSDKResult>.onInitServiceFailure(crossinline action: (InitServiceSDKResult.Failure) -> Unit): List<InitSDKResult> {
    val failures = filterIsInstance<InitServiceSDKResult.Failure>()
    failures.forEach(action)
    return if (failures.isEmpty()) this else emptyList()
}

inline fun List<InitSDKResult>.onInitCredentialFailure(crossinline action: (InitCredentialSDKResult.Failure) -> Unit): List<InitSDKResult> {
    val failures = filterIsInstance<InitCredentialSDKResult.Failure>()
    failures.forEach(action)
    return if (failures.isEmpty()) this else emptyList()
}

inline fun List<InitSDKResult>.onInitAccessControlFailure(crossinline action: (InitAccessControlSDKResult.Failure) -> Unit): List<InitSDKResult> {
    val failures = filterIsInstance<InitAccessControlSDKResult.Failure>()
    failures.forEach(action)
    return if (failures.isEmpty()) this else emptyList()
}

/**
 * Same short-circuit as the typed handlers, with the kind chosen at runtime through failureType.
 */
inline fun <T : InitSDKResult> List<InitSDKResult>.onInitFailure(crossinline action: (T) -> Unit, failureType: Class<T>): List<InitSDKResult> {
    val failures = filter { failureType.isInstance(it) }
        .map(failureType::cast)
    failures.forEach(action)
    return if (failures.isEmpty()) this else emptyList()
}

/**
 * Checks run in service, credential, access-control order and stop after the first kind that has
 * failures, so a service failure plus a credential failure reports only the service one.
 */
inline fun List<InitSDKResult>.onInitFailure(crossinline callBackOnFailure: (InitSDKResult) -> Unit) {
    onInitServiceFailure {
        callBackOnFailure(it)
    }.onInitCredentialFailure {
        callBackOnFailure(it)
    }.onInitAccessControlFailure {
        callBackOnFailure(it)
    }
}
