/*
 * Binds a fixed List<Movie> to MainMenuViewHolder rows, one row per entry in list order. The list
 * cannot change afterwards, so new data needs a new adapter.
 */
package com.lordetec.polskiebajki

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

class MainMenuListAdapter(private val list: List<Movie>) : RecyclerView.Adapter<MainMenuViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MainMenuViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: MainMenuViewHolder, position: Int) = holder.bind(list[position])

    override fun getItemCount() = list.size
}
