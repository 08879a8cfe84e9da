/*
 * Shows one category's films. onCreate sets the title from the "tytul" extra and downloads api() +
 * "/" + the "id" extra on a doAsync background thread. It parses the JSON "items" array into Movie
 * objects, and back on the main thread it gives the RecyclerView a linear layout and a
 * MovieListAdapter over that list.
 */
package com.lordetec.polskiebajki

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.ViewGroup
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import java.net.URL

/**
 * One category's films, from the "id" and "tytul" extras that MainMenuViewHolder sends.
 */
class ListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_second)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        title = intent.getStringExtra("tytul")
        val id = intent.getStringExtra("id")

        doAsync {
            // A failed read or parse, such as a 404 or a body without "items", throws before
            // uiThread is reached, so the list never gets an adapter.
            val arr = JSONObject(URL(api() + "/" + id).readText()).getJSONArray("items")
            val movies = (0 until arr.length()).map {
                val res = arr.getJSONObject(it)
                // getString throws when an item lacks "title", "img" or "id", so one bad item
                // empties the whole screen instead of being skipped.
                Movie(res.getString("title"), res.getString("img"), res.getString("id"))
            }
            uiThread {
                val list = findViewById<RecyclerView>(R.id.list_recycler_view)!!
                list.layoutManager = LinearLayoutManager(it)
                list.adapter = MovieListAdapter(movies)
            }
        }
    }
}

class MovieListAdapter(private val list: List<Movie>) : RecyclerView.Adapter<MovieViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MovieViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) = holder.bind(list[position])

    override fun getItemCount() = list.size
}
