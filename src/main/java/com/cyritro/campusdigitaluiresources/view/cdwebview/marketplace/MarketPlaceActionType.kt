/*
 * Maps an action name to its constant, and fromString returns null when no name matches.
 */
package com.cyritro.campusdigitaluiresources.view.cdwebview.marketplace

 enum class MarketPlaceActionType(private val type: String) {

   OPEN_EXTERNAL_BROWSER("OpenExternalBrowser");

   companion object {
      fun fromString(type: String): MarketPlaceActionType? {
         return MarketPlaceActionType.values().find {
            it.type == type
         }
      }
   }
}
