/*
 * Kinds of value an additional user data entry can hold; serializable.
 */
package net.cyritro.campusdigitalcredential.model

import java.io.Serializable

enum class AdditionalUserDataValueTypeEnum : Serializable{
    IMAGE, LINK, TEXT
}
