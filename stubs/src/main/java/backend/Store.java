// Stand-in for the app's backend, written from the app's Retrofit interfaces: the in-memory state it keeps.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** All state of the stand-in; every access goes through BackendServer's lock. */
final class Store {
    private Store() {}

    static final class Account {
        String email;            // upper case, as the app's keys carry it
        String password;
        String firstName = "", lastName = "";
        int accountId;
        int subscriptionId;
        String token;            // PersonalData.CustomField19
        String did = "";         // assigned number ("" until assigned)
        String extension;
        String sipAlias, sipPassword;
        String cnam = "";
        boolean paid;            // a subscription payment was recorded
        int provisions;          // provision requests answered
        String productId = "callapp.standard.monthly";
        JsonObject payment;      // last PaymentRequestBody
        final List<String> receipts = new ArrayList<>();
        int smsEnabled = 1;
        String smsProductId = "callapp.sms.nonrenew"; // SMS add-on a Canadian number buys (iap/nonrenew/purchase/*)
        int smsWaitSeconds;      // seconds before texting, once the add-on is bought
        final List<JsonObject> devices = new ArrayList<>();
        int callsVersion; String callsData = "";
        int contactsVersion; String contactsData = "";
        final List<JsonObject> voicemails = new ArrayList<>();
        boolean vmStatus = true, vmEmailStatus; String vmTimer = "20", vmEmail = "";
        final List<JsonObject> blockList = new ArrayList<>();      // {"number","description"}
        boolean callBlockEnabled = true;
        final Map<String, String> extBlock = new LinkedHashMap<>(); // number -> option
        boolean forwardStatus; String forwardNumber = "";
        final JsonObject features = new JsonObject();
        final List<Integer> logUploads = new ArrayList<>();        // sizes in bytes
        final List<JsonObject> ratings = new ArrayList<>();
        JsonObject e911Address;                                     // null until set
        String e911From = "-1", e911To = "-1";
        final List<JsonObject> iapNotices = new ArrayList<>();     // pending non-renew purchases
        final List<JsonObject> iapResults = new ArrayList<>();
        final List<String> numbers = new ArrayList<>();           // a multi-number account's numbers (did among them)
        boolean numberPicked;                                       // one of them was provisioned
        boolean subExpired;                                         // the subscription has run out
    }

    static final class Code {
        String code; boolean verified; int attempts;
    }

    static final Map<String, Account> accounts = new LinkedHashMap<>();
    static final Map<String, String> sessions = new HashMap<>();     // id_token -> email
    static String lastSession;
    static final Map<String, Code> codes = new HashMap<>();          // email -> verification code
    static final Map<String, String> reserved = new HashMap<>();     // email -> reserved number
    static final Set<String> taken = new HashSet<>();                // assigned or reserved numbers
    static final Map<String, Set<String>> demoted = new HashMap<>(); // email -> product ids offered only as basic options
    static int nextAccountId = 100001;
    static final SecureRandom random = new SecureRandom();

    static final String[][] STATES = {
        {"CA", "California"}, {"FL", "Florida"}, {"IL", "Illinois"},
        {"NY", "New York"}, {"TX", "Texas"}, {"WA", "Washington"}};
    static final Map<String, String[]> AREA_CODES = new LinkedHashMap<>();
    static final String[] PREFIXES = {"201", "202", "203"};
    static final String[][] PROVINCES = {{"AB", "Alberta"}, {"BC", "British Columbia"}, {"ON", "Ontario"}, {"QC", "Quebec"}};
    static final Map<String, String> CITIES = new HashMap<>();       // area code -> city
    static {
        String[] c = {"415", "San Francisco", "310", "Los Angeles", "305", "Miami", "407", "Orlando", "312", "Chicago",
            "773", "Chicago", "212", "New York", "646", "New York", "512", "Austin", "713", "Houston", "206", "Seattle",
            "425", "Bellevue", "403", "Calgary", "604", "Vancouver", "416", "Toronto", "514", "Montreal"};
        for (int i = 0; i < c.length; i += 2) CITIES.put(c[i], c[i + 1]);
        AREA_CODES.put("CA", new String[]{"415", "310"});
        AREA_CODES.put("FL", new String[]{"305", "407"});
        AREA_CODES.put("IL", new String[]{"312", "773"});
        AREA_CODES.put("NY", new String[]{"212", "646"});
        AREA_CODES.put("TX", new String[]{"512", "713"});
        AREA_CODES.put("WA", new String[]{"206", "425"});
        AREA_CODES.put("AB", new String[]{"403"});
        AREA_CODES.put("BC", new String[]{"604"});
        AREA_CODES.put("ON", new String[]{"416"});
        AREA_CODES.put("QC", new String[]{"514"});
    }

