// Stand-in for the Anko library, which no registry reached here serves: only the members that the app calls.
package org.jetbrains.anko

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AlertBuilder(context: Context) {
    val builder = AlertDialog.Builder(context)

    fun positiveButton(text: String, onClicked: (DialogInterface) -> Unit) {
        builder.setPositiveButton(text) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(text: String, onClicked: (DialogInterface) -> Unit) {
        builder.setNegativeButton(text) { dialog, _ -> onClicked(dialog) }
    }

    fun show(): AlertDialog = builder.show()
}

fun Context.alert(message: CharSequence, title: CharSequence, init: AlertBuilder.() -> Unit) =
    AlertBuilder(this).apply { builder.setMessage(message).setTitle(title); init() }

/** Opens the address in whatever app takes it; false when none does. */
fun Context.browse(url: String): Boolean = try {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    true
} catch (e: ActivityNotFoundException) {
    false
}

class AnkoAsyncContext<T>(val receiver: T)

/**
 * One thread runs all doAsync tasks in order, unlike Anko's multi-thread pool.
 */
private val executor = Executors.newSingleThreadExecutor()

/** Runs the task on a background thread; a failure is logged, not thrown. */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<*> = executor.submit {
    try {
        AnkoAsyncContext(this).task()
    } catch (e: Exception) {
        Log.e("doAsync", "background task failed", e)
    }
}

fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit) {
    // Posts even from the main thread, unlike Anko, which runs f at once there and holds the
    // receiver weakly.
    Handler(Looper.getMainLooper()).post { f(receiver) }
}

inline fun <reified T : Activity> Context.startActivity(vararg extras: Pair<String, String>) =
    startActivity(Intent(this, T::class.java).apply { extras.forEach { putExtra(it.first, it.second) } })
