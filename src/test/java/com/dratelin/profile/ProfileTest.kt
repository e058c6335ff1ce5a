/*
 * Drives the profile screen's tabs through their views and checks both the rows shown and what
 * ends up in standIn.state or among the requests in standIn.received. tab signs in through
 * openFromDrawer and hands off to select, which taps a tab by its title and returns that tab's
 * resumed fragment. sheet finds an open bottom sheet among the profile's child fragments, and rows
 * reads the first text of each laid-out row. Edit flows pass the add sheet to sheet as before, so
 * the edit sheet is a different instance. Deletes go through swipeAndConfirm, and only after the
 * list has reloaded with a new adapter.
 */
package com.dratelin.profile

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.core.custom.callbacks.SwipeToDeleteCallback
import com.dratelin.core.fragments.BaseBottomSheetDialogFragment
import com.dratelin.core.utils.android.prefs
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.openFromDrawer
import com.dratelin.profile.education.EducationFragment
import com.dratelin.profile.education.addEducation.AddEducationBottomSheet
import com.dratelin.profile.experiences.ExperiencesFragment
import com.dratelin.profile.personal.PersonalFragment
import com.dratelin.profile.personal.addcity.AddCountryCityBottomSheet
import com.dratelin.profile.experiences.addExperiences.AddExperienceBottomSheet
import com.dratelin.profile.skill.SkillsFragment
import com.dratelin.profile.skill.addskill.AddModifySkillBottomSheet
import com.dratelin.texts
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileTest : StandInTest() {

    /** Signs the student in, opens the profile from the drawer and picks the tab titled [title]. */
    private inline fun <reified F : Fragment> tab(title: String): Pair<ProfileFragment, F> {
        val profile = openFromDrawer<ProfileFragment>("student", com.dratelin.main.R.id.item_menu_activity_main_navigation_view_profile)
        return profile to select(profile, title)
    }

    /** Picks the profile's tab titled [title]: its fragment, once it is shown. */
    private inline fun <reified F : Fragment> select(profile: ProfileFragment, title: String): F {
        val tabs = profile.requireView().findViewById<TabLayout>(R.id.profile_tab_layout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        var fragment: F? = null
        waitUntil {
            // Only a resumed fragment of type F counts, so one that exists but is not yet shown is
            // passed over.
            fragment = profile.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.isResumed }
            fragment?.view != null
        }
        // The last evaluation of the condition set fragment before its view was found non-null, so
        // this holds a value once waitUntil has returned.
        return fragment!!
    }

    /** The bottom sheet of type [S] opened in the profile, other than [before], once it shows. */
    private inline fun <reified S : Fragment> sheet(profile: ProfileFragment, before: S? = null): S {
        var sheet: S? = null
        waitUntil {
            // lastOrNull takes the newest sheet of type S. The identity check skips before, so an
            // edit sheet of the same class is not confused with the add sheet still held by the
            // fragment manager.
            sheet = profile.childFragmentManager.fragments.filterIsInstance<S>().lastOrNull { it !== before }
            sheet?.view != null
        }
        return sheet!!
    }

    private fun rows(list: RecyclerView, count: Int): List<String> {
        // Both parts must hold: the adapter has exactly count items, and each position has a bound
        // view holder. Positions not yet laid out give null, and the !! below would throw on them.
        waitUntil { list.laidOut().adapter?.itemCount == count && (0 until count).all { list.findViewHolderForAdapterPosition(it) != null } }
        // Each row is reduced to its first text; first throws on a row with no text.
        return (0 until count).map { texts(list.findViewHolderForAdapterPosition(it)!!.itemView).first() }
    }

    /**
     * Reads the array named kind from the profile stored under key "1" in standIn.state;
     * asJsonObject throws on any element that is not an object.
     */
    private fun studentProfile(kind: String): List<JsonObject> =
        standIn.state.getAsJsonObject("profiles").getAsJsonObject("1").getAsJsonArray(kind).map { it.asJsonObject }

    /** Swipes the row at [position] away as the list's swipe callback reports it, and confirms. */
    private fun swipeAndConfirm(fragment: Fragment, field: String, list: RecyclerView, position: Int) {
        // getDeclaredField looks only at the fragment's own class, so field must name a field
        // declared there, or NoSuchFieldException is thrown.
        val callback = fragment.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(fragment) as SwipeToDeleteCallback
        // onSwiped is called directly with LEFT, without a touch gesture, so the row at position
        // must already be bound.
        callback.onSwiped(list.findViewHolderForAdapterPosition(position)!!, ItemTouchHelper.LEFT)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The framework and AppCompat AlertDialog are separate types with their own getButton. A
        // dialog of any other type matches no branch and gets no click.
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    /** Types [text] into the field; a drop-down field takes it as a picked item (no filtering). */
    private fun EditText.type(text: String) = if (this is AutoCompleteTextView) setText(text, false) else setText(text)

    @Test
    fun aStudentAddsEditsAndDeletesAnEducationEntry() {
        val (profile, education) = tab<EducationFragment>("Education")
        val list = education.requireView().findViewById<RecyclerView>(R.id.profile_education_rv_education)
        // The seeded student starts with these two entries, in this order.
        assertEquals(listOf("Example School", "City College"), rows(list, 2))

        education.requireView().findViewById<AppCompatImageView>(R.id.profile_education_add_education).performClick()
        val addSheet = sheet<AddEducationBottomSheet>(profile)
        val add = addSheet.requireView()
        val country = add.findViewById<AutoCompleteTextView>(R.id.edit_text_bottom_sheet_country)
        val city = add.findViewById<AutoCompleteTextView>(R.id.edit_text_bottom_sheet_city)
        // The country list must hold its two entries before one is typed in.
        waitUntil { country.adapter?.count == 2 }
        add.findViewById<EditText>(R.id.edit_text_bottom_sheet_school).type("Riverside University")
        add.findViewById<EditText>(R.id.edit_text_bottom_sheet_degree).type("Bachelor")
        add.findViewById<EditText>(R.id.edit_text_bottom_sheet_field_of_study).type("Biology")
        // The country's cities load once it is picked (none before).
        waitUntil { city.adapter != null }
        // type uses setText(text, false) here, so the drop-down does not filter or open.
        country.type("Jordan")
        // Picking the country loads its two cities into the city field's adapter.
        waitUntil { city.adapter?.count == 2 }
        city.type("Irbid")
        add.findViewById<EditText>(R.id.edit_text_bottom_sheet_from_date).type("2020")
        add.findViewById<EditText>(R.id.edit_text_bottom_sheet_to_date).type("2024")
        add.findViewById<EditText>(R.id.edit_text_bottom_sheet_description).type("Plant biology")
        add.findViewById<android.widget.Button>(R.id.button_bottom_sheet_education_submit).performClick()
        // The new entry is added at the end, position 2, which the edit below taps.
        assertEquals(listOf("Example School", "City College", "Riverside University"), rows(list, 3))
        // The stored entry keeps the city by name under city_name.
        assertEquals("Irbid", studentProfile("education").last()["city_name"].asString)

        // A row opens the sheet on its entry; the changed degree is stored.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Passing addSheet makes sheet wait for a second AddEducationBottomSheet, the one opened
        // by the row tap.
        val edit = sheet(profile, addSheet).requireView()
        assertEquals("Riverside University", edit.findViewById<EditText>(R.id.edit_text_bottom_sheet_school).text.toString())
        // The entry's city shows once the cities of its country have loaded.
        waitUntil { edit.findViewById<EditText>(R.id.edit_text_bottom_sheet_city).text.toString() == "Irbid" }
        edit.findViewById<EditText>(R.id.edit_text_bottom_sheet_degree).type("Master")
        // The current adapter is kept so that the reload after submitting can be spotted by
        // identity.
        val shown = list.adapter
        edit.findViewById<android.widget.Button>(R.id.button_bottom_sheet_education_submit).performClick()
        waitUntil { studentProfile("education").last()["degree"].asString == "Master" }
        // The edit changes the entry in place: the count stays at three instead of rising to four.
        assertEquals(3, studentProfile("education").size)

        // Swiping the first entry away and confirming deletes it.
        // The list reloads after the edit (a new adapter) before a row is swiped away.
        waitUntil { list.adapter !== shown }
        // Waits until the new adapter's three rows are bound, since swipeAndConfirm needs the view
        // holder at position 0.
        rows(list, 3)
        swipeAndConfirm(education, "swipeToDeleteEducation", list, 0)
        waitUntil { studentProfile("education").size == 2 }
        // Position 0 was Example School, so the two later entries remain, in order.
        assertEquals(listOf("City College", "Riverside University"), rows(list, 2))
    }

    @Test
    fun anEducationEntryWithNoSchoolNameShowsTheValidationError() {
        val (profile, education) = tab<EducationFragment>("Education")
        education.requireView().findViewById<AppCompatImageView>(R.id.profile_education_add_education).performClick()
        val add = sheet<AddEducationBottomSheet>(profile).requireView()
        add.findViewById<EditText>(R.id.edit_text_bottom_sheet_degree).type("Bachelor")
        add.findViewById<android.widget.Button>(R.id.button_bottom_sheet_education_submit).performClick()

        // The error is read from the TextInputLayout two levels above the EditText; the cast fails
        // if the field sits anywhere else.
        val school = add.findViewById<EditText>(R.id.edit_text_bottom_sheet_school).parent.parent as TextInputLayout
        waitUntil { school.error != null }
        assertEquals("Enter the school name", school.error.toString())
        // A failed validation stores nothing, so the two seeded entries are all there is.
        assertEquals(2, studentProfile("education").size)
    }

    @Test
    fun aStudentAddsEditsAndDeletesAnExperience() {
        val (profile, experiences) = tab<ExperiencesFragment>("Experiences")
        val list = experiences.requireView().findViewById<RecyclerView>(R.id.profile_experiences_recycler_view_education)
        // The seeded student has one experience.
        assertEquals(listOf("Library assistant"), rows(list, 1))

        experiences.requireView().findViewById<AppCompatImageView>(R.id.profile_experiences_add_experiences).performClick()
        val addSheet = sheet<AddExperienceBottomSheet>(profile)
        val add = addSheet.requireView()
        add.findViewById<EditText>(R.id.edit_text_bottom_sheet_job_title).type("Camp counsellor")
        add.findViewById<EditText>(R.id.edit_text_bottom_sheet_job_type).type("Summer job")
        add.findViewById<EditText>(R.id.edit_text_bottom_sheet_company_name).type("Lakeside Camp")
        add.findViewById<EditText>(R.id.edit_text_bottom_sheet_start_date).type("2025-06-01")
        add.findViewById<EditText>(R.id.edit_text_bottom_sheet_end_date).type("2025-08-31")
        add.findViewById<EditText>(R.id.edit_text_bottom_sheet_description).type("Led outdoor activities")
        add.findViewById<android.widget.Button>(R.id.button_bottom_sheet_experiences_submit).performClick()
        // The new experience is appended after the seeded one, at position 1.
        assertEquals(listOf("Library assistant", "Camp counsellor"), rows(list, 2))

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val edit = sheet(profile, addSheet).requireView()
        assertEquals("Camp counsellor", edit.findViewById<EditText>(R.id.edit_text_bottom_sheet_job_title).text.toString())
        edit.findViewById<EditText>(R.id.edit_text_bottom_sheet_company_name).type("Hilltop Camp")
        val shown = list.adapter
        edit.findViewById<android.widget.Button>(R.id.button_bottom_sheet_experiences_submit).performClick()
        // The edited entry is still the last one, now with the new company name.
        waitUntil { studentProfile("experiences").last()["company_name"].asString == "Hilltop Camp" }

        // The list reloads after the edit (a new adapter) before a row is swiped away.
        waitUntil { list.adapter !== shown }
        rows(list, 2)
        swipeAndConfirm(experiences, "swipeToDeleteExperiences", list, 0)
        // Deleting position 0 removes Library assistant, leaving only the added entry.
        waitUntil { studentProfile("experiences").size == 1 }
        assertEquals(listOf("Camp counsellor"), rows(list, 1))
    }

    @Test
    fun aStudentAddsEditsAndDeletesASkill() {
        val (profile, skills) = tab<SkillsFragment>("Skills")
        val list = skills.requireView().findViewById<RecyclerView>(R.id.profile_skill_rv_skill)
        // The skills tab holds two lists, skills and languages, each read separately.
        assertEquals(listOf("Drawing", "Chess"), rows(list, 2))
        assertEquals(listOf("Spanish"), rows(skills.requireView().findViewById(R.id.profile_skill_rv_language), 1))

        skills.requireView().findViewById<AppCompatImageView>(R.id.profile_skill_add_skill).performClick()
        val addSheet = sheet<AddModifySkillBottomSheet>(profile)
        val add = addSheet.requireView()
        add.findViewById<EditText>(R.id.edit_text_bottom_sheet_skill).type("Typing")
        add.findViewById<EditText>(R.id.edit_text_bottom_sheet_skill_level).type("Skilled")
        add.findViewById<android.widget.Button>(R.id.button_bottom_sheet_skill_submit).performClick()
        // Typing is appended at position 2, which the edit below taps.
        assertEquals(listOf("Drawing", "Chess", "Typing"), rows(list, 3))

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val edit = sheet(profile, addSheet).requireView()
        assertEquals("Typing", edit.findViewById<EditText>(R.id.edit_text_bottom_sheet_skill).text.toString())
        edit.findViewById<EditText>(R.id.edit_text_bottom_sheet_skill_level).type("Expert")
        val shown = list.adapter
        edit.findViewById<android.widget.Button>(R.id.button_bottom_sheet_skill_submit).performClick()
        // The edited skill keeps its place as the last entry, with the new level.
        waitUntil { studentProfile("skills").last()["skill_level"].asString == "Expert" }

        // The list reloads after the edit (a new adapter) before a row is swiped away.
        waitUntil { list.adapter !== shown }
        rows(list, 3)
        swipeAndConfirm(skills, "swipeToDeleteSkill", list, 0)
        waitUntil { studentProfile("skills").size == 2 }
        // Drawing, at position 0, is the one removed.
        assertEquals(listOf("Chess", "Typing"), rows(list, 2))
    }

    @Test
    fun inArabicALanguageLeftAtItsStoredProficiencyIsSentAsItIs() {
        val (profile, skills) = tab<SkillsFragment>("Skills")
        // The language is switched after the tab has loaded but before the language row is opened.
        RuntimeEnvironment.getApplication().prefs().language = "ar"
        val languages = skills.requireView().findViewById<RecyclerView>(R.id.profile_skill_rv_language)
        rows(languages, 1)
        languages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val edit = sheet<AddModifySkillBottomSheet>(profile).requireView()
        // The sheet shows the stored level, Elementary, as it is.
        assertEquals("Elementary", edit.findViewById<EditText>(R.id.edit_text_bottom_sheet_skill_level).text.toString())
        edit.findViewById<android.widget.Button>(R.id.button_bottom_sheet_skill_submit).performClick()
        waitUntil { standIn.received.any { it.path.endsWith("profile/save_skill") } }
        // The description of the latest save_skill request must equal the shown value, so the
        // untouched level goes out unchanged.
        assertEquals("Elementary", standIn.received.last { it.path.endsWith("profile/save_skill") }.param("description"))
    }

    @Test
    fun theProfileSheetsCloseWhenTheSystemRecreatesTheScreen() {
        // The activity is built here rather than through openFromDrawer, so the controller stays
        // at hand for recreate.
        val controller = Robolectric.buildActivity(MainActivity::class.java, signIn("student")).setup()
        // The drawer item is triggered through the menu, without opening the drawer.
        controller.get().findViewById<NavigationView>(com.dratelin.main.R.id.navigation_view_activity_main).menu
            .performIdentifierAction(com.dratelin.main.R.id.item_menu_activity_main_navigation_view_profile, 0)
        val profile = controller.get().shownInNavHost<ProfileFragment>()
        // Each tab opens its own sheet, and sheet waits for that sheet's view before the next tab
        // is picked, so four sheets are open together.
        select<EducationFragment>(profile, "Education").requireView().findViewById<View>(R.id.profile_education_add_education).performClick()
        sheet<AddEducationBottomSheet>(profile)
        select<ExperiencesFragment>(profile, "Experiences").requireView().findViewById<View>(R.id.profile_experiences_add_experiences).performClick()
        sheet<AddExperienceBottomSheet>(profile)
        select<SkillsFragment>(profile, "Skills").requireView().findViewById<View>(R.id.profile_skill_add_skill).performClick()
        sheet<AddModifySkillBottomSheet>(profile)
        select<PersonalFragment>(profile, "Personal").requireView().findViewById<View>(R.id.personal_fragment_edit_text_city).performClick()
        sheet<AddCountryCityBottomSheet>(profile)

        // Recreated with its saved state, as after a rotation: the sheets come back without their screens and close.
        controller.recreate()
        // After recreate, the profile shown is a new fragment, so it is looked up again.
        val recreated = controller.get().shownInNavHost<ProfileFragment>()
        // Passes only once no child of the recreated profile is a BaseBottomSheetDialogFragment.
        waitUntil { recreated.childFragmentManager.fragments.none { it is BaseBottomSheetDialogFragment } }
    }

    private fun student(): JsonObject =
        standIn.state.getAsJsonArray("users").map { it.asJsonObject }.first { it["username"].asString == "student" }

    @Test
    fun aStudentEditsThePersonalDataWithACityAndItIsStored() {
        val (profile, personal) = tab<PersonalFragment>("Personal")
        val view = personal.requireView()
        val email = view.findViewById<EditText>(R.id.personal_fragment_edit_text_email)
        // The personal data has loaded once the stored email appears in the field.
        waitUntil { email.text.toString() == "student@school.example" }

        // The city is picked in the country and city sheet, after its country.
        view.findViewById<EditText>(R.id.personal_fragment_edit_text_city).performClick()
        val cities = sheet<AddCountryCityBottomSheet>(profile).requireView()
        val country = cities.findViewById<AutoCompleteTextView>(R.id.edit_text_bottom_sheet_country)
        val city = cities.findViewById<AutoCompleteTextView>(R.id.edit_text_bottom_sheet_city)
        waitUntil { country.adapter?.count == 2 }
        country.type("Jordan")
        waitUntil { city.adapter?.count == 2 }
        city.type("Irbid")
        // The city sheet's submit button uses the skill sheet's id.
        cities.findViewById<android.widget.Button>(R.id.button_bottom_sheet_skill_submit).performClick()
        // The personal form shows the picked city by its name.
        waitUntil { view.findViewById<EditText>(R.id.personal_fragment_edit_text_city).text.toString() == "Irbid" }

        view.findViewById<EditText>(R.id.personal_fragment_edit_text_address).type("12 Garden Street")
        view.findViewById<EditText>(R.id.personal_fragment_edit_text_about_me).type("I like maths and drawing")
        view.findViewById<EditText>(R.id.personal_fragment_edit_text_phone).type("0791234567")
        email.type("sara@school.example")
        view.findViewById<android.widget.Button>(R.id.button_profile_submit).performClick()

        // Each stored field is awaited on its own; a missing key gives null, and the condition
        // stays false.
        waitUntil { student()["address"]?.asString == "12 Garden Street" }
        waitUntil { student()["bio"]?.asString == "I like maths and drawing" }
        waitUntil { student()["phone_number"]?.asString == "0791234567" }
        waitUntil { student()["email"]?.asString == "sara@school.example" }
        waitUntil { student()["place_of_birth_city"]?.asString == "Irbid" }
        // The user is loaded again from the stand-in and shown.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Your personal data is saved" }
        // At least two get_user_info requests: the first load of the user and the reload after
        // saving.
        waitUntil { standIn.received.count { it.path.endsWith("/users/get_user_info") } >= 2 }
    }

    @Test
    fun aStudentPicksANewProfilePicture() {
        val (profile, personal) = tab<PersonalFragment>("Personal")
        val main = profile.requireActivity()
        // The picture is written into the app's external pictures directory under a fixed name,
        // which is matched at the end of the test.
        val picture = File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "avatar.png")
        picture.parentFile!!.mkdirs()
        picture.writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))

        // The picture opens the file picker, which lists the pictures and hands the tapped one back.
        personal.requireView().findViewById<AppCompatImageView>(R.id.personal_fragment_image).performClick()
        // The picture tap must have started an activity for a result; the picker is then built
        // from that same intent.
        val request = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(FilePickerActivity::class.java, request.intent).setup().get()
        // The picker's list is taken to be the first child of its content view.
        val list = picker.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // Taps item 0, the only file written above.
        list.performItemClick(list, 0, 0)
        val result = shadowOf(picker)
        // The picker's result code and intent are delivered back to the main activity as the
        // answer to its request.
        shadowOf(main).receiveResult(request.intent, result.resultCode, result.resultIntent)

        // The stored image_url ends with the picked file's name.
        waitUntil { student()["image_url"]?.asString?.endsWith("/avatar.png") == true }
        // The app sends USER_IMAGE_CHANGED once the new picture is saved.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.action == "USER_IMAGE_CHANGED" } }
    }
}
