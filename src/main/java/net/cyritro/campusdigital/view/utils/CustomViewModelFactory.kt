package net.cyritro.campusdigital.view.utils

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the view models of a fragment: an AndroidViewModel gets the application, any other view
 * model its no-argument constructor.
 */
class CustomViewModelFactory(application: Application, fragment: Fragment) :
    ViewModelProvider.AndroidViewModelFactory(application)
