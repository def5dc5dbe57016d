/*
 * Fills the inherited settings from an XML resource in one pass. The constructor skips to the
 * first start tag, reads each attribute by name into its setter, and converts the enums, the
 * timeout and the comma-separated event ID lists. The SDK version comes from the argument and is
 * set after the parser has closed.
 */
package com.galratix.games.sdk.setting.legacy;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.galratix.games.sdk.setting.DevelopmentMode;
import com.galratix.games.sdk.setting.DmmGamesSdkSetting;
import com.galratix.games.sdk.setting.Environment;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * XMLリソースから読み込む設定です(レガシー設定)。
 * 最初の要素の属性に、printDebugSettings と同じ名前で各値を書きます。イベントIDはカンマ区切りです。
 */
public class DmmGamesGamesSdkLegacySettings extends DmmGamesSdkSetting {

    public DmmGamesGamesSdkLegacySettings(Context context, int sdkSettingId, String sdkVersion)
            throws XmlPullParserException, IOException {
        // try-with-resources closes the parser on every path, including when a conversion below
        // throws.
        try (XmlResourceParser parser = context.getResources().getXml(sdkSettingId)) {
            // next() skips the document start and any text until an element opens; reaching the
            // end first means the resource has no element to read.
            while (parser.next() != XmlPullParser.START_TAG) {
                if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                    throw new XmlPullParserException("No settings element in resource " + sdkSettingId);
                }
            }
            setAppId(parser.getAttributeValue(null, "appId"));
            setConsumerKey(parser.getAttributeValue(null, "consumerKey"));
            setConsumerSecret(parser.getAttributeValue(null, "consumerSecret"));
            // valueOf needs the exact constant name, such as SANDBOX. A missing attribute makes it
            // throw NullPointerException, and an unknown name makes it throw
            // IllegalArgumentException.
            setDevelopmentMode(DevelopmentMode.valueOf(parser.getAttributeValue(null, "developmentMode")));
            setEnvironment(Environment.valueOf(parser.getAttributeValue(null, "environment")));
            setMainActivityName(parser.getAttributeValue(null, "mainActivityName"));
            setOauthSignaturePublicKey(parser.getAttributeValue(null, "oauthSignaturePublicKey"));
            // A missing or non-numeric value makes parseLong throw NumberFormatException.
            setWebViewTimeoutMillis(Long.parseLong(parser.getAttributeValue(null, "webViewTimeoutMillis")));
            setFirstBootEventIds(parseEventIds(parser.getAttributeValue(null, "firstBootEventIds")));
            setBootEventIds(parseEventIds(parser.getAttributeValue(null, "bootEventIds")));
            setSignupEventIds(parseEventIds(parser.getAttributeValue(null, "signupEventIds")));
            setSpendEventIds(parseEventIds(parser.getAttributeValue(null, "spendEventIds")));
            setLoginEventIds(parseEventIds(parser.getAttributeValue(null, "loginEventIds")));
            setComebackEventIds(parseEventIds(parser.getAttributeValue(null, "comebackEventIds")));
            String skip = parser.getAttributeValue(null, "profileRegisterSkipEnable");
            // An absent attribute leaves null; "true" in any case gives true, and any other text
            // gives false.
            setProfileRegisterSkipEnable(skip == null ? null : Boolean.valueOf(skip));
            setWebApiBaseUrl(parser.getAttributeValue(null, "webApiBaseUrl"));
        }
        setSdkVersion(sdkVersion);
    }

    /**
     * Splits on commas, trims each piece and skips blank ones, so " 1, ,2," gives [1, 2]. Null
     * gives an empty list, never null, and a non-numeric piece throws NumberFormatException.
     */
    private static List<Long> parseEventIds(String value) {
        List<Long> eventIds = new ArrayList<>();
        if (value != null) {
            for (String eventId : value.split(",")) {
                if (!eventId.trim().isEmpty()) {
                    eventIds.add(Long.valueOf(eventId.trim()));
                }
            }
        }
        return eventIds;
    }
}
