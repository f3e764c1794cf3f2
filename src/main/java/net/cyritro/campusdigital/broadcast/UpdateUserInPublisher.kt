/*
 * Keeps a process-wide list of user-info observers in a companion object and sends two kinds of
 * events to them by calling each observer in registration order. Registration skips null and any
 * object already in the list by equals. The two abstract adapters give a no-op for one callback,
 * so a subclass implements only the event it needs.
 */
package net.cyritro.campusdigital.broadcast

class UpdateUserInPublisher {
    companion object {
        private val observers = mutableListOf<UpdateUserInfoObserver>()

        fun registerObserver(observer: UpdateUserInfoObserver?) {
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer)
            }
        }

        fun unregisterObserver(observer: UpdateUserInfoObserver?) {
            if (observer != null) {
                observers.remove(observer)
            }
        }

        fun publishUpdateUserIf() {
            for (observer in observers) {
                observer.updateUserInfo()
            }
        }

        fun publishNeedCallGetUserInf() {
            for (observer in observers) {
                observer.needToCallGetUserInfo()
            }
        }
    }

    interface UpdateUserInfoObserver {
        fun updateUserInfo()
        fun needToCallGetUserInfo()
    }

    abstract class UserInfoUpdateObserver: UpdateUserInfoObserver {

        override fun needToCallGetUserInfo() {

        }
    }

    abstract class NeedToCallGetUserInfo: UpdateUserInfoObserver {

        override fun updateUserInfo() {

        }
    }
}
