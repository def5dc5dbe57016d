/*
 * Decodes a JSON API response into a shared header plus a body holding two ID strings.
 */
package com.galratix.android.lib.auth.api.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SessionIDResponse(
    override val header: Header,
    val body: Body,
) : DMMOpenAPIResponse() {

    /**
     * Neither field has a default, so decoding fails when either snake_case key is missing.
     */
    @Serializable
    data class Body(
        @SerialName("unique_id")
        val uniqueId: String,
        @SerialName("secure_id")
        val secureId: String
    )
}
