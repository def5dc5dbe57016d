/*
 * Each concrete response overrides header, which carries the numeric result_code read from the
 * JSON body.
 */
package com.galratix.android.lib.auth.api.json

import kotlinx.serialization.Serializable

/**
 * Base of the OpenAPI responses: every response carries the common header.
 */
@Serializable
abstract class DMMOpenAPIResponse {
    abstract val header: Header
}
