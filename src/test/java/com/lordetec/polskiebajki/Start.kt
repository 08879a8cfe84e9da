/*
 * Runs the app's start with Robolectric as the phone and holds the polling helper the tests share.
 * start() launches whatever activity the manifest names as launcher and waits until the list has
 * rows whose images all have a drawable. It then lets the fade-in end, prints the title and row
 * titles, and draws the window into target/start.png. Native graphics mode makes the drawing
 * produce real pixels.
 */
package com.lordetec.polskiebajki

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Lets the main thread run in steps of 100 ms, beside 50 ms of real time for other threads, until done() holds. */
fun waitUntil(done: () -> Boolean) {
    // 200 steps bound the wait at about 10 s of real time and 20 s of main-looper time; if done()
    // never holds, the loop just ends.
    for (step in 1..200) {
        if (done()) return
        // Sleeping lets background threads such as the download and Picasso progress, then idleFor
        // runs main-thread work due within the next 100 ms.
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/**
 * The app's start, with Robolectric as the phone: `mvn test -Dtest=Start -Dbajki.api=...` (README).
 * It prints the main menu and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // Taken from the manifest, so the same activity starts as on a phone, without naming a
        // class here.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list_recycler_view)!!
        val rows = { (0 until list.childCount).map { list.getChildAt(it) } }
        // rows() is read again on each check because the list may add children while waiting.
        waitUntil { rows().isNotEmpty() && rows().all { it.findViewById<ImageView>(R.id.my_image_view)!!.drawable != null } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // Picasso's fade-in
        println(activity.title)
        rows().forEach { println(it.findViewById<TextView>(R.id.list_title)!!.text) }
        val view = activity.window.decorView
        // Needs the window laid out, since createBitmap throws when the width or height is zero.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 is ignored; the path is relative to the working
        // directory.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
