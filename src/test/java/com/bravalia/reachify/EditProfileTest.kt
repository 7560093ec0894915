package com.bravalia.reachify

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.Filterable
import android.widget.ListView
import com.bravalia.reachify.databinding.ActivityEditProfileBinding
import com.bravalia.reachify.model.Profile
import com.bravalia.reachify.util.SharedPreferenceUtils
import com.bravalia.reachify.view.EditProfileActivity
import com.bravalia.reachify.view.HomeActivity
import com.elvatra.studio.util.Permission
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class EditProfileTest : BackendTest() {
    private val phone = "+919800000001"

    /**
     * Reading nextStartedActivity takes the intent off the queue, so each call checks only the
     * next start.
     */
    private fun home() = shadowOf(app).nextStartedActivity?.component?.className == HomeActivity::class.java.name

    @Test
    fun saveChecksEachFieldInOrderThenUploadsProfileAndOpensHome() {
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val token = signIn(edit, phone)
        val b = edit.binding
        // The spinner is ready once it holds the six categories from the backend.
        waitFor { b.categorySpinner.adapter?.count == 6 }
        // Each save tap must stop at the expected error. fix() then clears it so the next tap
        // reaches the following check, and the calls below follow the validation order.
        fun save(error: () -> CharSequence?, expected: String, fix: () -> Unit) {
            b.cardSave.performClick()
            assertEquals(expected, error())
            fix()
        }
        save({ b.edtUsername.error }, "Please enter Username") { b.edtUsername.setText("Asha Rao") }
        save({ b.edtBusinessName.error }, "Please enter Business Name") { b.edtBusinessName.setText("Rao Silks") }
        // "asha@" passes the empty check but fails the email format check.
        save({ b.edtEmail.error }, "Please enter email") { b.edtEmail.setText("asha@") }
        save({ b.edtEmail.error }, "Please enter valid email") { b.edtEmail.setText("asha@rao.in") }
        save({ ShadowToast.getTextOfLatestToast() }, "Select your business category") {
            // Spinner position 3 is later stored as business_category 3.
            b.categorySpinner.setSelection(3, false)
        }
        save({ ShadowToast.getTextOfLatestToast() }, "Select your city") {
            b.txtcity.setText("Surat")
            // Typing starts a city lookup, and "Surat" gives one suggestion.
            waitFor { b.txtcity.adapter?.count == 1 }
            pickFirstCity(b)
        }
        save({ ShadowToast.getTextOfLatestToast() }, "Select Your VisitingCard") {
            // The permissions are granted first, so the image picker opens without a permission
            // request.
            shadowOf(app).grantPermissions(*Permission.permissions.toTypedArray())
            b.llSelectImage.performClick()
            // card2 in the picker dialog starts the camera.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.card2).performClick()
            val camera = shadowOf(edit).nextStartedActivityForResult.intent
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
            val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
            // Returns a 40 x 30 bitmap in the "data" extra, as a camera thumbnail comes back.
            shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("data", photo))
        }
        assertEquals(View.VISIBLE, b.imgselected.visibility)
        b.cardSave.performClick()
        waitFor { edit.isFinishing && home() }
        // The server's stored profile is read back, with the phone given without its plus sign.
        val p = JSONObject(call("api/v1/customer/info?phone=919800000001", token))
        assertEquals(listOf("Asha Rao", "Rao Silks", "asha@rao.in", "Surat", "Gujarat", 3),
            listOf("name", "business_name", "email", "city", "state", "business_category").map { p.get(it) })
        // The image path under "profile/" shows that the card was uploaded.
        assertTrue(p.getString("image").startsWith("profile/"))
    }

    /** Taps the first city suggestion shown, on a list of the field's suggestions as its drop-down is. */
    private fun pickFirstCity(b: ActivityEditProfileBinding) =
        b.txtcity.onItemClickListener.onItemClick(ListView(app).apply { adapter = b.txtcity.adapter }, null, 0, 0)

    @Test
    fun cityPickTakesTheTappedSuggestionOfTheFilteredList() {
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val b = edit.binding
        b.txtcity.setText("Ahme")
        // "Ahme" gives two suggestions.
        waitFor { b.txtcity.adapter?.count == 2 }
        // Typing on filters the suggestions shown before the lookup of the longer text answers.
        (b.txtcity.adapter as Filterable).filter.filter("Ahmedn")
        waitFor { b.txtcity.adapter.count == 1 }
        pickFirstCity(b)
        // City and state come from the item at position 0 of the filtered list, not of the first
        // answer.
        assertEquals("Ahmednagar" to "Maharashtra", edit.selectedCity to edit.selectedState)
    }

    /**
     * Stores a full profile with the given verify flag and opens the screen with "isEdit". It
     * waits until the categories have loaded and the saved card image shows.
     */
    private fun editSaved(verify: Int): EditProfileActivity {
        SharedPreferenceUtils.setProfile(app, Profile().apply {
            name = "Asha"; businessName = "Rao Silks"; email = "asha@rao.in"
            businessCategory = 2; city = "Pune"; state = "Maharashtra"; isVerify = verify; image = "product-red.png"
        })
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java,
            Intent(app, EditProfileActivity::class.java).putExtra("isEdit", true)).setup().get()
        waitFor { edit.binding.categorySpinner.adapter?.count == 6 && edit.binding.imgselected.visibility == View.VISIBLE }
        return edit
    }

    @Test
    fun editModeSavesUnchangedProfileWithItsCityAndCard() {
        val token = signIn(Robolectric.buildActivity(Activity::class.java).get(), phone)
        val edit = editSaved(0)
        // Saving an unchanged profile still sends its city, state and card to the server.
        edit.binding.cardSave.performClick()
        waitFor { edit.isFinishing && home() }
        val p = JSONObject(call("api/v1/customer/info?phone=919800000001", token))
        assertEquals(listOf("Asha", "Pune", "Maharashtra", 2), listOf("name", "city", "state", "business_category").map { p.get(it) })
        assertTrue(p.getString("image").startsWith("profile/"))
    }

    @Test
    fun editModeFillsSavedProfileAndLocksVerifiedOne() {
        val b = editSaved(1).binding
        // The stored businessCategory of 2 is shown as "Electronics".
        assertEquals("Electronics", b.categorySpinner.selectedItem)
        // The city field shows the city and the state joined by a comma.
        assertEquals(listOf("Asha", "Rao Silks", "asha@rao.in", "Pune,Maharashtra"),
            listOf(b.edtUsername, b.edtBusinessName, b.edtEmail, b.txtcity).map { it.text.toString() })
        // With isVerify 1 the text fields are disabled and both save and skip are hidden.
        assertFalse(b.edtUsername.isEnabled || b.edtBusinessName.isEnabled || b.edtEmail.isEnabled)
        assertEquals(View.GONE, b.cardSave.visibility)
        assertEquals(View.GONE, b.txtSkip.visibility)
    }

    @Test
    fun skipOpensHome() {
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        edit.binding.txtSkip.performClick()
        // Skip needs no backend call, so the screen finishes and home is queued at once.
        assertTrue(edit.isFinishing && home())
    }
}
