/*
 * Profile fields, where an empty string or list stands for a missing value.
 */
package net.cyritro.campusdigitalservices.data.model.user

data class UserSantanderBenefitsProfile(
    var interest: List<String>,
    var nationality: String,
    var personalMail: String,
    var birthdate: String
)
