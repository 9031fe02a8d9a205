/*
 * Serializable app_messages row; id defaults to null for new rows, and is_active maps to isActive.
 */
package com.valbetia.admin.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppMessage(
    val id: Int? = null,
    val message: String,
    @SerialName("is_active") val isActive: Boolean,
    val priority: Int
)
