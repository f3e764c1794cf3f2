/*
 * Marker type with no members, so enums such as ErrorWindowsBlockError can serve as error kinds.
 */
package net.cyritro.campusdigital.view.popupwindow.error

interface ErrorWindowsErrorType
