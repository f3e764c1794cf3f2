/*
 * Reports whether the fragment currently has an activity and that activity is a
 * BaseAppCompatActivity.
 */
package net.cyritro.campusdigital.view.extensions

import androidx.fragment.app.Fragment
import net.cyritro.campusdigital.view.activity.BaseAppCompatActivity

fun Fragment.isBaseAppCompatActivity(): Boolean = activity != null && activity is BaseAppCompatActivity
