/*
 * Callbacks for loading campus lite configuration: one receives the CampusLiteConfigData, the
 * other a GetCampusLiteConfigError.
 */
package net.cyritro.campusdigital.domain.listeners

import net.cyritro.campusdigital.domain.data.error.GetCampusLiteConfigError
import net.cyritro.campusdigital.models.campusliteconfigdata.CampusLiteConfigData

interface GetCampusLiteConfigListener {
    fun onGetCampusLiteConfigSuccess(configData: CampusLiteConfigData)
    fun onGetCampusLiteConfigFailure(error: GetCampusLiteConfigError)
}
