/*
 * Checks that the auth JSON models decode with the default kotlinx.serialization Json. It covers
 * an error body with and without validation_errors, an empty response that has only the header,
 * and a session body that must contain both unique_id and secure_id.
 */
package com.galratix.android.lib.auth.api.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;

import org.junit.Test;

public class JsonModelsTest {

    /**
     * An unclosed object prefix; each test appends the rest of the object and the final brace.
     */
    private static final String HEADER = "{\"header\":{\"result_code\":0}";

    @Test
    public void modelsDecodeWithAnOptionalValidationErrorsMap() {
        DMMOpenAPIError error = Json.Default.decodeFromString(DMMOpenAPIError.Companion.serializer(),
                HEADER + ",\"body\":{\"code\":\"E1\",\"reason\":\"bad\"}}");
        assertEquals("E1", error.getBody().getCode());
        // validation_errors is optional, so leaving it out decodes as null.
        assertNull(error.getBody().getValidationErrors());
        error = Json.Default.decodeFromString(DMMOpenAPIError.Companion.serializer(),
                HEADER + ",\"body\":{\"code\":\"E1\",\"reason\":\"bad\",\"validation_errors\":{\"name\":\"required\"}}}");
        assertEquals("required", error.getBody().getValidationErrors().get("name"));
        assertEquals(0, Json.Default.decodeFromString(DMMOpenAPIEmptyResponse.Companion.serializer(), HEADER + "}")
                .getHeader().getResultCode());
        SessionIDResponse session = Json.Default.decodeFromString(SessionIDResponse.Companion.serializer(),
                HEADER + ",\"body\":{\"unique_id\":\"u1\",\"secure_id\":\"s1\"}}");
        assertEquals("s1", session.getBody().getSecureId());
    }

    /**
     * Leaving out secure_id must make decoding fail rather than produce a null field.
     */
    @Test(expected = SerializationException.class)
    public void sessionIdResponseNeedsBothKeys() {
        Json.Default.decodeFromString(SessionIDResponse.Companion.serializer(), HEADER + ",\"body\":{\"unique_id\":\"u1\"}}");
    }
}
