/*
 * Robolectric tests for creating the SDK singleton. The first successful creation wins and prints
 * its settings with the secret masked, and a failed one leaves no instance. They also check that
 * the resource overload reads the XML, that the AI-AD implementation depends on mode, device and
 * event lists, and how event ID lists print. Every test starts from a cleared singleton.
 */
package com.galratix.games.android.sdk.store;

import static com.galratix.games.android.sdk.store.SdkTestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.galratix.games.android.marketing.impl.AiADSdkForProductionRelease;
import com.galratix.games.android.marketing.impl.EmptyAiADSdk;
import com.galratix.games.android.sdk.R;
import com.galratix.games.android.sdk.basement.error.DmmGamesStoreSdkInitializeException;
import com.galratix.games.sdk.setting.DevelopmentMode;
import com.galratix.games.sdk.setting.DmmGamesSdkSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DmmGamesStoreSdkTest {

    private static final String URL = "http://localhost:9";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetSdk() throws ReflectiveOperationException {
        // Needed because createInstance ignores later calls once an instance exists.
        SdkTestSupport.resetSdk();
    }

    @Test
    public void firstCreationWinsAndPrintsTheSettingsWithTheSecretMasked() {
        // Capture starts before creation, so the settings print made during createInstance ends up
        // in out.
        ByteArrayOutputStream out = SdkTestSupport.captureOut();
        // The version is bare before creation and afterwards is prefixed by the platform passed to
        // the first successful creation.
        assertEquals("1.9.0", DmmGamesStoreSdk.getSdkVersion());
        DmmGamesStoreSdk.createInstance(context, settings(URL, DevelopmentMode.PRODUCTION), "UNITY");
        DmmGamesStoreSdk first = DmmGamesStoreSdk.getInstance();
        // This second creation with other settings and another platform is ignored, so the
        // instance and the UNITY prefix stay.
        DmmGamesStoreSdk.createInstance(context, settings(URL, DevelopmentMode.SANDBOX), "NATIVE");
        assertSame(first, DmmGamesStoreSdk.getInstance());
        assertEquals("UNITY 1.9.0", DmmGamesStoreSdk.getSdkVersion());
        // The secret prints as four asterisks, and its real value, secret1, must not appear
        // anywhere in the output.
        assertTrue(out.toString().contains("consumerSecret = \"****\""));
        assertFalse(out.toString().contains("secret1"));
    }

    @Test
    public void failedCreationLeavesNoInstanceAndALaterOneSucceeds() {
        // A null development mode makes creation throw the initialize exception, with a
        // NullPointerException as its cause.
        DmmGamesSdkSetting broken = settings(URL, null);
        try {
            DmmGamesStoreSdk.createInstance(context, broken, "NATIVE");
            fail();
        } catch (DmmGamesStoreSdkInitializeException e) {
            assertTrue(e.getCause() instanceof NullPointerException);
        }
        // A failed attempt must leave no half-built instance, or the retry below would be ignored.
        assertNull(DmmGamesStoreSdk.getInstance());
        DmmGamesStoreSdk.createInstance(context, settings(URL, DevelopmentMode.SANDBOX), "NATIVE");
        assertNotNull(DmmGamesStoreSdk.getInstance());
    }

    @Test
    public void legacySettingsAreReadFromTheXmlResource() {
        // The resource overload; the version check below shows that its platform is NATIVE.
        DmmGamesStoreSdk.createInstance(context, R.xml.dmm_games_sdk_settings);
        DmmGamesSdkSetting settings = DmmGamesStoreSdk.getInstance().getSettings();
        assertEquals("sample_app", settings.getAppId());
        assertEquals(DevelopmentMode.SANDBOX, settings.getDevelopmentMode());
        assertEquals(30000, settings.getWebViewTimeoutMillis());
        assertEquals(List.of(6L), settings.getComebackEventIds());
        assertEquals(Boolean.FALSE, settings.isProfileRegisterSkipEnable());
        assertEquals("NATIVE 1.9.0", DmmGamesStoreSdk.getSdkVersion());
    }

    @Test
    public void anIdThatIsNoSettingsResourceFails() {
        try {
            // A string resource is not settings XML, so creation fails and leaves no instance.
            DmmGamesStoreSdk.createInstance(context, R.string.error_dialog_title);
            fail();
        } catch (DmmGamesStoreSdkInitializeException expected) {
            assertNull(DmmGamesStoreSdk.getInstance());
        }
    }

    @Test
    public void aiAdIsEmptyInSandboxOnTheApkCloudOrWithAnEmptyEventIdList() throws ReflectiveOperationException {
        assertAiAd(EmptyAiADSdk.class, settings(URL, DevelopmentMode.SANDBOX));
        DmmGamesSdkSetting empty = settings(URL, DevelopmentMode.PRODUCTION);
        empty.setSpendEventIds(List.of());
        assertAiAd(EmptyAiADSdk.class, empty);
        DmmGamesSdkSetting none = settings(URL, DevelopmentMode.PRODUCTION);
        none.setFirstBootEventIds(null);
        assertAiAd(EmptyAiADSdk.class, none);
        assertAiAd(AiADSdkForProductionRelease.class, settings(URL, DevelopmentMode.PRODUCTION));
        // The device name is the only change from the production case just above, so the device
        // alone selects the empty AI-AD.
        ShadowBuild.setDevice("apkcloud_x86");
        assertAiAd(EmptyAiADSdk.class, settings(URL, DevelopmentMode.PRODUCTION));
    }

    private void assertAiAd(Class<?> expected, DmmGamesSdkSetting settings) throws ReflectiveOperationException {
        // Reset inside the helper because each call creates a new instance, and every call after
        // the first would otherwise be ignored.
        SdkTestSupport.resetSdk();
        DmmGamesStoreSdk.createInstance(context, settings, "NATIVE");
        assertEquals(expected, DmmGamesStoreSdk.getInstance().getAiADSdk().getClass());
    }

    @Test
    public void eventIdsStringSkipsNullsAndPrintsNullAsEmpty() {
        // A null list prints "[ ]". Each non-null ID prints followed by a comma and a space, and
        // null elements are skipped, so 1, null, 2 gives "[ 1, 2, ]".
        assertEquals("[ ]", DmmGamesStoreSdk.getEventIdsString(null));
        assertEquals("[ 1, 2, ]", DmmGamesStoreSdk.getEventIdsString(Arrays.asList(1L, null, 2L)));
    }
}
