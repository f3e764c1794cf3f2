/*
 * Pairs a mutable list of QR keys with the server's date string.
 */
package net.cyritro.campusdigital.accesscontrol.model.qr

import java.util.ArrayList

data class QRModel(var qrList: ArrayList<QRKey>, var serverDate: String)
