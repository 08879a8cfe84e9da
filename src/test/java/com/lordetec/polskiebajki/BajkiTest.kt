/*
 * Robolectric tests of the app against a local HTTP server. Each test fills `pages` with JSON
 * bodies, launches an activity with the server's address in the "bajki.api" system property, and
 * waits through shown() and rows(). It then checks the shown rows, or the intents and dialogs the
 * app started. The tests cover the Titanium shell's start, the main menu, the rating prompt and a
 * category's screen.
 */
package com.lordetec.polskiebajki

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import org.appcelerator.kroll.util.KrollAssetHelper
import org.jetbrains.anko.doAsync
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class BajkiTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pages = HashMap<String, String>()
    /**
     * Port 0 lets the system pick a free port, and backlog 0 takes the system default. api reads
     * that port at construction, which works because create() already binds the address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val api = "http://127.0.0.1:${server.address.port}"

    @Before
    fun startServer() {
        // Creates PicassoProvider, from which Picasso takes its context, before any row loads an
        // image.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        server.createContext("/") { exchange ->
            val body = pages[exchange.requestURI.path].orEmpty().toByteArray()
            // An unserved path gives an empty body and so a 404. Length 0 in sendResponseHeaders
            // means a chunked body that ends when the stream closes.
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, 0)
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Set after start() so that the address answers before any activity is launched.
        System.setProperty("bajki.api", api)
    }

    @After
    fun stop() = server.stop(0)

    /**
     * img defaults to the key for <api>/<id>.png, and passing "" drops the key; for example,
     * item("2", "Bez obrazka", "") gives {"id": "2", "title": "Bez obrazka"}.
     */
    private fun item(id: String, title: String, img: String = ", \"img\": \"$api/$id.png\"") =
        "{\"id\": \"$id\", \"title\": \"$title\"$img}"

    private fun serve(path: String, vararg items: String) {
        // For example, serve("/7", a, b) stores {"items": [a, b]}, joined with ", ".
        pages[path] = "{\"items\": [${items.joinToString()}]}"
    }

    /** Waits for the background download, then lets the main thread show its result. */
    private fun <T : Activity> shown(activity: T): T {
        // All doAsync tasks share one thread here, so get() on an empty task returns only after
        // every earlier download. Idling then runs their uiThread posts.
        Unit.doAsync {}.get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun rows(activity: Activity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.list_recycler_view)!!
        // Rows exist only after layout. waitUntil gives up silently after its steps, leaving the
        // caller's asserts to fail.
        waitUntil { list.childCount > 0 }
        return list
    }

    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.list_title)!!.text.toString() }

    private fun launch() = shown(Robolectric.buildActivity(MainMenuActivity::class.java).setup().get())

    // The Titanium shell

    @Test
    fun appStartSetsPropertiesAndAssetDecryptor() {
        for (name in listOf("system", "app")) {
            val properties = app.getSharedPreferences(name, Context.MODE_PRIVATE)
            assertEquals("system", properties.getString("ti.ui.defaultunit", null))
            assertEquals("production", properties.getString("ti.deploytype", null))
        }
        // Must match the length that rootActivityHandsAppJsToRuntime sees logged; an absent asset
        // gives null, not an exception.
        assertEquals(8496, KrollAssetHelper.readAsset("app.js").length)
        assertNull(KrollAssetHelper.readAsset("missing.js"))
    }

    @Test
    fun rootActivityHandsAppJsToRuntime() {
        Robolectric.buildActivity(BajkiActivity::class.java).setup()
        // The runtime logs "<name>: <length> chars", so this shows that app.js's text reached
        // runModule.
        assertEquals("app.js: 8496 chars", ShadowLog.getLogsForTag("KrollRuntime").last().msg)
    }

    // The main menu

    @Test
    fun mainMenuListsCategoriesAndOpensOne() {
        serve("/lista", item("1", "Zwierzęta"), item("2", "Klasyczne"))
        val activity = launch()
        val list = rows(activity)
        assertEquals(listOf("Zwierzęta", "Klasyczne"), titles(list))
        // Row 1 is "Klasyczne", so the started ListActivity must carry that item's id "2" and its
        // title as "tytul".
        list.getChildAt(1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ListActivity::class.java.name, opened.component!!.className)
        assertEquals("2", opened.getStringExtra("id"))
        assertEquals("Klasyczne", opened.getStringExtra("tytul"))
    }

    @Test
    fun itemWithoutImageLeavesListEmpty() {
        serve("/lista", item("1", "Zwierzęta"), item("2", "Bez obrazka", ""))
        val activity = launch()
        // The expected result is no adapter at all, not an empty one.
        assertNull(activity.findViewById<RecyclerView>(R.id.list_recycler_view)!!.adapter)
    }

    @Test
    fun ratingPromptShowsOnSecondLaunchOnly() {
        // No "/lista" page is served, so the menu download gets a 404 and only the prompt is
        // checked.
        launch()
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        val second = launch()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Oceń Polskie Bajki", shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog button's click is handled through the main looper, so it must run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=com.lordetec.polskiebajki", shadowOf(second).nextStartedActivity.dataString)
        launch()
        // A third launch adds no dialog, so the count stays at the second launch's one.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    // A category's films

    private fun category(): ListActivity {
        // The path "/7" matches the "id" extra below, since ListActivity fetches api() + "/" + id.
        serve("/7", item("film1", "Kot"), item("film2", "Lis"))
        val intent = Intent(app, ListActivity::class.java).putExtra("id", "7").putExtra("tytul", "Zwierzęta")
        return shown(Robolectric.buildActivity(ListActivity::class.java, intent).setup().get())
    }

    @Test
    fun categoryScreenListsItsFilms() {
        val activity = category()
        assertEquals("Zwierzęta", activity.supportActionBar!!.title)
        assertEquals(listOf("Kot", "Lis"), titles(rows(activity)))
    }

    @Test
    fun tapPlaysFilmInYouTubeApp() {
        val activity = category()
        rows(activity).getChildAt(0).performClick()
        val played = shadowOf(activity).nextStartedActivity
        assertEquals("vnd.youtube:film1", played.dataString)
        assertTrue(played.getBooleanExtra("force_fullscreen", false))
    }

    @Test
    fun tapFallsBackToBrowserWithoutYouTubeApp() {
        val activity = category()
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        val watch = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=film2"))
        shadowOf(app.packageManager).addResolveInfoForIntent(watch, browser)
        // The browser resolves only the watch URL, and checkActivities(true) makes unresolvable
        // intents throw. The vnd.youtube intent therefore fails, and tapping row 1 must fall back
        // to film2's web address.
        shadowOf(app).checkActivities(true)
        rows(activity).getChildAt(1).performClick()
        assertEquals(watch.data, shadowOf(activity).nextStartedActivity.data)
    }
}
