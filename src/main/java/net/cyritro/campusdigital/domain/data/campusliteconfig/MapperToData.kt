/*
 * Turns a config response into the app's CampusLiteConfigData model by walking the response's
 * data.entity tree and rebuilding the same shape from model types. Only five values are carried
 * over: the entity name, the primary colour and the small, medium and large logos.
 */
package net.cyritro.campusdigital.domain.data.campusliteconfig

import net.cyritro.campusdigital.models.campusliteconfigdata.CampusLiteConfigData
import net.cyritro.campusdigital.models.campusliteconfigdata.Colors
import net.cyritro.campusdigital.models.campusliteconfigdata.Entity
import net.cyritro.campusdigital.models.campusliteconfigdata.Logos
import net.cyritro.campusdigital.models.campusliteconfigdata.Theme

/**
 * Every value is passed through without conversion or null checks, so the model holds exactly what
 * the response holds.
 */
fun GetCampusLiteConfigResponse.toCampusLiteConfigData(): CampusLiteConfigData = CampusLiteConfigData(
    entity = Entity(
        name = data.entity.name,
        theme = Theme(
            colors = Colors(
                primary = data.entity.theme.colors.primary,
            ),
            logos = Logos(
                small = data.entity.theme.logos.small,
                medium = data.entity.theme.logos.medium,
                large = data.entity.theme.logos.large,
            )
        )
    )
)
