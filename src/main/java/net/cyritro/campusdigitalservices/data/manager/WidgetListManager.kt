/*
 * Keeps an in-memory list of WidgetsData that can be filled from a JSON array stored in shared
 * preferences or from a list passed in, and looks entries up by key. The companion holds one
 * instance through a weak reference. getReadInstance creates that instance and loads it from
 * preferences whenever the reference is empty. saveWidgetListToSharedPre replaces the list on the
 * live instance, or on a new one, and then writes it to the same preferences file and key. Because
 * the reference is weak, the instance can be reclaimed, and a later getReadInstance call reloads
 * the list from preferences.
 */
package net.cyritro.campusdigitalservices.data.manager

import android.content.Context

import com.google.gson.Gson
import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences

import java.lang.ref.WeakReference

import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.utils.LogCat
import net.cyritro.campusdigitalservices.utils.d

import org.json.JSONArray
import org.json.JSONException

internal class WidgetListManager {

    private val widgetList: MutableList<WidgetsData> = mutableListOf()

    /**
     * Clears and refills the existing list, so the field keeps the same list object.
     */
    fun setWidgetList(widgetList: List<WidgetsData>) {
        this.widgetList.clear()
        this.widgetList.addAll(widgetList)
    }

    /**
     * Returns the first entry whose key matches. An empty list or a missing key gives null, and a
     * second entry with the same key is never returned.
     */
    fun getWidgetDataWithKey(widgetKey: String): WidgetsData? {
        return widgetList.firstOrNull { it.key == widgetKey }
    }

    /**
     * A missing or blank stored value leaves the list untouched. The list is cleared only after
     * the JSONArray parses, and each element is turned back into text and mapped with Gson. A
     * JSONException is rethrown as InvalidConfigurationException, while any other exception is
     * only logged and keeps the entries added before it.
     */
    private fun readServiceConfigurationFromShared(context: Context) {
        val widgetListData: String? = CampusDigitalSharedPreferences.getConfigSharedPreferences(context, SHARED_PREFERENCES_WIDGET_LIST).getString(WIDGET_LIST, null)
        if (widgetListData.isNullOrBlank().not()) {
            try {
                JSONArray(widgetListData).run {
                    widgetList.clear()
                    for (i in 0 until length()) {
                        val widgetData = Gson().fromJson(getJSONObject(i).toString(), WidgetsData::class.java)
                        widgetList.add(widgetData)
                    }
                }

            } catch (e: JSONException) {
                throw ServicesConfigurationManager.InvalidConfigurationException("Unable to parse configuration: ${e.message}")
            } catch (e: Exception) {
                LogCat.d(TAG, e.message!!)
            }
        }
    }


    companion object {

        /**
         * Starts empty, so the first getReadInstance call always reads from preferences.
         */
        private var sInstance: WeakReference<WidgetListManager> = WeakReference(null)

        private const val WIDGET_LIST = "widget_list"
        private val TAG = WidgetListManager::class.java.simpleName
        private const val SHARED_PREFERENCES_WIDGET_LIST = "campus_digital_service_widget_list"


        /**
         * Preferences are read only when no live instance exists, so a cached instance is returned
         * without rereading. The new instance is stored only after reading succeeds, so a parse
         * exception leaves nothing cached.
         */
        fun getReadInstance(context: Context): WidgetListManager {
            var existentInstance = sInstance.get()
            if (null == existentInstance) {
                existentInstance = WidgetListManager()
                existentInstance.readServiceConfigurationFromShared(context)
                sInstance = WeakReference(existentInstance)
            }
            return existentInstance
        }

        /**
         * Updates memory first, then saves under WIDGET_LIST in SHARED_PREFERENCES_WIDGET_LIST,
         * the same file and key that readServiceConfigurationFromShared reads.
         */
        fun saveWidgetListToSharedPre(context: Context, widgetList: List<WidgetsData>) {
            val instance = sInstance.get()
            if (instance != null) {
                instance.setWidgetList(widgetList)
            } else {
                val newInstance = WidgetListManager()
                newInstance.setWidgetList(widgetList)
                sInstance = WeakReference(newInstance)
            }
            CampusDigitalSharedPreferences.saveObject(WIDGET_LIST, context, SHARED_PREFERENCES_WIDGET_LIST, widgetList)
        }

    }
}
