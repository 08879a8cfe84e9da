/*
 * Shows one main-menu entry as a title and an image loaded with Picasso. When tapped, it starts
 * ListActivity with the bound entry's id and title as the extras "id" and "tytul".
 */
package com.lordetec.polskiebajki

import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import org.jetbrains.anko.startActivity

class MainMenuViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item, parent, false)) {
    private val mTitleView: TextView? = itemView.findViewById(R.id.list_title)
    private val mImageView: ImageView? = itemView.findViewById(R.id.my_image_view)

    private var movie_id: String = ""
    private var movie_title: String = ""

    /**
     * The listener is set once per holder but reads movie_id and movie_title only at tap time.
     * After a holder is recycled, a tap therefore opens whatever bind stored last.
     */
    init {

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Log.d("blun", movie_id)
                val context = itemView.context
                context.startActivity<ListActivity>(
                    "id" to movie_id,
                    "tytul" to movie_title
                )
            }
        })





    }

    fun bind(movie: Movie) {
        mTitleView?.text = movie.title

        movie_id = movie.id
        movie_title = movie.title


        // Picasso fetches the image asynchronously from the entry's imgUrl.
        Picasso.get().load(movie.imgUrl).into(mImageView)


    }
}
