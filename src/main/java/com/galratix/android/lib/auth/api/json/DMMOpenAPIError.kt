/*
 * Models an error response as the shared header plus a body holding an error code, a reason and
 * optional validation messages.
 */
package com.galratix.android.lib.auth.api.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DMMOpenAPIError(
    override val header: Header,
    val body: Body
) : DMMOpenAPIResponse() {

    @Serializable
    data class Body(
        @SerialName("code") val code: String,
        @SerialName("reason") val reason: String,
        @SerialName("validation_errors") val validationErrors: Map<String, String>? = null
    )
}
