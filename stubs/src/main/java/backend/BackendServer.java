// Stand-in for the app's backend, written from the app's Retrofit interfaces: HTTP server and endpoints.
package backend;

import backend.Store.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Local replacement for https://api.callservice.example:8443/api/v1/ on 127.0.0.1, state in memory.
 * Start: {@code BackendServer.start(port)} (0 = any free port), or {@code main} with the port as
 * first argument or -Dbackend.port (default 8443). start() sets the system property
 * {@code callapp.backend.url} to this server's base URL, which NetworkModule reads.
 * The absolute api/v2 URLs the app calls (createAccount, getSubscriptionsList, reserveNumber,
 * getAreaCodePrefix, inOutBoundsTransition) are also served, under /api/v2/.
 */
public final class BackendServer {
    public static final String URL_PROPERTY = "callapp.backend.url";
    private static final Object LOCK = new Object();
    private static BackendServer current;

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;

    private BackendServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/api/v1/";
    }

    // ---------------------------------------------------------------- start / stop / seeding

    /** Starts (or restarts) the server on 127.0.0.1:port; 0 picks a free port. */
    public static synchronized BackendServer start(int port) throws IOException {
        stop();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService ex = Executors.newCachedThreadPool();
        http.setExecutor(ex);
        BackendServer s = new BackendServer(http, ex);
        http.createContext("/", s::exchange);
        http.start();
        current = s;
        System.setProperty(URL_PROPERTY, s.baseUrl);
        return s;
    }

    /** Stops the server started last, if any. State is kept (see {@link #reset()}). */
    public static synchronized void stop() {
        if (current != null) {
            current.http.stop(0);
            current.executor.shutdownNow();
            current = null;
        }
    }

    public static synchronized BackendServer current() {
        return current;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Forgets all accounts, sessions, codes and numbers. */
    public static void reset() {
        synchronized (LOCK) {
            Store.reset();
            RECEIPTS.clear();
            AUDIO.clear();
        }
    }

    /** Creates a ready account (number and SIP credentials assigned); returns its number. */
    public static String addAccount(String email, String password) {
        synchronized (LOCK) {
            Account a = Store.find(email);
            if (a == null) a = Store.create(email, password, "", "");
            a.password = password;
            if (a.did.isEmpty()) Store.assignNumber(a, null);
            return a.did;
        }
    }

    /**
     * Gives an account (see {@link #addAccount}) a further number: until a number is picked, provisioning
     * answers 202 with the numbers to choose from (SelectNumber/SelectSubscription) instead of SIP settings,
     * and a provision carrying one of them as identity provisions that number. Returns the new number.
     */
    public static String addNumber(String email) {
        synchronized (LOCK) {
            Account a = Store.find(email);
            if (a == null) throw new IllegalArgumentException("no account " + email);
            if (a.numbers.isEmpty()) a.numbers.add(a.did);
            String n = Store.freeNumbers("NY", null, null, null, 1).get(0);
            Store.taken.add(n);
            a.numbers.add(n);
            a.numberPicked = false;
            return n;
        }
    }

    /**
     * Gives an account (see {@link #addAccount}) a new number in a Canadian province (AB, BC, ON, QC) and no SMS:
     * provisioning then asks it to buy the SMS add-on (SMS ShouldBuy 1, the add-on's product id, WaitSeconds 0)
     * until iap/nonrenew/purchase/complete turns SMS on, and then sends waitSeconds (before texting). Returns the number.
     */
    public static String setCanadianSms(String email, String province, int waitSeconds) {
        synchronized (LOCK) {
            Account a = Store.find(email);
            if (a == null) throw new IllegalArgumentException("no account " + email);
            Store.assignNumber(a, Store.freeNumbers(province, null, null, null, 1).get(0));
            a.smsEnabled = 0;
            a.smsWaitSeconds = waitSeconds;
            return a.did;
        }
    }

    /** Offers these products to the account of this e-mail (now or once signed up) only as basic options ("Demote"). */
    public static void demotePlans(String email, String... productIds) {
        synchronized (LOCK) {
            Store.demoted.put(email.toUpperCase(Locale.US), new java.util.HashSet<>(List.of(productIds)));
        }
    }

    /** Marks an account's subscription as run out (provisioning's Customer.isSubExpired) or not. */
    public static void setSubscriptionExpired(String email, boolean expired) {
        synchronized (LOCK) {
            Account a = Store.find(email);
            if (a == null) throw new IllegalArgumentException("no account " + email);
            a.subExpired = expired;
        }
    }

    /** The e-mail verification code last generated for this address, or null. */
    public static String getVerificationCode(String email) {
        synchronized (LOCK) {
            Store.Code c = Store.codes.get(email.toUpperCase(Locale.US));
            return c == null ? null : c.code;
        }
    }

    /** The numbers an account has blocked on the server (call/blocklist's entries), in order. */
    public static List<String> blockedNumbers(String email) {
        synchronized (LOCK) {
            Account a = Store.find(email);
            if (a == null) throw new IllegalArgumentException("no account " + email);
            List<String> numbers = new ArrayList<>();
            a.blockList.forEach(b -> numbers.add(Store.str(b, "number")));
            return numbers;
        }
    }

    /** Adds numbers to an account's server block list, as accepted callblock requests would. */
    public static void addBlockedNumbers(String email, String... numbers) {
        synchronized (LOCK) {
            Account a = Store.find(email);
            if (a == null) throw new IllegalArgumentException("no account " + email);
            for (String n : numbers) a.blockList.add(obj("number", n, "description", ""));
        }
    }

    /** Puts a voicemail in an account's box (the server has no SIP side to record one). */
    public static String addVoicemail(String email, String fromDid, String cnam, int durationSeconds) {
        synchronized (LOCK) {
            Account a = Store.find(email);
            if (a == null) throw new IllegalArgumentException("no account " + email);
            JsonObject v = new JsonObject();
            String id = "vm" + Store.hex(4);
            v.addProperty("did", fromDid);
            v.addProperty("cnam", cnam);
            v.addProperty("duration", durationSeconds);
            v.addProperty("msgId", id);
            v.addProperty("origTime", String.valueOf(System.currentTimeMillis() / 1000)); // epoch seconds, as the app reads it
            v.addProperty("timeZone", java.util.TimeZone.getDefault().getID());
            v.addProperty("enabled", false);
            a.voicemails.add(v);
            AUDIO.put(id, wav(durationSeconds));
            return id;
        }
    }

    /** A voicemail as the box holds it ("enabled": heard), or null once deleted. */
    public static JsonObject voicemail(String email, String msgId) {
        synchronized (LOCK) {
            Account a = Store.find(email);
            for (JsonObject v : a == null ? List.<JsonObject>of() : a.voicemails) {
                if (msgId.equals(Store.str(v, "msgId"))) return v.deepCopy();
            }
            return null;
        }
    }

    /** What an account's settings hold on the server: "features" (extension features), "ratings" (call ratings sent), "logUploads" (sizes of uploaded log files), voicemail and call-block settings, "provisions" (provision requests answered), "number"/"reserved", "paid", "productId", "receipts", "contactsData". */
    public static JsonObject accountState(String email) {
        synchronized (LOCK) {
            Account a = Store.find(email);
            if (a == null) throw new IllegalArgumentException("no account " + email);
            JsonArray ratings = new JsonArray();
            a.ratings.forEach(j -> ratings.add(j.deepCopy()));
            JsonArray uploads = new JsonArray();
            a.logUploads.forEach(uploads::add);
            JsonObject o = new JsonObject();
            o.add("features", a.features.deepCopy());
            o.add("ratings", ratings);
            o.add("logUploads", uploads);
            o.addProperty("vmStatus", a.vmStatus);
            o.addProperty("vmTimer", a.vmTimer);
            o.addProperty("vmEmail", a.vmEmail);
            o.addProperty("callBlockEnabled", a.callBlockEnabled);
            o.addProperty("provisions", a.provisions);
            o.addProperty("number", a.did);                                 // assigned number ("" none)
            o.addProperty("reserved", Store.reserved.getOrDefault(a.email, ""));
            o.addProperty("paid", a.paid);
            o.addProperty("productId", a.productId);
            JsonArray receipts = new JsonArray();
            a.receipts.forEach(receipts::add);
            o.add("receipts", receipts);                                    // store receipts the server validated/recorded
            o.addProperty("contactsData", a.contactsData);                  // the synced contacts (netstore/contacts data, as the app encodes it)
            return o;
        }
    }

    /** The recording's audio: 8 kHz 8-bit mono WAV of silence, durationSeconds long. */
    private static byte[] wav(int seconds) {
        int n = 8000 * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }

    /** Registers an account's E911 address, as a confirmed e911/address request would. */
    public static void setE911Address(String email, String street, String city, String state, String zip) {
        synchronized (LOCK) {
            Account a = Store.find(email);
            if (a == null) throw new IllegalArgumentException("no account " + email);
            a.e911Address = obj("FirstName", a.firstName, "LastName", a.lastName, "StreetAddress", street, "City", city,
                    "State", state, "Country", "US", "Zipcode", zip);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8443);
        BackendServer s = start(port);
        System.out.println("BackendServer listening on " + s.baseUrl() + "  (set -D" + URL_PROPERTY + "=" + s.baseUrl() + " for the app)");
    }

    // ---------------------------------------------------------------- plumbing

    private static final class Req {
        String method, path;
        final Map<String, String> q = new HashMap<>();
        Map<String, String> key;
        byte[] raw;
        String auth;

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        String k(String name) {
            String v = key.get(name);
            return v == null ? "" : v;
        }
    }

    private static final class Res {
        final int code;
        final String body;
        final Map<String, String> headers = new HashMap<>();
        byte[] bytes; // binary body (audio), sent instead of body

        Res(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.US);
            String p = ex.getRequestURI().getPath();
            for (String prefix : new String[]{"/api/v1/", "/api/v2/"}) {
                if (p.startsWith(prefix)) p = p.substring(prefix.length());
            }
            r.path = p.replaceAll("^/+|/+$", "");
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) {
                for (String part : rq.split("&")) {
                    int eq = part.indexOf('=');
                    String n = eq < 0 ? part : part.substring(0, eq);
                    String v = eq < 0 ? "" : part.substring(eq + 1);
                    r.q.put(urlDecode(n), urlDecode(v));
                }
            }
            r.key = Codec.dbKey(r.q.get("dbkey"));
            r.raw = ex.getRequestBody().readAllBytes();
            String h = ex.getRequestHeaders().getFirst("Authorization");
            r.auth = h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
            synchronized (LOCK) {
                res = route(r);
            }
        } catch (RuntimeException e) {
            res = err(500, "Server error: " + e);
        }
        byte[] out = res.bytes != null ? res.bytes : res.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(res.code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    /** Percent-decoding that keeps '+' literal (OkHttp sends a space as %20). */
    private static String urlDecode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Res json(int code, JsonElement e) {
        return new Res(code, e.toString());
    }

    private static Res ok(JsonElement e) {
        return json(200, e);
    }

    private static Res ok() {
        return new Res(200, "{}");
    }

    /** Error body in the app's ErrorResponse shape; also carries "reason" for the callers that read it. */
    private static Res err(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("errorMessage", message);
        o.addProperty("errorTimestamp", java.time.Instant.now().toString());
        o.addProperty("reason", message);
        return json(code, o);
    }

    /** {name: MJProv-encoded payload}, the form of every encoded reply. */
    private static JsonObject wrap(String name, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty(name, Codec.encode(payload.toString()));
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? null : v.toString());
        }
        return o;
    }

    private static JsonArray strings(List<String> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static String s(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = Store.str(o, k);
            if (!v.isEmpty()) return v;
        }
        return "";
    }

    private static boolean truthy(String v) {
        return v.equals("1") || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("on") || v.equalsIgnoreCase("enable");
    }

    /** Account named by the dbkey's e-mail, without proof (sign-up and store calls). */
    private static Account named(Req r) {
        return Store.find(r.k("emailadr"));
    }

    /** Account named and proven by the dbkey (chkval, password or token); null otherwise. */
    private static Account proven(Req r) {
        Account a = named(r);
        return a != null && Store.proves(a, r.key) ? a : null;
    }

    private static Account sessionAccount(Req r) {
        String id = r.auth != null ? r.auth : Store.lastSession;
        String email = id == null ? null : Store.sessions.get(id);
        return Store.find(email);
    }

    private static final Pattern LINE = Pattern.compile("v3/lines/([^/]+)");
    private static final Pattern CNAM = Pattern.compile("(?:v2/)?extensions/([^/]+)/features/cnam");
    private static final Pattern EXT_BLOCK = Pattern.compile("v2/extensions/([^/]+)/features/callblock");
    private static final Pattern FEATURES = Pattern.compile("v2/extensions/([^/]+)/features");
    private static final Pattern VOICEMAILS = Pattern.compile("v2/extensions/([^/]+)/voicemails(?:/([^/]+))?");
    private static final Pattern VM_AUDIO = Pattern.compile("voicemails/([^/]+)/([^/]+)");
    private static final Map<String, byte[]> AUDIO = new HashMap<>(); // msgId -> recording

    // ---------------------------------------------------------------- endpoints

    private Res route(Req r) {
        String m = r.method, p = r.path;
        switch (m + " " + p) {
            // SessionApi
            case "POST sessions": return createSession(r);
            case "GET users": return users(r);
            case "POST users/password": return resetPassword(r);
            case "POST devices": return registerDevice(r);
            case "DELETE sessions": return deleteSession(r);
            // AuthorizationApi / NumbersApi (sign-up, numbers, store)
            case "POST checkuser": return checkUser(r);
            case "GET generateEmailVerifyCode": return generateCode(r);
            case "POST verifyEmailCode": return verifyCode(r);
            case "GET getUSstates": return usStates();
            case "GET getAreaCodePrefix": return areaCodes(r.k("us-state"));
            case "POST getAreaCityCodes": return areaCityCodes(s(r.json(), "us-state"));
            case "POST getAreaCodePrefix": return areaCodes(s(r.json(), "us-state", "ca-province"));
            case "GET getCanadianProvinces": return provinces();
            case "GET getSignupRequirements": return ok(wrap("Response", obj("gpsLocation", 0)));
            case "GET reserveNumber":
            case "POST reserveNumber": return reserveNumber(r);
            case "POST customNumbersList": return customNumbers(r);
            case "POST vanityNumber": return vanityNumbers(r);
            case "POST assignNumber": return assignNumber(r);
            case "GET getSubscriptionsList": return ok(wrap("Response", obj("Products", Store.products(named(r)))));
            case "GET createAccount": return createAccount(r);
            case "POST validateMJWithStore": return validateStore(r);
            case "POST updatePaymentStatus": return updatePayment(r, true);
            case "POST inOutBoundsTransition": return updatePayment(r, false);
            case "GET standalone/subscription/purchase": return subscriptionPurchase(r);
            case "POST standalone/resubscribe": return resubscribe(r);
            // ProvisionService
            case "POST provision": return provision(r);
            // ApiService
            case "POST enableOrDisableSmsService": return smsOnOff(r);
            case "GET iap/nonrenew/purchase/initiate": return iapInitiate(r);
            case "GET iap/products": return iapProducts(r);
            case "GET iap/purchase": return iapPurchase(r);
            case "POST iap/nonrenew/purchase/complete": return iapComplete(r);
            // CallBlockApi / CallBlockStatusApi / CallBlockingRemoteService
            case "GET call/blocklist": return blockList(r);
            case "POST call/block": return block(r);
            case "POST call/unblock": return unblock(r);
            case "GET call/blockstatus": return blockStatus(r, false);
            case "POST call/blockstatus": return blockStatus(r, true);
            // written for the missing interfaces (see the report / README)
            case "GET netstore/calls": return netstoreGet(r, "calls");
            case "PUT netstore/calls": return netstorePut(r, "calls");
            case "GET netstore/contacts": return netstoreGet(r, "contacts");
            case "PUT netstore/contacts": return netstorePut(r, "contacts");
            case "GET callforwarding": return forwarding(r, false);
            case "POST callforwarding": return forwarding(r, true);
            case "POST e911/address": return e911Address(r);
            case "POST e911/setting": return e911Setting(r);
            case "GET voicemail/status": return vmStatus(r, 0);
            case "POST voicemail/status": return vmStatus(r, 1);
            case "POST voicemail/email": return vmStatus(r, 2);
            case "POST logs/upload": return logsUpload(r);
            case "PUT account/rate/call": return rating(r);
            case "POST chooseNewTN": return chooseNewTn(r);
            case "GET sip/configuration": return sipConfiguration(r);
            default: break;
        }
        Matcher mm;
        if ((mm = LINE.matcher(p)).matches() && m.equals("GET")) return line(mm.group(1));
        if ((mm = CNAM.matcher(p)).matches() && m.equals("PUT")) return cnam(r, mm.group(1));
        if ((mm = EXT_BLOCK.matcher(p)).matches()) return extBlock(r, mm.group(1));
        if ((mm = FEATURES.matcher(p)).matches()) return features(r, mm.group(1));
        if ((mm = VOICEMAILS.matcher(p)).matches()) return voicemails(r, mm.group(1), mm.group(2));
        if ((mm = VM_AUDIO.matcher(p)).matches() && m.equals("GET")) return voicemailAudio(mm.group(1), mm.group(2));
        if (p.startsWith("iap/notification")) return iapNotification(r);
        return err(404, "No endpoint " + m + " " + p);
    }

    // SessionApi ------------------------------------------------------------

    private Res createSession(Req r) {
        JsonObject b = r.json();
        Account a = Store.find(s(b, "email"));
        if (a == null || !s(b, "password").equals(a.password)) return err(401, "Bad login or password");
        String id = Store.hex(24);
        Store.sessions.put(id, a.email);
        Store.lastSession = id;
        return ok(obj("id_token", id, "token_type", "Bearer", "refresh_token", Store.hex(24),
                "created", System.currentTimeMillis() / 1000));
    }

    private Res users(Req r) {
        Account a = sessionAccount(r);
        if (a == null) return err(401, "Not signed in");
        String name = (a.firstName + " " + a.lastName).trim();
        return ok(obj("email", a.email.toLowerCase(Locale.US), "email_verified", true,
                "user_metadata", obj("firstName", a.firstName, "lastName", a.lastName),
                "user_id", "auth|" + a.accountId, "clientID", "callapp", "picture", "",
                "nickname", a.email.toLowerCase(Locale.US).split("@")[0], "name", name.isEmpty() ? a.email.toLowerCase(Locale.US) : name,
                "created_at", "", "updated_at", "", "customerId", String.valueOf(a.accountId),
                "did", a.did, "extension", a.extension, "sub", "auth|" + a.accountId));
    }

    private Res resetPassword(Req r) {
        if (Store.find(s(r.json(), "email")) == null) return err(404, "Unknown e-mail");
        return ok(new JsonPrimitive("Password reset e-mail sent"));
    }

    private Res registerDevice(Req r) {
        Account a = sessionAccount(r);
        if (a == null) return err(401, "Not signed in");
        JsonObject d = r.json();
        String serial = s(d, "serialNumber");
        a.devices.removeIf(x -> !serial.isEmpty() && serial.equals(Store.str(x, "serialNumber")));
        a.devices.add(d);
        return ok(obj("sipAlias", a.sipAlias, "sipToken", a.sipPassword, "cnam", a.cnam));
    }

    private Res deleteSession(Req r) {
        String id = r.auth != null ? r.auth : Store.lastSession;
        boolean removed = id != null && Store.sessions.remove(id) != null;
        if (id != null && id.equals(Store.lastSession)) Store.lastSession = null;
        return ok(obj("Removed", removed ? 1 : 0));
    }

    // Sign-up ----------------------------------------------------------------

    private Res checkUser(Req r) {
        String email = r.k("emailadr");
        if (email.isEmpty()) return err(400, "emailadr missing");
        boolean exists = Store.find(email) != null;
        return ok(obj("status", exists ? 1 : 0, "geofenced", false,
                "message", exists ? "An account with this e-mail address already exists" : "",
                "TermsOfServiceUrl", "https://www.callservice.example/terms"));
    }

    private Res generateCode(Req r) {
        String email = r.k("emailadr").toUpperCase(Locale.US);
        if (email.isEmpty()) return err(400, "emailadr missing");
        Store.Code c = new Store.Code();
        c.code = String.format(Locale.US, "%06d", Store.random.nextInt(1_000_000));
        Store.codes.put(email, c);
        return ok(wrap("response", obj("validityInSeconds", 600, "waitBeforeRetryInSeconds", 30,
                "maxRetriesPerEmail", 5, "maxEmails", 5, "responseType", 0, "verificationEnabled", true)));
    }

    private Res verifyCode(Req r) {
        Store.Code c = Store.codes.get(r.k("emailadr").toUpperCase(Locale.US));
        int type;
        if (c == null) type = 2;                              // no code was sent
        else if (c.attempts >= 5 && !c.verified) type = 3;    // too many attempts
        else {
            c.attempts++;
            if (c.code.equals(r.k("verificationCode").trim())) c.verified = true;
            type = c.verified ? 0 : 1;                        // 0 verified, 1 wrong code
        }
        return ok(wrap("Response", obj("verified", type == 0, "responseType", type)));
    }

    private Res usStates() {
        JsonArray a = new JsonArray();
        for (String[] st : Store.STATES) a.add(obj("state", st[1], "key", st[0]));
        return ok(obj("us-states", a));
    }

    private Res provinces() {
        JsonArray a = new JsonArray();
        for (String[] st : Store.PROVINCES) a.add(obj("province", st[1], "key", st[0]));
        return ok(obj("ca-provinces", a));
    }

    private Res areaCodes(String state) {
        JsonArray a = new JsonArray();
        Store.AREA_CODES.forEach((st, codes) -> {
            if (state == null || state.isEmpty() || st.equalsIgnoreCase(state)) {
                for (String c : codes) a.add(obj("code", c, "prefix", strings(List.of(Store.PREFIXES))));
            }
        });
        return ok(obj("area-code-prefix", a));
    }

    /** The premium picker's areas of a state, each with its cities: cityCode "<prefix> <city>", block area + prefix. */
    private Res areaCityCodes(String state) {
        JsonArray a = new JsonArray();
        for (String code : Store.AREA_CODES.getOrDefault(state.toUpperCase(Locale.US), new String[0])) {
            JsonArray cities = new JsonArray();
            for (String p : Store.PREFIXES) {
                cities.add(obj("cityCode", p + " " + Store.CITIES.get(code), "displayCity", Store.CITIES.get(code), "block", code + p));
            }
            a.add(obj("area", code, "city", cities));
        }
        return ok(obj("area-city-codes", a));
    }

    private Res reserveNumber(Req r) {
        String email = r.k("emailadr").toUpperCase(Locale.US);
        if (email.isEmpty()) return err(400, "emailadr missing");
        String state = r.k("us-state"), area = r.k("area-code"), prefix = r.k("prefix"), wanted = r.k("phoneNumber");
        List<String> free = wanted.isEmpty() ? Store.freeNumbers(state, area, prefix, null, 1)     // a premium pick names its number
                : Store.taken.contains(wanted) && !wanted.equals(Store.reserved.get(email)) ? List.of() : List.of(wanted);
        String n = free.isEmpty() ? null : free.get(0);
        if (n == null) return err(404, "No number available");
        String old = Store.reserved.put(email, n);
        if (old != null) Store.taken.remove(old);
        Store.taken.add(n);
        return ok(wrap("response", obj("phone-number", n)));
    }

    /** Pages count from 1 (the app asks for page end/5), ten numbers a page; block = area code + prefix. */
    private Res customNumbers(Req r) {
        JsonObject b = r.json();
        int page = Math.max(1, b.has("pageNumber") ? b.get("pageNumber").getAsInt() : 1);
        String block = s(b, "block");
        String area = block.length() >= 3 ? block.substring(0, 3) : null, prefix = block.length() >= 6 ? block.substring(3, 6) : null;
        List<String> all = Store.freeNumbers(s(b, "state"), area, prefix, null, page * 10);
        return ok(wrap("response", obj("custom-numbers", strings(all.subList(Math.min(all.size(), (page - 1) * 10), all.size())))));
    }

    /** Paged as customNumbers. */
    private Res vanityNumbers(Req r) {
        JsonObject b = r.json();
        int page = Math.max(1, b.has("pageNumber") ? b.get("pageNumber").getAsInt() : 1);
        StringBuilder digits = new StringBuilder();
        for (char ch : s(b, "searchString").toUpperCase(Locale.US).toCharArray()) {
            if (Character.isDigit(ch)) digits.append(ch);
            else if (ch >= 'A' && ch <= 'Z') digits.append("22233344455566677778889999".charAt(ch - 'A'));
        }
        List<String> all = Store.freeNumbers(s(b, "state"), s(b, "area"), null, digits.toString(), page * 10);
        return ok(wrap("response", obj("vanity-numbers", strings(all.subList(Math.min(all.size(), (page - 1) * 10), all.size())))));
    }

    private Res assignNumber(Req r) {
        Account a = named(r);
        if (a == null) return err(404, "Unknown account");
        String n = s(r.json(), "phoneNumber");
        if (n.isEmpty()) return err(400, "phoneNumber missing");
        boolean mine = n.equals(a.did) || n.equals(Store.reserved.get(a.email));
        if (Store.taken.contains(n) && !mine) return err(409, "Number not available");
        Store.assignNumber(a, n);
        return ok();
    }

    private Res createAccount(Req r) {
        String email = r.k("emailadr");
        if (email.isEmpty() || r.k("password").isEmpty()) return err(400, "emailadr and password required");
        Account a = Store.find(email);
        int status;
        if (a != null) status = 1;                                           // already exists
        else {
            Store.Code c = Store.codes.get(email.toUpperCase(Locale.US));
            if (c != null && !c.verified) status = 2;                        // e-mail not verified
            else {
                a = Store.create(email, r.k("password"), r.k("firstname"), r.k("lastname"));
                if (Store.reserved.containsKey(a.email)) Store.assignNumber(a, null);
                status = 0;
            }
        }
        return ok(wrap("Response", obj("accountId", a == null ? "" : String.valueOf(a.accountId),
                "status", status, "Products", Store.products(a))));
    }

    private static final Map<String, String> RECEIPTS = new HashMap<>(); // receipt -> e-mail

    private Res validateStore(Req r) {
        String email = r.k("emailadr").toUpperCase(Locale.US);
        JsonObject b = r.json();
        List<String> receipts = new ArrayList<>();
        if (b.has("Receipt") && b.get("Receipt").isJsonArray()) b.getAsJsonArray("Receipt").forEach(e -> receipts.add(e.getAsString()));
        if (receipts.isEmpty()) return ok(obj("allowed", false, "reason", 2, "geofenced", false, "message", "No receipt"));
        for (String rc : receipts) {
            String owner = RECEIPTS.get(rc);
            if (owner != null && !owner.equals(email)) {
                return ok(obj("allowed", false, "reason", 1, "geofenced", false, "message", "Receipt belongs to another account"));
            }
        }
        receipts.forEach(rc -> RECEIPTS.put(rc, email));
        Account a = Store.find(email);
        if (a != null) receipts.stream().filter(rc -> !a.receipts.contains(rc)).forEach(a.receipts::add);
        return ok(obj("allowed", true, "geofenced", false, "message", ""));
    }

    private Res updatePayment(Req r, boolean encodedReply) {
        Account a = named(r);
        if (a == null) return err(404, "Unknown account");
        JsonObject b = r.json();
        a.payment = b;
        a.paid = true;
        String product = s(b, "ProductID");
        if (product.isEmpty()) product = r.k("productCodeID");
        if (!product.isEmpty()) a.productId = product;
        String receipt = s(b, "Receipt");
        if (!receipt.isEmpty() && !a.receipts.contains(receipt)) a.receipts.add(receipt);
        if (a.did.isEmpty() && !r.k("phoneNumber").isEmpty()) Store.assignNumber(a, r.k("phoneNumber"));
        if (!encodedReply) return ok();
        return ok(wrap("Response", obj("IsAutoRenewSubscription", true,
                "ProvisioningPollingInterval", 5, "MaxProvisioningPollingTime", 120)));
    }

    private Res subscriptionPurchase(Req r) {
        Account a = named(r);
        if (a == null) return err(404, "Unknown account");
        String product = a.productId;            // the stored product, unless productcode_id names a plan
        for (JsonElement e : Store.products(a)) {
            JsonObject p = e.getAsJsonObject();
            if (List.of(s(p, "mj_product_code_id"), s(p, "ProductID")).contains(r.k("productcode_id"))) product = s(p, "ProductID");
        }
        JsonObject details = obj("ProductID", product, "PurchaseID", a.payment == null ? "" : s(a.payment, "PurchaseID"),
                "Price", product.contains("premium") ? 149.99 : 9.99);
        String enc = Codec.encode(obj("PurchaseDetails", details).toString());
        return ok(obj("Response", enc, "purchaseData", enc));
    }

    private Res resubscribe(Req r) {
        Account a = proven(r) != null ? proven(r) : named(r);
        if (a == null) return err(404, "Unknown account");
        a.paid = true;
        String receipt = s(r.json(), "Receipt", "receipt");
        if (!receipt.isEmpty() && !a.receipts.contains(receipt)) a.receipts.add(receipt);
        return ok();
    }

    // Provisioning -------------------------------------------------------------

    private Res provision(Req r) {
        Account a = named(r);
        if (a == null || !Store.proves(a, r.key)) return err(420, "Wrong login or password");
        if (a.did.isEmpty()) Store.assignNumber(a, null);
        a.provisions++;
        String machine = r.k("osmachinename");
        if (!machine.isEmpty()) {
            a.devices.removeIf(d -> machine.equals(Store.str(d, "info")));
            a.devices.add(obj("info", machine, "serialNumber", r.k("uuid"), "type", 2));
        }
        String identity = r.k("identity");
        if (a.numbers.contains(identity)) { a.did = identity; a.numberPicked = true; }
        boolean choose = a.numbers.size() > 1 && !a.numberPicked;   // several numbers, none picked yet
        JsonObject body = wrap("response", choose ? Store.numberChoices(a, machine) : Store.provisioning(a, baseUrl));
        body.addProperty("accountid", a.accountId);
        body.addProperty("subscriptionid", a.subscriptionId);
        body.addProperty("actionType", 0);
        body.addProperty("message", "");
        body.add("numberSelectionType", new JsonArray());
        Res res = json(choose ? 202 : 200, body);
        res.headers.put("x-mjds-eventid", Store.hex(8));
        return res;
    }

    private Res sipConfiguration(Req r) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        return ok(Store.provisioning(a, baseUrl).getAsJsonObject("SIP"));
    }

    // ApiService ---------------------------------------------------------------

    private Res smsOnOff(Req r) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        String v = r.k("smsenabled");
        if (v.isEmpty()) return err(400, "smsenabled missing");
        a.smsEnabled = truthy(v) ? 1 : 0;
        return ok();
    }

    private static JsonArray iapProductList() {
        JsonArray products = new JsonArray();
        products.add(obj("ProductID", "callapp.intl.minutes.10", "DisplayName", "10 International Minutes", "Category", "minutes", "Price", 1.99));
        products.add(obj("ProductID", "callapp.intl.minutes.60", "DisplayName", "60 International Minutes", "Category", "minutes", "Price", 9.99));
        return products;
    }

    private Res iapProducts(Req r) {
        String enc = Codec.encode(obj("Products", iapProductList()).toString());
        return ok(obj("Response", enc, "purchaseData", enc));
    }

    /** Controls.PurchaseProduct: a purchase id for the product of iapProducts the dbkey names (product_id). */
    private Res iapPurchase(Req r) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        for (JsonElement e : iapProductList()) {
            JsonObject p = e.getAsJsonObject();
            if (!r.k("product_id").equals(Store.str(p, "ProductID"))) continue;
            JsonObject details = obj("ProductID", Store.str(p, "ProductID"), "PurchaseID", "PUR-" + Store.hex(6), "Price", p.get("Price"));
            return ok(obj("purchaseData", Codec.encode(obj("PurchaseDetails", details).toString())));
        }
        return err(404, "No such product");
    }

    private Res iapInitiate(Req r) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        JsonObject n = obj("ProductID", a.smsProductId, "PurchaseID", "PUR-" + Store.hex(6), "Price", 4.99);
        a.iapNotices.add(n);
        JsonArray products = new JsonArray();
        products.add(n.deepCopy());
        JsonObject body = wrap("Response", obj("Products", products));
        body.addProperty("purchaseData", Codec.encode(obj("PurchaseDetails", n).toString()));
        return ok(body);
    }

    private Res iapComplete(Req r) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        String pid = s(r.json(), "PurchaseID");
        for (Iterator<JsonObject> it = a.iapNotices.iterator(); it.hasNext(); ) {
            JsonObject n = it.next();
            if (pid.equals(Store.str(n, "PurchaseID"))) {
                it.remove();
                a.smsEnabled = 1;
                a.iapResults.add(r.json());
                return ok(wrap("Response", obj("PurchaseDetails", n)));
            }
        }
        return err(404, "No such purchase");
    }

    /** NotificationApi (@Url under the IAP baseURL the provisioning hands out). */
    private Res iapNotification(Req r) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        switch (r.method) {
            case "GET": {
                JsonArray list = new JsonArray();
                a.iapNotices.forEach(n -> list.add(n.deepCopy()));
                JsonObject body = wrap("Response", obj("Products", list));
                body.addProperty("purchaseData", Codec.encode(obj("Products", list).toString()));
                return ok(body);
            }
            case "PUT": {
                a.iapResults.add(r.json());
                return ok(obj("Result", "stored", "count", a.iapResults.size()));
            }
            case "POST": {
                String pid = s(r.json(), "PurchaseID");
                boolean removed = a.iapNotices.removeIf(n -> pid.equals(Store.str(n, "PurchaseID")));
                return removed ? ok() : err(404, "No such purchase");
            }
            default:
                return err(405, "Method not allowed");
        }
    }

    // Lines --------------------------------------------------------------------

    private Res line(String did) {
        Account a = Store.byDid(did);
        if (a == null) return err(404, "Unknown line " + did);
        return ok(obj("did", a.did, "cnam", a.cnam, "extension", a.extension, "info", "", "faxEmailAddress", "",
                "type", 1, "portedType", 0, "sharedCount", 0, "smbRoutingPresent", false, "PID", String.valueOf(a.accountId)));
    }

    private Res cnam(Req r, String ext) {
        Account a = Store.byExtension(ext);
        if (a == null) return err(404, "Unknown extension " + ext);
        String name = s(r.json(), "cnam");
        if (name.length() > 15) return err(400, "CNAM longer than 15 characters");
        a.cnam = name;
        return ok(obj("cnam", a.cnam, "did", a.did, "faxEmailAddress", "", "info", "", "portedType", 0,
                "primaryDid", a.did, "type", 1));
    }

    // Call blocking --------------------------------------------------------------

    private Res blockList(Req r) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        JsonArray list = new JsonArray();
        a.blockList.forEach(b -> list.add(b.deepCopy()));
        return ok(wrap("Response", obj("blockList", list, "anonymousCallBlock", a.blockList.stream().anyMatch(b -> "ANONYMOUS".equals(Store.str(b, "number"))),
                "maxBlockCount", 100, "currentBlockCount", a.blockList.size())));
    }

    private Res block(Req r) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        String n = r.k("blockcpn");
        if (n.isEmpty()) return err(400, "blockcpn missing");
        if (a.blockList.size() >= 100) return err(452, "Block list full"); // the app reads 452 as "block list full"
        a.blockList.removeIf(b -> n.equals(Store.str(b, "number")));
        a.blockList.add(obj("number", n, "description", r.k("blockcpn_desc")));
        return ok();
    }

    private Res unblock(Req r) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        String n = r.k("unblockcpn");
        return a.blockList.removeIf(b -> n.equals(Store.str(b, "number"))) ? ok() : err(404, "Number not blocked");
    }

    private Res blockStatus(Req r, boolean set) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        if (!set) return ok(obj("callBlockEnabled", a.callBlockEnabled));
        String v = r.k("block_enable");
        if (v.isEmpty() || v.equals("-1")) return err(400, "block_enable missing");
        a.callBlockEnabled = truthy(v);
        return ok();
    }

    private Res extBlock(Req r, String ext) {
        Account a = Store.byExtension(ext);
        if (a == null) return err(404, "Unknown extension " + ext);
        JsonObject b = r.json();
        switch (r.method) {
            case "GET": {
                JsonArray list = new JsonArray();
                a.extBlock.forEach((n, o) -> list.add(obj("number", n, "option", o)));
                return ok(obj("blockNumberList", list));
            }
            case "PUT":
                if (s(b, "number").isEmpty()) return err(400, "number missing");
                a.extBlock.put(s(b, "number"), s(b, "option"));
                return ok();
            case "DELETE":
                return a.extBlock.remove(s(b, "number")) != null ? ok() : err(404, "Number not blocked");
            default:
                return err(405, "Method not allowed");
        }
    }

    // Features, forwarding, E911 ---------------------------------------------------

    private Res features(Req r, String ext) {
        Account a = Store.byExtension(ext);
        if (a == null) return err(404, "Unknown extension " + ext);
        if (r.method.equals("PUT") || r.method.equals("POST")) {
            r.json().entrySet().forEach(e -> a.features.add(e.getKey(), e.getValue()));
        } else if (!r.method.equals("GET")) {
            return err(405, "Method not allowed");
        }
        JsonObject f = obj("cfaNumber", "", "cfnaNumber", "", "cfbNumber", "", "cfaActive", false, "cfbActive", false,
                "cfnaActive", false, "dndActive", false, "dndScheduleActive", false, "dndEndTime", "", "dndStartTime", "",
                "vmActive", a.vmStatus, "sharedLineActive", false, "followMeActive", false, "followMeType", 0,
                "followMeList", new JsonArray(), "followMeListEnhanced", new JsonArray());
        a.features.entrySet().forEach(e -> f.add(e.getKey(), e.getValue()));
        return ok(f);
    }

    private Res forwarding(Req r, boolean set) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        if (set) {
            JsonObject b = r.json();
            boolean on = b.has("callForwardStatus") && b.get("callForwardStatus").getAsBoolean();
            String n = s(b, "callForwardNumber");
            if (on && n.isEmpty()) return err(400, "callForwardNumber missing");
            a.forwardStatus = on;
            a.forwardNumber = n;
            return ok();
        }
        return ok(obj("callForwardStatus", a.forwardStatus, "callForwardNumber", a.forwardNumber, "allowCallForwarding", true));
    }

    private Res e911Address(Req r) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        String street = r.k("street_address"), city = r.k("city"), zip = r.k("zipcode");
        if (street.isEmpty() || city.isEmpty() || zip.isEmpty()) {
            return json(413, obj("reason", "The address could not be validated: street, city and zip code are required"));
        }
        a.e911Address = obj("FirstName", r.key.getOrDefault("first_name", r.k("firstname")),
                "LastName", r.key.getOrDefault("last_name", r.k("lastname")), "StreetAddress", street, "City", city,
                "State", r.k("state"), "Country", r.k("country").isEmpty() ? "US" : r.k("country"), "Zipcode", zip);
        return ok();
    }

    private Res e911Setting(Req r) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        a.e911From = r.k("e911_from_option");
        a.e911To = r.k("e911_to_option");
        return ok();
    }

    // Voicemail -------------------------------------------------------------------

    private Res voicemails(Req r, String ext, String id) {
        Account a = Store.byExtension(ext);
        if (a == null) return err(404, "Unknown extension " + ext);
        if (id == null && r.method.equals("GET")) {
            JsonArray list = new JsonArray();
            a.voicemails.forEach(v -> list.add(v.deepCopy()));
            return ok(list);
        }
        if (id != null && (r.method.equals("PUT") || r.method.equals("POST"))) {
            for (JsonObject v : a.voicemails) {
                if (id.equals(Store.str(v, "msgId"))) {
                    v.addProperty("enabled", true);
                    return ok(v);
                }
            }
            return err(404, "No voicemail " + id);
        }
        if (id != null && r.method.equals("DELETE")) {
            return a.voicemails.removeIf(v -> id.equals(Store.str(v, "msgId"))) ? ok() : err(404, "No voicemail " + id);
        }
        return err(405, "Method not allowed");
    }

    /** The playback URL (api/v1/voicemails/{ext}/{msgId}): the recording's bytes; fetching it marks it heard. */
    private Res voicemailAudio(String ext, String id) {
        Account a = Store.byExtension(ext);
        if (a == null) return err(404, "Unknown extension " + ext);
        for (JsonObject v : a.voicemails) {
            if (id.equals(Store.str(v, "msgId")) && AUDIO.containsKey(id)) {
                v.addProperty("enabled", true);
                Res res = new Res(200, "");
                res.bytes = AUDIO.get(id);
                res.headers.put("Content-Type", "audio/wav");
                return res;
            }
        }
        return err(404, "No voicemail " + id);
    }

    /** what: 0 read status, 1 set vmstatus/vmtimer, 2 set vmemailstatus/vmemail. */
    private Res vmStatus(Req r, int what) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        if (what == 1) {
            if (!r.k("vmstatus").isEmpty()) a.vmStatus = truthy(r.k("vmstatus"));
            if (!r.k("vmtimer").isEmpty()) a.vmTimer = r.k("vmtimer");
            return ok();
        }
        if (what == 2) {
            if (!r.k("vmemailstatus").isEmpty()) a.vmEmailStatus = truthy(r.k("vmemailstatus"));
            if (!r.k("vmemail").isEmpty()) a.vmEmail = r.k("vmemail");
            return ok();
        }
        return ok(obj("voicemailStatus", a.vmStatus, "voicemailTimer", a.vmTimer,
                "voicemailTimerOptions", strings(List.of("10", "20", "30", "40")),
                "voicemailEmailStatus", a.vmEmailStatus, "voicemailEmail", a.vmEmail, "allowVoicemailEmail", true,
                "voicemailEmailOptions", strings(List.of("attach", "notify"))));
    }

    // Netstore (call logs, contacts), logs, rating, new number -------------------

    private Res netstoreGet(Req r, String kind) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        boolean calls = kind.equals("calls");
        return ok(obj(kind, obj("data", calls ? a.callsData : a.contactsData, "dataver", calls ? a.callsVersion : a.contactsVersion)));
    }

    private Res netstorePut(Req r, String kind) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        JsonObject b = r.json();
        if (!b.has(kind) || !b.get(kind).isJsonObject()) return err(400, kind + " missing");
        JsonObject d = b.getAsJsonObject(kind);
        int ver = d.has("dataver") ? d.get("dataver").getAsInt() : 0;
        boolean calls = kind.equals("calls");
        int have = calls ? a.callsVersion : a.contactsVersion;
        if (ver <= have) return err(455, "Version " + ver + " is not newer than " + have);
        if (calls) {
            a.callsVersion = ver;
            a.callsData = s(d, "data");
        } else {
            a.contactsVersion = ver;
            a.contactsData = s(d, "data");
        }
        return ok(obj(kind, obj("dataver", ver)));
    }

    private Res logsUpload(Req r) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        if (r.raw.length == 0) return err(400, "Empty log file");
        a.logUploads.add(r.raw.length);
        return ok(obj("received", r.raw.length, "uploads", a.logUploads.size()));
    }

    private Res rating(Req r) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        a.ratings.add(r.json());
        return ok();
    }

    private Res chooseNewTn(Req r) {
        Account a = proven(r);
        if (a == null) return err(401, "Authentication error");
        String n = r.k("phoneNumber");
        if (n.isEmpty()) return err(400, "phoneNumber missing");
        if (Store.taken.contains(n) && !n.equals(a.did) && !n.equals(Store.reserved.get(a.email))) {
            return err(409, "Number not available");
        }
        String receipt = s(r.json(), "Receipt");
        if (!receipt.isEmpty() && !a.receipts.contains(receipt)) a.receipts.add(receipt);
        Store.assignNumber(a, n);
        return ok();
    }
}
