/*
 * Binds slideshow image records to rows that each show a thumbnail, the URL, the creation date and
 * a delete button. updateImages swaps the whole list and redraws every row. The delete button
 * passes the row's record to the callback and leaves the removal to the caller.
 */
package com.valbetia.admin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.valbetia.admin.backend.SlideshowImage
import com.valbetia.admin.databinding.ItemUploadedImageBinding

/**
 * Uploaded slideshow images for the admin screen; the delete button hands its image to onClick.
 */
class UploadedImagesAdapter(
    private var images: List<SlideshowImage>,
    private val onClick: (SlideshowImage) -> Unit
) : RecyclerView.Adapter<UploadedImagesAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemUploadedImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemUploadedImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image = images[position]
        // Coil loads the URL into the thumbnail asynchronously, and the row also shows the same
        // URL as text.
        holder.binding.ivThumbnail.load(image.imageUrl)
        holder.binding.tvImageUrl.text = image.imageUrl
        // created_at comes as an ISO timestamp; only its date part is shown.
        holder.binding.tvImageDate.text = "📅 ${image.createdAt?.substringBefore("T") ?: "-"}"
        // The listener is set again on every bind, so a recycled row reports its current image.
        holder.binding.btnDelete.setOnClickListener { onClick(image) }
    }

    override fun getItemCount(): Int = images.size

    fun updateImages(images: List<SlideshowImage>) {
        this.images = images
        // Keeps the given list reference; notifyDataSetChanged rebinds every row because no diff
        // is computed.
        notifyDataSetChanged()
    }
}
