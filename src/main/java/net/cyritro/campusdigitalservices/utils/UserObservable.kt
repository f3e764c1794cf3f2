/*
 * Holds one shared UserObservable that loads the user's Santander benefits through repositories
 * and delivers the results to listeners registered under string keys, through a serialized
 * PublishSubject. Callers register with addSubscribe or updateUser. Results reach the subject only
 * while at least one key is registered. The last loaded benefits are cached, so a later
 * addSubscribe gets them at once instead of starting a request, and an atomic flag stops a new
 * fetch from starting while one is marked pending. A failure errors the subject, which is then
 * replaced and every key dropped, so callers must register again.
 */
package net.cyritro.campusdigitalservices.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.AsyncSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.data.request.UpdateUserSantanderBenefitsRequest
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.respository.GetUserSantanderBenefitsRepository
import net.cyritro.campusdigitalservices.domain.respository.UpdateUserSantanderBenefitsRepository
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import retrofit2.Retrofit
import java.util.concurrent.atomic.AtomicBoolean

class UserObservable private constructor() {

    /**
     * It is a var because it is swapped for a fresh subject after an error; toSerialized keeps
     * emissions from different coroutine threads in order.
     */
    internal var subject = PublishSubject.create<UserResultSuccess>().toSerialized()
    /**
     * One CompositeDisposable per key; whether this map is empty decides if results are emitted at
     * all.
     */
    internal val disposableMap = hashMapOf<String, CompositeDisposable>()
    private var lastUserSantanderBenefits: UserSantanderBenefits? = null
    /**
     * Set to true just before a fetch starts, and back to false on the first result or when the
     * fetch job completes.
     */
    internal var isInNewCallGetUser = AtomicBoolean(false)

    /**
     * Observing on the computation scheduler means callbacks never run on the thread that emitted.
     */
    private fun doSubscribe(onNext: (UserResultSuccess) -> Unit, onError: (Throwable) -> Unit) =
        subject
            .observeOn(Schedulers.computation())
            .subscribe({ onNext(it) }, { onError(it) })

    private fun addSubscription(
        key: String,
        onNext: (UserResultSuccess) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // A repeated key keeps its first callbacks, and the new onNext and onError are not
        // subscribed to the subject.
        if (!disposableMap.containsKey(key)) {
            doSubscribe(onNext, onError).let { disposable ->
                disposableMap[key] = CompositeDisposable().apply {
                    add(disposable)
                }
            }
        }
    }

    private fun callGetUserSantanderBenefit(coroutineScope: CoroutineScope, retrofit: Retrofit) {
        val repository = GetUserSantanderBenefitsRepository(retrofit)
        coroutineScope.launch {
            repository.getUserSantanderBenefits(CampusDigitalServices.cyritroToken)
                .collect { result ->
                    isInNewCallGetUser.set(false)
                    when (result) {
                        is ResultOf.Success -> {
                            setUserSantanderBenefits(result.value)
                            // With no key registered the value is still cached but not emitted.
                            if (disposableMap.isNotEmpty()) {
                                subject.onNext(UserResultSuccess.GetUserSuccess(result.value))
                            }
                        }
                        is ResultOf.Failure -> {
                            // Without observers the failure is dropped silently, and the subject
                            // stays usable.
                            if (disposableMap.isNotEmpty() && subject.hasObservers()) {
                                subject.onError(result.error as GetUserSantanderBenefitsError)
                                // A subject that has emitted an error is terminated, so replace it
                                subject = PublishSubject.create<UserResultSuccess>()
                                    .toSerialized()
                                // Example: if keys "home" and "profile" are registered and a fetch
                                // fails, each gets onError once and the map empties, so later
                                // successes are not emitted until some key registers again.
                                disposableMap.clear()
                            }
                        }
                    }
                }
        }.let { executionJob ->
            executionJob.apply {
                // Resets the flag also when the job is cancelled or fails before emitting, so a
                // later call can fetch again.
                invokeOnCompletion {
                    isInNewCallGetUser.set(false)
                    cancel()
                }
            }
        }
    }

