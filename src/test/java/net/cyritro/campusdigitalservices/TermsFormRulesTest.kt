/*
 * Robolectric tests of three profile-form rules: which terms checkboxes decide the value pushed to
 * the button listener, what the list reports as accepted, the single empty entry in the bundled
 * country list, and which addresses the e-mail check accepts. The checkbox test records every
 * value the list pushes to its listener, so the order of clicks is what the assertions trace.
 */
package net.cyritro.campusdigitalservices

import android.app.Application
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import net.cyritro.campusdigitalservices.data.model.configuration.Checkbox
import net.cyritro.campusdigitalservices.domain.utils.Countries
import net.cyritro.campusdigitalservices.presentation.custom.TermsConditionsCheckBoxList
import net.cyritro.campusdigitalservices.presentation.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The terms checkboxes (required ones gate the button; what is sent), the country list and the e-mail rule of the profile forms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TermsFormRulesTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun onlyRequiredBoxesGateTheButtonAndUncheckedCommercialOnesAreSentRefused() {
        val states = mutableListOf<Boolean>()
        // The list is built on the application context wrapped in the AppCompat theme, so its
        // views get that theme.
        val list = TermsConditionsCheckBoxList(ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat))
        list.setStatusButtonListener(object : TermsConditionsCheckBoxList.StatusButtonListener {
            override fun setStatusButton(allIsChecked: Boolean) { states += allIsChecked }
        })
        list.addCheckBox(listOf(Checkbox(true, "Terms", "t1", "allowed"), Checkbox(false, "Offers", "c1", "comercial"),
            Checkbox(false, "Other", "o1", "other")), {}, {})
        // Destructuring takes only the first two boxes, the required terms and the offers; the
        // third entry is never clicked.
        val (required, offers) = list.checkBoxList.map { it.checkBox }

        offers.performClick()
        required.performClick()
        // Checking offers alone pushed false, then checking the required box pushed true: one
        // value per click, and only the required box turns it true.
        assertEquals(listOf(false, true), states)
        offers.performClick()
        // Offers was clicked twice, so it is unchecked and reported as c1 with status false; only
        // t1 and c1 are reported.
        assertEquals(listOf("t1" to true, "c1" to false), list.getAllTermsOfServiceChecked().map { it.id to it.status })
        required.performClick()
        // Unchecking the required box pushes false again.
        assertEquals(false, states.last())
    }

    @Test
    fun theCountryListStartsWithTheEmptySlotTheHintTakes() {
        val countries = Countries.getCountriesFromJson(context)
        val sorted = (0 until countries.length()).map { countries.getString(it) }.sorted()
        assertEquals("", sorted.first())
        // Sorted, the empty string comes first; the count shows it is the only one.
        assertEquals(1, sorted.count { it.isEmpty() })
        assertTrue(sorted.contains("United Kingdom"))
    }

    @Test
    fun personalMailNeedsADomainWithATopLevelOfTwoToSixLetters() {
        assertTrue(Utils.verificationEmailFormat("carol.reyes@mail.test"))
        // The top level of mail.example has seven letters, one more than allowed; localhost has no
        // dot and no top level at all.
        assertFalse(Utils.verificationEmailFormat("carol@mail.example"))
        assertFalse(Utils.verificationEmailFormat("carol@localhost"))
        assertFalse(Utils.verificationEmailFormat("carol reyes@mail.test"))
    }
}
