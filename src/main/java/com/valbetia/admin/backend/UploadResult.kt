package com.valbetia.admin.backend

/**
 * Wrapper to communicate upload result to UI layer.
 */
data class UploadResult(val success: Boolean, val url: String? = null, val error: String? = null)
