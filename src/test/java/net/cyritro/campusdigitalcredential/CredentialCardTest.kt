/*
 * Checks that the credential card shows a credential read from shared preferences, and that
 * tapping its photo hands over a detail fragment listing every course and the extra data. setUp
 * saves a parsed JSON response before each test. buildCard attaches the card, builds it for
 * credential "c-1" and drives the main looper until the card body is visible. The listeners store
 * the access-denied flag and the detail fragment in fields that the tests then read. The detail
 * test adds the captured fragment to the activity itself and waits for its view before asserting.
 */
package net.cyritro.campusdigitalcredential

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import net.cyritro.campusdigitalcredential.data.response.GetUserCredentialsResponse
import net.cyritro.campusdigitalcredential.data.source.local.GetUserCredentialsSharedPrefImpl
import net.cyritro.campusdigitalcredential.presentation.ui.credentialDetail.CredentialDetailContainer
import net.cyritro.campusdigitalcredential.presentation.ui.custom.CampusDigitalCredentialCard
import net.cyritro.campusdigitalcredential.presentation.ui.custom.CredentialCardNavigationListener
import net.cyritro.campusdigitalcredential.presentation.ui.custom.createCampusDigitalCredentialCardListener
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.keystore.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CredentialCardTest {

    /**
     * One user entity whose credentialId "c-1" is the id buildCard requests. It has two courses,
     * so the card shows only the first while the detail joins both, and one additional data entry
     * whose value "A1" the detail test looks for.
     */
    private val response = """{"result":{"result":"OK","message":""},"data":{
        "person":{"personName":{"fullName":"Ana Garcia"}},
        "userEntities":[{"credentialId":"c-1","userId":"U-1001","userImage":{"url":""},"role":{"name":"Student"},
          "courses":[{"name":"Computer Science","type":"degree"},{"name":"Maths","type":"minor"}],
          "additionalEntityUserData":[{"label":"Group","value":"A1","valueType":"text"}],"entity":{"entityId":"E-1"}}]}}"""

    /**
     * Built as a field initializer, so JUnit's new instance per test gives each test its own
     * created, started and resumed activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Null until onUserPhotoClicked stores the fragment the card passes.
     */
    private var detail: Fragment? = null
    /**
     * Set only by the access-denied listener; the first test requires it to stay false after
     * loading.
     */
    private var accessDenied = false

    @Before
    fun setUp() {
        // Installed before the save below, so both the save and the card's later work run with
        // AndroidKeyStoreStandIn in place.
        AndroidKeyStoreStandIn.install()
        GetUserCredentialsSharedPrefImpl(activity.applicationContext)
            .saveUserCredentials(Gson().fromJson(response, GetUserCredentialsResponse::class.java))
    }

    /**
     * The card is set as content before build, so its views are attached while it loads. The
     * listeners capture its callbacks into the fields above.
     */
    private fun buildCard() = CampusDigitalCredentialCard(activity).also { card ->
        activity.setContentView(card)
        card.build(activity.lifecycle, createCampusDigitalCredentialCardListener { accessDenied = true },
            object : CredentialCardNavigationListener {
                override fun onCredentialDetailBackClicked() {}
                override fun onUserPhotoClicked(fragment: Fragment) { detail = fragment }
            }, "c-1")
        // The card fills in asynchronously, so its fields are read only once cl_card has become
        // visible.
        waitUntil { card.findViewById<View>(R.id.cl_card).visibility == View.VISIBLE }
    }

    /**
     * Polls up to 500 times. Each pass runs the pending main-looper tasks, checks done, then
     * sleeps 10 ms so background work can post back. That gives about 5 s of sleeping before the
     * AssertionError.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun cardShowsTheStoredCredential() {
        val card = buildCard()

        assertEquals("Ana Garcia", card.text(R.id.tv_name_credential))
        assertEquals("Student", card.text(R.id.tv_rol_credential))
        assertEquals("Computer Science", card.text(R.id.tv_faculty))
        // tv_tuition shows the entity's userId, not a course or name field.
        assertEquals("U-1001", card.text(R.id.tv_tuition))
        // The loading view must be hidden once the card body is shown.
        assertEquals(View.GONE, card.findViewById<View>(R.id.cl_loading).visibility)
        assertEquals(false, accessDenied)
    }

    @Test
    fun photoOpensTheDetailWithAllCoursesAndExtraData() {
        // The click makes the card call onUserPhotoClicked; the cast below fails if no detail
        // container was handed over.
        buildCard().findViewById<View>(R.id.photo_credential).performClick()
        val container = detail as CredentialDetailContainer
        // commitNow attaches the fragment synchronously, which starts its view creation; its
        // content may still arrive later, hence the wait.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, container).commitNow()
        waitUntil { container.view?.findViewById<View>(R.id.tv_name) != null }

        val view = container.requireView()
        assertEquals("Ana Garcia", view.text(R.id.tv_name))
        // Both course names joined with " | ", whereas the card showed only the first.
        assertEquals("Computer Science | Maths", view.text(R.id.tv_career))
        assertEquals("A1", (view.findViewById<LinearLayout>(R.id.ll_dinamic_info).getChildAt(0) as TextView).text.toString())
    }
}
