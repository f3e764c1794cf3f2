/*
 * Moves an Observable's subscription work onto a new thread per subscription and delivers its
 * emissions on the Android main thread.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxAsync {

    fun <T> getAsync(observable: Observable<T>): Observable<T> {
        return observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