    static void reset() {
        accounts.clear(); sessions.clear(); codes.clear(); reserved.clear(); taken.clear(); demoted.clear();
        lastSession = null; nextAccountId = 100001;
    }

    static Account find(String email) {
        return email == null ? null : accounts.get(email.toUpperCase(Locale.US));
    }

    static Account byExtension(String ext) {
        for (Account a : accounts.values()) if (a.extension.equals(ext)) return a;
        return null;
    }

    static Account byDid(String did) {
        for (Account a : accounts.values()) if (a.did.equals(did)) return a;
        return null;
    }

    static Account create(String email, String password, String first, String last) {
        Account a = new Account();
        a.email = email.toUpperCase(Locale.US);
        a.password = password;
        a.firstName = first == null ? "" : first;
        a.lastName = last == null ? "" : last;
        a.accountId = nextAccountId++;
        a.subscriptionId = a.accountId + 500000;
        a.token = hex(16) + "." + a.subscriptionId;
        a.extension = String.valueOf(1000 + a.accountId % 9000);
        a.sipAlias = "sip" + a.accountId;
        a.sipPassword = hex(12);
        accounts.put(a.email, a);
        return a;
    }

    /** Number for an account: the one reserved for its e-mail, else the next free one. */
    static String assignNumber(Account a, String wanted) {
        String n = wanted;
        if (n == null || n.isEmpty()) n = reserved.remove(a.email);
        if (n == null || n.isEmpty()) n = freeNumbers("NY", null, null, null, 1).get(0);
        if (!a.did.isEmpty() && !a.did.equals(n)) taken.remove(a.did);
        taken.add(n);
        reserved.remove(a.email);
        a.did = n;
        return n;
    }

    /**
     * Free numbers "1" + area code + prefix + 4 digits; with a tail (vanity) the last digits are the tail,
     * after any prefix (exchange 200-999) and as many counted digits as the tail leaves.
     */
    static List<String> freeNumbers(String state, String area, String prefix, String tail, int count) {
        List<String> out = new ArrayList<>();
        String[] areas = area != null && !area.isEmpty() ? new String[]{area}
                : AREA_CODES.getOrDefault(state == null ? "NY" : state.toUpperCase(Locale.US), AREA_CODES.get("NY"));
        String t = tail == null ? "" : tail.length() > 7 ? tail.substring(tail.length() - 7) : tail;
        List<String> prefixes = new ArrayList<>();
        if (prefix != null && !prefix.isEmpty()) prefixes.add(prefix);
        else if (t.isEmpty()) prefixes.addAll(List.of(PREFIXES));
        else for (int x = 200; x < 1000; x++) prefixes.add(String.valueOf(x));
        for (String ac : areas) {
            for (String p : prefixes) {
                String head = p.substring(0, Math.min(3, 7 - t.length()));
                int digits = 7 - t.length() - head.length();
                for (int i = 0; i < Math.pow(10, digits) && out.size() < count; i++) {
                    String n = "1" + ac + head + (digits == 0 ? "" : String.format(Locale.US, "%0" + digits + "d", i)) + t;
                    if (!taken.contains(n) && !out.contains(n)) out.add(n);
                }
            }
        }
        return out;
    }

