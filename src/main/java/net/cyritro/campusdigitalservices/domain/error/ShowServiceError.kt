package net.cyritro.campusdigitalservices.domain.error

/**
 * An error that a service, banner or terms flow reports to its listener: a UserError or a
 * GetWidgetWebAuthDataError.
 */
interface ShowServiceError
