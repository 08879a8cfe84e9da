/*
 * Shows one video entry as a title and an image loaded with Picasso, and opens the entry's id as a
 * YouTube video when tapped. Each bind installs a new click listener that captures the bound
 * Movie. openYT tries the YouTube app first, then the web page.
 */
package com.lordetec.polskiebajki

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso

class MovieViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item, parent, false)) {
    private var mYearView: TextView? = null
    private val mTitleView: TextView? = itemView.findViewById(R.id.list_title)
    private val mImageView: ImageView? = itemView.findViewById(R.id.my_image_view)

    /**
     * Builds both intents up front; the browser one is started only if no activity handles the
     * vnd.youtube URI.
     */
    fun openYT(youtubeID:String) {
        // Playing the video in the YouTube app in full screen
        val inApp = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("vnd.youtube:$youtubeID")
        )

        // Fallback used when the YouTube app cannot be opened,
        // possibly because it is not installed: open a browser instead.
        val inBrowser = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.youtube.com/watch?v=$youtubeID")
        )


        // Both intents carry the same force_fullscreen extra; any effect depends on the receiving
        // app.
        inApp.putExtra("force_fullscreen", true)

        inBrowser.putExtra("force_fullscreen", true)


        // startActivity throws ActivityNotFoundException when nothing can handle the intent, and
        // that is the only case that falls back to the browser.
        try {

            itemView.context.startActivity(inApp)

        } catch (ex: ActivityNotFoundException) {

            itemView.context.startActivity(inBrowser);

        }


    }

    fun bind(movie: Movie) {
        mTitleView?.text = movie.title

        Picasso.get().load(movie.imgUrl).into(mImageView)
        // Replacing the listener on each bind keeps a recycled holder from opening the previous
        // entry's video.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openYT(movie.id)
                Log.d("Info", movie.id)
            }
        })


    }
}
