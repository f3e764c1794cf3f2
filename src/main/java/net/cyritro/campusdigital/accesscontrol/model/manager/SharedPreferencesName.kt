/*
 * Constant shared-preferences file names, one for each access-control storage manager.
 */
package net.cyritro.campusdigital.accesscontrol.model.manager

object SharedPreferencesName {
    const val AccessControlConfigurationManager = "campus_digital_access_control_configuration"
    const val SaltoStorageManager = "campus_digital_access_control_salto"
}
