/*
 * Parses a JSON action string, shaped like
 * {"action":"OpenExternalBrowser","params":[{"url":"…"}]}, and dispatches on the action name. Only
 * OPEN_EXTERNAL_BROWSER does anything, and other or unknown names are ignored. Malformed input is
 * logged and dropped, so the call never throws for the three caught exception types.
 */
package com.cyritro.campusdigitaluiresources.view.cdwebview.marketplace

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.cyritro.campusdigitaluiresources.utils.LogCat
import com.cyritro.campusdigitaluiresources.utils.d

object ActionHandler {

    fun handleAction(actionJsonString: String, context: Context) {
        try {
            // asJsonObject throws IllegalStateException when the top level is not an object, for
            // example an array.
            val actionJson = JsonParser.parseString(actionJsonString).asJsonObject
            // With no action key, the call returns without logging.
            val actionString = actionJson.get(MarketPlaceModel.ACTION)?.asString ?: return
            // When params is missing or is not an array, it becomes null and the browser action is
            // skipped.
            val params = actionJson.get(MarketPlaceModel.PARAMS) as? JsonArray

            // fromString returns null for an unknown name, and that null falls to the empty else
            // branch.
            when(MarketPlaceActionType.fromString(actionString)) {
                MarketPlaceActionType.OPEN_EXTERNAL_BROWSER -> {
                    params?.let { launchUrlInBrowser(it, context) }
                }
                else -> {}
            }
        } catch (jsonSyntaxException: JsonSyntaxException) {
            LogCat.d("MarketPlaceModel ActionHandler", "JsonSyntaxException ${jsonSyntaxException.message}")
        } catch (unsupportedOperationException: UnsupportedOperationException) {
            LogCat.d("MarketPlaceModel ActionHandler", "UnsupportedOperationException ${unsupportedOperationException.message}")
        } catch (illegalStateException: IllegalStateException) {
            LogCat.d("MarketPlaceModel ActionHandler", "IllegalStateException ${illegalStateException.message}")
        }
    }

    /**
     * Uses only the first params element, and only when it yields a url.
     */
    private fun launchUrlInBrowser(params: JsonArray, context: Context) {
        OpenExternalBrowserModel.jsonArrayToModel(params)?.let { openExternalBrowserModel ->
            openExternalBrowserModel.url?.let { url ->
                val send = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK lets startActivity work when the context is not an Activity. The same
                // flag is set on the chooser too, since it is the intent actually started.
                send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val chooser = Intent.createChooser(send, "")
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(chooser)
            }
        }
    }
}
