/*
 * Pairs a widget's observable result, success or WidgetWebErrorWithKey failure, with that widget's
 * key.
 */
package net.cyritro.campusdigital.models.widgets.web

import androidx.lifecycle.MutableLiveData
import net.cyritro.campusdigital.viewmodel.GenericDataResult

data class WidgetWebLiveDataWithKey(
    val mutableWidgetWebLiveData: MutableLiveData<GenericDataResult<WidgetWebDataWithKey, WidgetWebErrorWithKey>>,
    val widgetKey: String
)
