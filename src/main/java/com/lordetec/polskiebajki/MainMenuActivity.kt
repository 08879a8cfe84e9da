/*
 * Runs the main screen. On each creation it reads a launch counter from private preferences to
 * decide whether to ask for a rating. It then fetches a JSON list from the API's /lista endpoint
 * on a background thread and turns each entry into a Movie. On the UI thread it hands that list to
 * a RecyclerView adapter.
 */
package com.lordetec.polskiebajki

import android.content.SharedPreferences
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.Log
import org.jetbrains.anko.alert
import org.jetbrains.anko.browse
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import java.net.URL

/** The API's address; a run points the system property bajki.api at another server. */
fun api(): String = System.getProperty("bajki.api", "https://api.example/bajki")

class MainMenuActivity : AppCompatActivity() {

    // Filled by the background fetch and then passed as is to the adapter.
    private var mMovies: MutableList<Movie> = ArrayList()
    // Serves both as the preferences file name and as the key of the launch counter inside it.
    private val PREF_NAME = "czy-uruchomiono"

    override fun onCreate(savedInstanceState: Bundle?) {

        val preferences : SharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE)

        // 0 = first launch, 1 = second launch (ask for a rating), 2 = already asked
        val status: Int = preferences.getInt(PREF_NAME, 0)

        // The counter steps 0 to 1 to 2 and then stays, so the rating dialog at status 1 appears
        // on the second launch only.
        if (status == 0 ){
            val editor: SharedPreferences.Editor = preferences.edit()
            editor.putInt(PREF_NAME, 1 )
            editor.apply()

        }

        if (status == 1 ){
            val editor: SharedPreferences.Editor = preferences.edit()
            editor.putInt(PREF_NAME, 2 )
            editor.apply()
            // The counter is already 2 when the dialog shows, so either button ends the prompting
            // for good.
            alert("Jeśli podobają Ci się Polskie Bajki, to czy poświęcisz chwilę, aby je ocenić? Zajmie to dosłownie chwilę. Dziękuję za Twoje wsparcie!", "Oceń Polskie Bajki"){
                positiveButton("Oceń teraz") { browse("market://details?id=com.lordetec.polskiebajki") }
                negativeButton("Nie, dziękuję") { }
            }.show()

        }

        if (status == 2 ){
            Log.d("TAG", "status po ocenie")
        }


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_second)




        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))


        // The network read runs off the main thread; only the code inside uiThread touches the
        // views.
        doAsync{

            // Expects an object whose items array holds objects with string fields id, title and
            // img; a missing field makes getString throw a JSONException.
            val body = URL(api() + "/lista").readText()
            val jsonObj = JSONObject(body)
            val arr = jsonObj.getJSONArray("items")
            (0 until arr.length()).forEach {
                val res = arr.getJSONObject(it)
                val mId: String = res.getString("id")
                val mTitle = res.getString("title")
                val mImageUrl = res.getString("img")

                val movie = Movie(mTitle, mImageUrl, mId)
                mMovies.add(movie)
            }
            uiThread {
                // Here it is the activity, used as the context of a vertical list layout.
                findViewById<RecyclerView>(R.id.list_recycler_view)!!.layoutManager = LinearLayoutManager(it)
                findViewById<RecyclerView>(R.id.list_recycler_view)!!.adapter = MainMenuListAdapter(mMovies)

            }
        }




    }


}
