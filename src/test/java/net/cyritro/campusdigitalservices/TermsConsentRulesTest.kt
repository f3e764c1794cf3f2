/*
 * Plain JUnit tests, without Robolectric, of the consent checks on UserSantanderBenefits, of
 * TermsConditionsHelper.getFilteredCheckBoxList, and of isUserMinor. user builds a user from
 * TermsOfService entries and an optional birthdate, leaving the other profile fields empty. The
 * three checkboxes give one box each of type "allowed", "comercial" and "other" to filter.
 */
package net.cyritro.campusdigitalservices

import java.text.SimpleDateFormat
import java.util.Calendar
import net.cyritro.campusdigitalservices.data.model.configuration.Checkbox
import net.cyritro.campusdigitalservices.data.model.user.TermsOfService
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefitsProfile
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which consents a user has, which checkboxes the terms screen asks for, and the age rule. */
class TermsConsentRulesTest {

    /**
     * The "other" box o1 is never asked for in any case below.
     */
    private val checkboxes = listOf(
        Checkbox(true, "Terms", "t1", "allowed"),
        Checkbox(false, "Offers", "c1", "comercial"),
        Checkbox(false, "Other", "o1", "other")
    )

    /**
     * The birthdate is in dd/MM/yyyy, or "" when none is given.
     */
    private fun user(vararg terms: TermsOfService, birthdate: String = "") =
        UserSantanderBenefits(arrayListOf(*terms), UserSantanderBenefitsProfile(emptyList(), "", "", birthdate))

    @Test
    fun termsCountOnlyWhenAcceptedAndTheScreenAsksForWhatIsMissing() {
        val none = user(TermsOfService("t1", 1, false, "allowed"))
        val terms = user(TermsOfService("t1", 1, true, "allowed"))
        // The commercial consent is present but refused.
        val both = user(TermsOfService("t1", 1, true, "allowed"), TermsOfService("c1", 1, false, "comercial"))

        // A terms entry that is present but not accepted does not count.
        assertFalse(none.userHasTerms())
        assertTrue(terms.userHasTerms() && !terms.userHasCommercial())
        // A refused commercial entry still counts as having commercial, but not as having accepted
        // it.
        assertTrue(both.userHasCommercial() && !both.userHasCommercialAccepted())

        fun asked(type: LegalTermsType, u: UserSantanderBenefits) =
            TermsConditionsHelper.getFilteredCheckBoxList(type, u, checkboxes).map { it.id }
        // Financial asks for what is missing of t1 and c1. Once a c1 entry exists, even a refused
        // one, it is not asked again.
        assertEquals(listOf("t1", "c1"), asked(LegalTermsType.Financial, none))
        assertEquals(listOf("c1"), asked(LegalTermsType.Financial, terms))
        assertEquals(emptyList<String>(), asked(LegalTermsType.Financial, both))
        // NoFinancial asks only for the terms box.
        assertEquals(listOf("t1"), asked(LegalTermsType.NoFinancial, none))
        assertEquals(emptyList<String>(), asked(LegalTermsType.NoFinancial, terms))
    }

    @Test
    fun aUserIsAMinorUntilTheEighteenthBirthday() {
        // Builds the date 18 years and the given number of days ago. With 10, the eighteenth
        // birthday was ten days ago; with -10, it is ten days ahead.
        fun bornDaysAgoMinus18Years(days: Int) = SimpleDateFormat("dd/MM/yyyy").format(
            Calendar.getInstance().apply { add(Calendar.YEAR, -18); add(Calendar.DAY_OF_YEAR, -days) }.time)

        assertFalse(user(birthdate = bornDaysAgoMinus18Years(10)).isUserMinor())
        assertTrue(user(birthdate = bornDaysAgoMinus18Years(-10)).isUserMinor())
        // An empty birthdate does not make the user a minor.
        assertFalse(user(birthdate = "").isUserMinor())
    }
}
