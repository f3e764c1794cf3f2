/*
 * Holds one shared banner list, tagged with the key of the request that stored it, and calls back
 * registered observers when it changes. Each update replaces the pair under the lock, and the
 * observable delegate then runs the notification while that lock is still held. Observers are
 * called only when both the old and new lists are non-null and unequal. Removing the last observer
 * resets the pair to nulls.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

import kotlin.properties.Delegates
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBannersList

internal object BannerListObservers {
    private var allBannerListExited: BannerListWithKey by Delegates.observable(
        BannerListWithKey(null, null),
        onChange = { _, oldValue, newValue ->
            notifyAllBannerListObservers(newValue, oldValue, newValue.keyRequest)
        })

    private val bannerListObservers = mutableMapOf<String, () -> Unit>()

    fun updateAllBannerList(bannerList: CampusDigitalBannersList, keyRequest: String?) {
        synchronized(this) {
            this.allBannerListExited = BannerListWithKey(keyRequest, bannerList)
        }
    }

    fun getAllBannerList(): CampusDigitalBannersList? {
        synchronized(this) {
            return allBannerListExited.bannerList
        }
    }

    fun addObserver(identifier: String, observer: () -> Unit) {
        synchronized(this) {
            bannerListObservers[identifier] = observer
        }
    }

    fun removeObserver(identifier: String) {
        synchronized(this) {
            bannerListObservers.remove(identifier)
            if (bannerListObservers.isEmpty()) {
                // Once no observers remain, the next stored list follows a null one and therefore
                // notifies no one.
                allBannerListExited = BannerListWithKey(null, null)
            }
        }
    }

    private fun notifyAllBannerListObservers(
        newValue: BannerListWithKey,
        oldValue: BannerListWithKey,
        keyRequest: String?
    ) {
        // The first list after a reset, or a reset itself, notifies nobody. The observer whose
        // identifier equals keyRequest is skipped.
        if (newValue.bannerList != null && oldValue.bannerList != null) {
            bannerListObservers.forEach { (key, value) ->
                if (oldValue.bannerList != newValue.bannerList && keyRequest != key) {
                    value.invoke()
                }
            }
        }
    }
}