    fun addSubscribe(
        key: String,
        coroutineScope: CoroutineScope,
        retrofit: Retrofit,
        onNext: (UserResultSuccess) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        addSubscription(key, onNext, onError)
        // The cached path serves only this caller and starts no request.
        if (lastUserSantanderBenefits != null) {
            synchronized(this) {
                // An AsyncSubject emits only its last value, and only on completion, so this
                // onNext receives exactly one GetUserSuccess, synchronously and on the calling
                // thread.
                AsyncSubject.create<UserResultSuccess>().apply {
                    val disposable =
                        subscribe({ onNext(it) }, { onError(it) })
                    CompositeDisposable().add(disposable)
                    this.onNext(UserResultSuccess.GetUserSuccess(lastUserSantanderBenefits!!))
                    onComplete()
                }
            }
        } else if (!isInNewCallGetUser.get()) {
            isInNewCallGetUser.set(true)
            callGetUserSantanderBenefit(
                coroutineScope = coroutineScope,
                retrofit = retrofit
            )
        }
    }

    fun updateUser(
        key: String,
        coroutineScope: CoroutineScope,
        retrofit: Retrofit,
        onNext: (UserResultSuccess) -> Unit,
        onError: (Throwable) -> Unit,
        request: UpdateUserSantanderBenefitsRequest
    ) {
        // Unlike a fetch, an update always sends a request and neither checks nor changes
        // isInNewCallGetUser.
        addSubscription(key, onNext, onError)
        val repository = UpdateUserSantanderBenefitsRepository(retrofit)
        coroutineScope.launch {
            repository.updateUserSantanderBenefits(
                CampusDigitalServices.cyritroToken,
                request
            ).collect { result ->
                when (result) {
                    is ResultOf.Success -> {
                        setUserSantanderBenefits(result.value)
                        if (disposableMap.isNotEmpty()) {
                            // The UpdateUserSuccess type lets listeners tell an update result from
                            // a fetch result.
                            subject.onNext(UserResultSuccess.UpdateUserSuccess(result.value))
                        }
                    }
                    is ResultOf.Failure -> {
                        val error = result.error as UpdateUserSantanderBenefitsError
                        if (disposableMap.isNotEmpty() && subject.hasObservers()) {
                            subject.onError(error)
                            // A subject that has emitted an error is terminated, so replace it
                            subject = PublishSubject.create<UserResultSuccess>()
                                .toSerialized()
                            disposableMap.clear()
                        }
                    }
                }
            }
        }.let { executionJob ->
            executionJob.apply {
                invokeOnCompletion {
                    cancel()
                }
            }
        }
    }

    /**
     * Synchronized so that the global terms flag and the cache are written together.
     */
    @Synchronized
    internal fun setUserSantanderBenefits(userSantanderBenefits: UserSantanderBenefits) {
        userHasTermsOfService = userSantanderBenefits.userHasTerms()
        lastUserSantanderBenefits = userSantanderBenefits
    }

    /**
     * Forces a reload that ignores the cache; the result reaches only keys that are already
     * registered.
     */
    fun getNewUserInstance(
        coroutineScope: CoroutineScope,
        retrofit: Retrofit
    ) {
        if (!isInNewCallGetUser.get()) {
            isInNewCallGetUser.set(true)
            callGetUserSantanderBenefit(
                coroutineScope = coroutineScope,
                retrofit = retrofit
            )
        }
    }

    /**
     * A key that was never registered makes this a no-op.
     */
    fun unSubscribe(key: String) {
        synchronized(this) {
            disposableMap[key]?.clear()
            disposableMap[key]?.dispose()
            disposableMap.remove(key)
        }
    }

    /**
     * Drops the cache and every key's subscriptions but keeps the current subject, so new
     * registrations still work.
     */
    fun clear() {
        lastUserSantanderBenefits = null
        disposableMap.forEach { it.value.dispose() }
        disposableMap.clear()
    }

    /**
     * Both subtypes carry the same benefits object and differ only in which operation produced it.
     */
    sealed class UserResultSuccess(val userSantanderBenefits: UserSantanderBenefits) {

        data class GetUserSuccess(val user: UserSantanderBenefits) : UserResultSuccess(user)

        data class UpdateUserSuccess(val user: UserSantanderBenefits) : UserResultSuccess(user)

    }

    companion object {

        /**
         * Created on the first getInstance call and shared afterwards.
         */
        private var instance: UserObservable? = null
        var userHasTermsOfService: Boolean = false

        fun getInstance(): UserObservable {
            if (instance == null) {
                instance = UserObservable()
            }
            return instance!!
        }

        /**
         * Only forgets the reference without disposing subscriptions; the next getInstance builds
         * a new, empty instance.
         */
        fun clearUserObservableInstance() {
            instance = null
        }

        /**
         * Disposes every subscription and empties the cache before dropping the instance.
         */
        fun unSubscribeAll() {
            instance?.clear()
            instance = null
        }
    }
}