    static JsonArray products(Account a) {
        JsonArray arr = new JsonArray();
        Object[][] plans = {
            {"callapp.standard.monthly", "Standard Monthly", 9.99, 1, "S"},
            {"callapp.standard.yearly", "Standard Yearly", 99.99, 2, "S"},
            {"callapp.premium.yearly", "Premium Yearly", 149.99, 5, "V"},
            {"callapp.canada.monthly", "Canada Monthly", 8.99, 4, "C"}};
        int prio = 1;
        for (Object[] p : plans) {
            JsonObject o = new JsonObject();
            o.addProperty("ProductID", (String) p[0]);
            o.addProperty("DisplayName", (String) p[1]);
            o.addProperty("Price", (Double) p[2]);
            o.addProperty("SubscriptionType", (Integer) p[3]);
            o.addProperty("Priority", prio++);
            o.addProperty("Upsell", false);
            o.addProperty("Demote", a != null && demoted.getOrDefault(a.email, Set.of()).contains((String) p[0]));
            o.addProperty("allowTransition", true);
            o.addProperty("alreadyPurchased", a != null && a.paid && p[0].equals(a.productId));
            o.addProperty("offerId", "");
            o.addProperty("dealId", "");
            o.addProperty("mj_product_code_id", String.valueOf(100 + (Integer) p[3]));
            o.addProperty("purchaseToken", "");
            JsonArray sel = new JsonArray();
            sel.add((String) p[4]);
            o.add("NumberSelectionType", sel);
            arr.add(o);
        }
        return arr;
    }

