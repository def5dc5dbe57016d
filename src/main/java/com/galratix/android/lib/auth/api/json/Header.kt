package com.galratix.android.lib.auth.api.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The common header of the OpenAPI responses.
 */
@Serializable
data class Header(
    @SerialName("result_code") val resultCode: Int
)
