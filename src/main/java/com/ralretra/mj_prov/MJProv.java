package com.ralretra.mj_prov;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Codec of the backend protocol (dbkey query values, encoded "Response" fields, netstore data,
 * the SIP proxy-mode secret). The encoding is plain: URL-safe Base64 without padding of the UTF-8
 * text; decoding accepts either Base64 alphabet, with or without padding. The key index passed by
 * callers is accepted and ignored. The local backend stand-in (stubs, package backend, Codec)
 * uses the same encoding.
 */
public class MJProv {

    public MJProv() {
    }

    public String encodeData(String data, int keyIndex) {
        return encode(data);
    }

    /** Throws IllegalArgumentException when the text is not Base64. */
    public String decodeData(String encoded, int keyIndex) {
        return decode(encoded);
    }

    public String encodeContactsData(String data) {
        return encode(data);
    }

    /** Null when the text is not Base64. */
    public String decodeContactsData(String encoded) {
        try {
            return decode(encoded);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The SIP password carried in SIPModeProxy; null when the text is not Base64. */
    public String decryptSIPModeProxy(String encoded) {
        try {
            return decode(encoded);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Dial-plan check used by the dialer: the plan (tags already stripped by the caller) is read
     * as one regular expression; the number is matched whole and returned unchanged.
     */
    public MatchResult match(String dialPlan, String number) {
        if (dialPlan == null || dialPlan.isEmpty() || number == null) {
            return new MatchResult(false, number == null ? "" : number);
        }
        try {
            return new MatchResult(Pattern.compile(dialPlan).matcher(number).matches(), number);
        } catch (PatternSyntaxException e) {
            return new MatchResult(false, number);
        }
    }

    public static final class MatchResult {
        private final boolean matched;
        private final String modified;

        public MatchResult(boolean matched, String modified) {
            this.matched = matched;
            this.modified = modified;
        }

        public boolean isMatched() {
            return matched;
        }

        public String getModified() {
            return modified;
        }
    }

    private static String encode(String plain) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String encoded) {
        String s = encoded.trim().replace('+', '-').replace('/', '_');
        int eq = s.indexOf('=');
        if (eq >= 0) {
            s = s.substring(0, eq);
        }
        return new String(Base64.getUrlDecoder().decode(s), StandardCharsets.UTF_8);
    }
}