    /** The body behind "response" of POST provision (ProvisionResponseApi's keys). */
    static JsonObject provisioning(Account a, String baseUrl) {
        JsonObject r = new JsonObject();
        JsonObject personal = new JsonObject();
        personal.addProperty("CustomField19", a.token);
        r.add("PersonalData", personal);
        JsonObject custom = new JsonObject();
        custom.addProperty("CustomField11", a.did);
        r.add("CustomFields", custom);

        JsonObject customer = new JsonObject();
        customer.addProperty("accountID", a.accountId);
        customer.addProperty("ProfileReactivateTimeout", 0);
        customer.addProperty("subDaysRemaining", a.paid ? 365 : 30);
        customer.addProperty("isSubExpiring", false);
        java.time.LocalDate today = java.time.LocalDate.now(); // period "yyyyMMdd-yyyyMMdd", as the app parses it
        customer.addProperty("subValidityPeriod", today.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + "-"
                + today.plusDays(a.paid ? 365 : 30).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
        customer.addProperty("isSubExpired", a.subExpired);
        customer.addProperty("ippBalance", 0.0);
        customer.addProperty("DisplaySubsInfo", false);
        customer.addProperty("IsOutboundEnabled", true);
        JsonObject subs = new JsonObject();
        JsonArray subChoices = new JsonArray();
        JsonObject sc = new JsonObject();
        sc.addProperty("identity", a.did);
        sc.addProperty("is_expired", false);
        sc.addProperty("is_saa_reactivated_at_store", false);
        sc.addProperty("is_standalone", true);
        sc.addProperty("ippBalance", 0.0);
        sc.addProperty("osmachinename", a.devices.isEmpty() ? "" : str(a.devices.get(a.devices.size() - 1), "info"));
        sc.addProperty("CustomField19", a.token);
        sc.addProperty("validity", a.paid ? "1 year" : "30 days");
        subChoices.add(sc);
        subs.add("Choices", subChoices);
        customer.add("AllSubscriptionsInfo", subs);
        JsonObject nums = new JsonObject();
        JsonArray numChoices = new JsonArray();
        JsonObject nc = new JsonObject();
        nc.addProperty("identity", a.did);
        nc.addProperty("expiry", "");
        nc.addProperty("is_expired", false);
        nc.addProperty("is_premium", a.productId.contains("premium"));
        numChoices.add(nc);
        nums.add("Choices", numChoices);
        customer.add("AllNumbersInfo", nums);
        r.add("Customer", customer);

        JsonObject sip = new JsonObject();
        sip.addProperty("ProxyUserName", a.sipAlias);
        sip.addProperty("SIPModeProxy", Codec.encode(a.sipPassword));
        JsonArray proxies = new JsonArray();
        proxies.add("sip:127.0.0.1:5060;transport=udp");
        sip.add("SIPProxyURI", proxies);
        sip.addProperty("UserDomain", "voice-domain.example");
        sip.addProperty("SIPVoiceMailAddress", a.extension);
        sip.addProperty("SIPCallerID", a.did);
        sip.addProperty("SIPUDPPortRangeStart", 49152);
        sip.addProperty("SIPUDPPortRangeEnd", 65535);
        sip.addProperty("SIPRegistrationExpiresDelta", 3600);
        sip.addProperty("SIPClientTransactionTimeoutOverride", 32);
        sip.addProperty("SIPSessionTimerDefault", 1800);
        sip.addProperty("SIPSessionTimerRefresher", "uac");
        sip.addProperty("SIPUnavailableDurationOnNoReply", 30);
        JsonArray tryNext = new JsonArray();
        tryNext.add(503);
        sip.add("TryNextServerCodes", tryNext);
        JsonObject reprov = new JsonObject();
        reprov.addProperty("Enabled", 1);
        sip.add("ReprovOnAuthFailure", reprov);
        r.add("SIP", sip);

        JsonObject calling = new JsonObject();
        calling.addProperty("DialPlanPatternXML", "<DialPlanPattern>\\\\+?1?[2-9][0-9]{9}|[2-9][0-9]{6}</DialPlanPattern>");
        calling.addProperty("EnforceDialPlanPattern", 0);
        r.add("CallingOptions", calling);

        JsonObject controls = new JsonObject();
        JsonObject rates = new JsonObject();                      // the drawer's rates (FAQ) link
        rates.addProperty("url", baseUrl + "rates");
        controls.add("ShowRates", rates);
        controls.addProperty("enableFeaturesBits", "");
        JsonObject purchase = new JsonObject();                  // the in-app products screen buys through it
        purchase.addProperty("url", baseUrl + "iap/purchase");
        controls.add("PurchaseProduct", purchase);
        JsonObject support = new JsonObject();                   // the drawer's support row opens it
        support.addProperty("url", baseUrl + "support");
        controls.add("Support", support);
        r.add("Controls", controls);

        JsonObject iap = new JsonObject();
        iap.addProperty("Enable", 1);
        iap.addProperty("version", 3);
        iap.addProperty("updatedAndroidURL", baseUrl + "iap/notification/v3");
        JsonObject notif = new JsonObject();
        notif.addProperty("baseURL", baseUrl + "iap/notification/");
        iap.add("Notification", notif);
        JsonObject nativeIap = new JsonObject();                  // the in-app products screen's list
        nativeIap.addProperty("ProductsUrl", baseUrl + "iap/products");
        iap.add("NativeIAP", nativeIap);
        r.add("IAP", iap);

        JsonObject sms = new JsonObject();
        sms.addProperty("State", a.smsEnabled == 1 ? 3 : 1); // the app: 3 = SMS active (send shown), 1 = off (sending offers activation)
        sms.addProperty("WaitSeconds", a.smsEnabled == 1 ? a.smsWaitSeconds : 0); // the wait runs once the add-on is bought
        sms.addProperty("ShouldBuy", isCanadian(a.did) && a.smsEnabled != 1 ? 1 : 0); // a Canadian number without SMS buys the add-on
        sms.addProperty("ProductID", a.smsProductId);
        sms.addProperty("Renewal", false);
        sms.addProperty("ValidTill", "");
        r.add("SMS", sms);

        JsonObject standalone = new JsonObject();
        standalone.addProperty("IsStandalone", true);
        standalone.addProperty("SubscriptionType", 1);
        standalone.addProperty("DisplayName", a.productId);
        standalone.addProperty("Price", 9.99);
        standalone.addProperty("ProductCode", a.productId);
        standalone.addProperty("IsAutoRenewSubscription", true);
        r.add("Standalone", standalone);

        JsonObject e911 = new JsonObject();
        if (a.e911Address != null) e911.add("Address", a.e911Address.deepCopy());
        e911.addProperty("Status", a.e911Address != null ? "1" : "0"); // the app's VerificationStatus: 1 verified, 0 empty
        e911.addProperty("AccountSiteURL", baseUrl + "e911/address");
        e911.addProperty("PhoneNumberCountry", a.did.startsWith("1") && isCanadian(a.did) ? "CA" : "US");
        r.add("E911", e911);

        JsonObject geo = new JsonObject();
        geo.addProperty("TrackLocation", 0);
        r.add("GeoFencing", geo);

        JsonObject net = new JsonObject();
        JsonObject nc2 = new JsonObject();
        nc2.addProperty("NetworkContactsPassword", a.sipPassword);
        nc2.addProperty("UploadDelayTimeout", 5);
        nc2.addProperty("UploadRetryTimeout", 60);
        net.add("NetworkContacts2", nc2);
        net.add("NetworkCallLogs2", nc2.deepCopy());
        r.add("RalreTra", net);
        return r;
    }

    /** The body behind "response" of a 202 provision: the account's subscription and the numbers to pick from, no SIP. */
    static JsonObject numberChoices(Account a, String machine) {
        JsonObject sc = new JsonObject();
        sc.addProperty("identity", a.did);
        sc.addProperty("is_expired", false);
        sc.addProperty("is_saa_reactivated_at_store", false);
        sc.addProperty("is_standalone", false);
        sc.addProperty("ippBalance", 0.0);
        sc.addProperty("osmachinename", machine);
        sc.addProperty("CustomField19", a.token);
        sc.addProperty("validity", "");
        JsonArray subChoices = new JsonArray();
        subChoices.add(sc);
        JsonArray numChoices = new JsonArray();
        for (String n : a.numbers) {
            JsonObject nc = new JsonObject();
            nc.addProperty("identity", n);
            nc.addProperty("expiry", "");
            nc.addProperty("is_expired", false);
            nc.addProperty("is_premium", false);
            numChoices.add(nc);
        }
        JsonObject r = new JsonObject();
        JsonObject subs = new JsonObject();
        subs.add("Choices", subChoices);
        r.add("SelectSubscription", subs);
        JsonObject nums = new JsonObject();
        nums.add("Choices", numChoices);
        r.add("SelectNumber", nums);
        r.addProperty("DisplaySubsInfo", false);
        return r;
    }

    static boolean isCanadian(String did) {
        for (String k : new String[]{"AB", "BC", "ON", "QC"})
            for (String ac : AREA_CODES.get(k)) if (did.startsWith("1" + ac)) return true;
        return false;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.US, "%02x", x));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            MessageDigest d = MessageDigest.getInstance("MD5");
            String m = new BigInteger(1, d.digest(s.getBytes(StandardCharsets.UTF_8))).toString(16);
            while (m.length() < 32) m = "0" + m;
            return m;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether the dbkey proves the account: its chkval matches one of the app's formulas
     * (AuthRequestBuilder) for this password, or it carries the password or the account token.
     */
    static boolean proves(Account a, Map<String, String> k) {
        String chk = k.get("chkval");
        if (chk != null && !chk.isEmpty()) {
            String nonce = k.getOrDefault("nonce", "");
            String serial = k.getOrDefault("serial", "STANDALONE");
            for (String p : new String[]{a.password, a.password.toUpperCase(Locale.US)}) {
                String up = p.toUpperCase(Locale.US);
                if (chk.equals(md5(md5(a.email + up) + nonce + md5(serial + up)))
                        || chk.equals(md5(a.email + p + nonce))
                        || chk.equals(md5(a.email + p + "adding_random_key" + nonce))) return true;
            }
        }
        String pw = k.get("password");
        if (pw != null && !pw.isEmpty() && pw.equalsIgnoreCase(a.password)) return true;
        String tok = k.get("token");
        return tok != null && !tok.isEmpty() && tok.equals(a.token);
    }
}
