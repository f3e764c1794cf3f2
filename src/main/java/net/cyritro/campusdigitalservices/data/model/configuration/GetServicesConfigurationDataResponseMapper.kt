/*
 * Converts a possibly null configuration response into a non-null ServicesConfiguration. It reads
 * the nested santanderAdvantages section once, builds banners, interests, the feed table, two
 * thank-you pages and legal documents from it, then wraps them with entity and theme fields.
 * Missing lists become empty ArrayLists, missing booleans become false and most missing strings
 * become empty, but thank-you page fields stay nullable.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

import net.cyritro.campusdigitalservices.data.model.advertisements.BannerUrlType
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBanner
import net.cyritro.campusdigitalservices.data.response.config.GetServicesConfigurationDataResponse
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType

/**
 * Callable on a null receiver: every safe call then yields null, giving empty strings and lists,
 * enabled false and thank-you pages whose fields are all null.
 */
fun GetServicesConfigurationDataResponse?.toDomain(): ServicesConfiguration {
    val santanderAdvantages = this?.santanderAdvantages

    // urlType falls back to an empty string before parsing and refreshUrl to false; orEmpty turns
    // a missing list into an empty one before the ArrayList copy.
    val banners = ArrayList(santanderAdvantages?.benefitsBannerList?.map {
        CampusDigitalBanner(
            id = it.id,
            triggerType = LegalTermsType.stringToLegalTermsType(it.contentEmitter),
            url = it.url,
            urlType = BannerUrlType.stringToBannerUrlType(it.urlType ?: ""),
            name = it.name,
            imageUrl = it.image,
            position = it.position,
            needRefreshUrl = it.refreshUrl ?: false
        )
    }.orEmpty())

    val interests = ArrayList(santanderAdvantages?.interestList?.map {
        SanInterest(
            name = it.name,
            interest = it.interest
        )
    }.orEmpty())

    val feedTable = santanderAdvantages?.feedTable

    // Header and footer are built even without a feed table, with empty title and text then.
    val header = Header(
        title = feedTable?.header?.title ?: "",
        text = feedTable?.header?.text ?: ""
    )

    val footer =  Footer(
        title = feedTable?.footer?.title ?: "",
        text = feedTable?.footer?.text ?: ""
    )

    val checkBoEntity =  ArrayList(feedTable?.checkbox?.map{
        Checkbox(
            required = it.required,
            description = it.description,
            id = it.id,
            type = it.type,
        )
    }.orEmpty())

    val parsedFeedTable = FeedTable(
        header = header,
        footer = footer,
        checkbox = checkBoEntity,
    )

    // Unlike the feed table, these fields keep their nulls; buttonConfig is built only when the
    // response has one.
    val thankYouPage = ThankYouPage(
        headerTitle = santanderAdvantages?.thankYouPage?.headerTitle,
        headerText = santanderAdvantages?.thankYouPage?.headerText,
        imageUrl = santanderAdvantages?.thankYouPage?.imageUrl,
        footerTitle = santanderAdvantages?.thankYouPage?.footerTitle,
        footerText = santanderAdvantages?.thankYouPage?.footerText,
        buttonConfig = santanderAdvantages?.thankYouPage?.buttonConfig?.let {
            ButtonThankYouConfig(
                label = it.label,
                targetUrl = it.targetUrl,
                type = it.type,
                refreshUrl = it.refreshUrl
            )
        }
    )

    // Same mapping as thankYouPage, read from the thankYouPageBL section instead.
    val thankYouPageBL = ThankYouPage(
        headerTitle = santanderAdvantages?.thankYouPageBL?.headerTitle,
        headerText = santanderAdvantages?.thankYouPageBL?.headerText,
        imageUrl = santanderAdvantages?.thankYouPageBL?.imageUrl,
        footerTitle = santanderAdvantages?.thankYouPageBL?.footerTitle,
        footerText = santanderAdvantages?.thankYouPageBL?.footerText,
        buttonConfig = santanderAdvantages?.thankYouPageBL?.buttonConfig?.let {
            ButtonThankYouConfig(
                label = it.label,
                targetUrl = it.targetUrl,
                type = it.type,
                refreshUrl = it.refreshUrl
            )
        }
    )

    // Each name string is parsed into a TermsType; url and placeholder pass through unchanged.
    val legalDocuments = ArrayList(santanderAdvantages?.legalDocuments?.map {
        LegalDocument(
            url = it.url,
            placeholder = it.placeholder,
            name = TermsType.fromString(it.name),
        )
    }.orEmpty())

    // enabled is false when the section is absent, so an empty response reports the advantages as
    // off.
    val advantages = SantanderAdvantages(
        enabled = santanderAdvantages?.enabled ?: false,
        benefitsCampusDigitalBannerList = banners,
        interestList = interests,
        legalDocumentList = legalDocuments,
        feedTable = parsedFeedTable,
        thankYouPage = thankYouPage,
        thankYouPageBL = thankYouPageBL,
    )

    return ServicesConfiguration(
        entityName = this?.entityName ?: "",
        entityId = this?.entityId ?: "",
        santanderAdvantages = advantages,
        theme = Theme(
            locale = this?.theme?.locale ?: "",
            mainColor = this?.theme?.mainColor ?: "",
            name = this?.theme?.name ?: ""
        )
    )
}
