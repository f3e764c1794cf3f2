/*
 * Holds a user's terms list and profile and answers questions about both. Terms checks match
 * substrings of type and treat a null type or status as false. The age check parses the profile
 * birthdate as dd/MM/yyyy.
 */
package net.cyritro.campusdigitalservices.data.model.user

import java.text.SimpleDateFormat
import java.util.Calendar

data class UserSantanderBenefits(
    var termsOfService: ArrayList<TermsOfService>,
    var profile: UserSantanderBenefitsProfile
) {
    /**
     * Elvis binds tighter than &&, so a null type and a null status each count as false on their
     * own.
     */
    fun userHasTerms(): Boolean {
        return termsOfService.any { item ->
            item.type?.contains("allowed") ?: false && item.status ?: false
        }
    }

    fun isUserMinor(): Boolean {
        return when (profile.birthdate) {
            "" -> {
                false
            }
            else -> {
                try {
                    val currentDate = Calendar.getInstance()
                    val sdf = SimpleDateFormat("dd/MM/yyyy")
                    val date = sdf.parse(profile.birthdate)
                    val dateCalendar = Calendar.getInstance()
                    // A null parse result gives false, and a malformed string throws and is caught
                    // below, which also gives false.
                    dateCalendar.time = date ?: return false
                    var userAge = currentDate[Calendar.YEAR] - dateCalendar[Calendar.YEAR]
                    // Subtracts one year if this year's birthday is still ahead. For example, born
                    // in month 5 and checked in month 3 eighteen years later gives 18 - 1 = 17, so
                    // the user is a minor.
                    if (currentDate[Calendar.MONTH] < dateCalendar[Calendar.MONTH] ||
                        (currentDate[Calendar.MONTH] == dateCalendar[Calendar.MONTH] &&
                            currentDate[Calendar.DAY_OF_MONTH] < dateCalendar[Calendar.DAY_OF_MONTH])
                    ) {
                        userAge--
                    }
                    userAge < 18
                } catch (e: Exception) {
                    false
                }
            }
        }
    }

    fun userHasCommercial(): Boolean {
        return termsOfService.any { item ->
            item.type?.contains("comercial") ?: false
        }
    }

    fun userHasCommercialAccepted(): Boolean {
        return termsOfService.any { item ->
            item.type?.contains("comercial") ?: false && item.status ?: false
        }
    }

    /**
     * Returns a new list, so adding or removing items leaves termsOfService as it was.
     */
    fun getAllTermsOfServiceOfCommercial(): ArrayList<TermsOfService> {
        return ArrayList(termsOfService.filter { it.type?.contains("comercial") == true })
    }
}
