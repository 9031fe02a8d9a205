/*
 * Serializable slideshow row whose snake_case columns map to camelCase fields; id and createdAt
 * default to null, so a row can be built without them.
 */
package com.valbetia.admin.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SlideshowImage(
    val id: Int? = null,
    @SerialName("image_url") val imageUrl: String,
    val order: Int,
    @SerialName("is_active") val isActive: Boolean,
    @SerialName("created_at") val createdAt: String? = null
)
