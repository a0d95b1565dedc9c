// Stand-in server's state and answers: devices, users, coupons, VIP, sign and draw records, seeded from a data file.
package com.calnotia.chargingshow.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Users are found by token, else by the device's Android ID; a new device gets a new user. Every
 * answer is built from this state and the seed file (update info, ads, wheel items, sign rewards,
 * global config, seeded users).
 */
final class StubState {
    /** Called without the protocol headers (the app's API sends none for it). */
    static final Set<String> OPEN_PATHS = Set.of("/cdx/animation/config");

    private static final Set<String> USER_PATHS = Set.of("/auth/android/referrer",
            "/cdx/sign/state/v2", "/cdx/ad/list", "/cdx/ad/action", "/cdx/cdx-big-turntable/items",
            "/cdx/cdx-big-turntable/reward", "/cdx/sign", "/cdx/sign/reward", "/cdx/sign/state");

    static final class User {
        int uid;
        String token;
        String inviteCode;
        int status;
        int couponNum;
        boolean vip;
        boolean sVip;
        /** The epoch day (UTC) the user's VIP ends on: days left count to it, none once it has come. */
        long vipEnd;
        boolean isNoAd;
        String country;
        String userName;
        String avatar;
        String referrer;
        int signedDays;
        long lastSignDay = Long.MIN_VALUE;
        int drawsToday;
        long drawDay = Long.MIN_VALUE;

        int vipLeftTime() {
            return (int) Math.max(0, vipEnd - LocalDate.now(ZoneOffset.UTC).toEpochDay());
        }

        boolean isVip() {
            return vip && vipLeftTime() > 0;
        }

        boolean isSVip() {
            return sVip && vipLeftTime() > 0;
        }
    }

    private final JsonObject seed;
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byDevice = new HashMap<>();
    private final Map<String, Integer> adActions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final List<StubArea> areas = new ArrayList<>();
    private int nextUid;
    private String baseUrl = "";

    private StubState(JsonObject seed) {
        this.seed = seed;
        nextUid = seed.get("firstUid").getAsInt();
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject data = element.getAsJsonObject();
            User user = new User();
            user.uid = data.get("uid").getAsInt();
            user.token = data.get("token").getAsString();
            user.inviteCode = data.get("inviteCode").getAsString();
            user.couponNum = data.get("couponNum").getAsInt();
            user.vip = data.get("vip").getAsBoolean();
            user.sVip = data.get("sVip").getAsBoolean();
            user.vipEnd = LocalDate.now(ZoneOffset.UTC).toEpochDay() + data.get("vipLeftTime").getAsInt();
            user.isNoAd = data.get("isNoAd").getAsBoolean();
            user.country = data.get("country").getAsString();
            byToken.put(user.token, user);
            byDevice.put(data.get("androidId").getAsString(), user);
            nextUid = Math.max(nextUid, user.uid + 1);
        }
    }

    static StubState load(String dataFile) throws IOException {
        Path seedFile = Path.of(dataFile);
        StubState state = new StubState(JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject());
        state.areas.add(new AnimationArea(state, seedFile));
        state.areas.add(new ChargingWallpaperArea(state, seedFile));
        state.areas.add(new WallpaperArea(state, seedFile));
        state.areas.add(new WidgetArea(state, seedFile));
        state.areas.add(new AccountArea(state, seedFile));
        state.areas.add(new AdArea(state, seedFile));
        return state;
    }

    String aesKey() {
        return seed.get("aesKey").getAsString();
    }

    String packageName() {
        return seed.get("packageName").getAsString();
    }

    /** Seed URLs written as {base}... point at this server. */
    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    String baseUrl() {
        return baseUrl;
    }

    /** A file under /files/ that an area serves, or null. */
    synchronized byte[] file(String path) throws IOException {
        for (StubArea area : areas) {
            byte[] bytes = area.file(path);
            if (bytes != null) return bytes;
        }
        return null;
    }

    synchronized int adActions(String adId, int operateType) {
        return adActions.getOrDefault(adId + "/" + operateType, 0);
    }

    synchronized User userByToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    synchronized List<Integer> knownUids() {
        List<Integer> uids = new ArrayList<>();
        for (User user : byToken.values()) uids.add(user.uid);
        return uids;
    }

    /** The reply for path, or null for a path this server does not serve. */
    synchronized JsonObject answer(String path, User user, String version, JsonObject params) {
        if (path.equals("/cdx/animation/config")) {
            return ok(object("config", seed.get("globalConfig")));
        }
        if (path.equals("/auth/android/device")) {
            return ok(authDevice(user, version, params));
        }
        if (!USER_PATHS.contains(path)) {
            for (StubArea area : areas) {
                JsonObject reply = area.answer(path, user, params);
                if (reply != null) return reply;
            }
            return null;
        }
        if (user == null) return fail(401, "token invalid");
        long today = LocalDate.now(ZoneOffset.UTC).toEpochDay();
        switch (path) {
            case "/auth/android/referrer":
                user.referrer = text(params, "callbackData");
                return ok(null);
            case "/cdx/sign/state/v2":
                return ok(signState(user, today));
            case "/cdx/sign/state": {
                JsonObject state = new JsonObject();
                state.addProperty("signFlag", user.lastSignDay == today);
                return ok(state);
            }
            case "/cdx/sign":
            case "/cdx/sign/reward":
                return sign(user, today);
            case "/cdx/ad/list": {
                JsonElement ads = seed.getAsJsonObject("ads").get(text(params, "tagId"));
                return ok(object("ads", ads == null ? new JsonArray() : withBase(ads)));
            }
            case "/cdx/ad/action":
                adActions.merge(text(params, "adId") + "/" + text(params, "operateType"), 1, Integer::sum);
                return ok(null);
            case "/cdx/cdx-big-turntable/items":
                return ok(turntable(user, today));
            default:
                return drawReward(user, today);
        }
    }

    private JsonObject authDevice(User user, String version, JsonObject params) {
        JsonObject device = params.has("device") ? params.getAsJsonObject("device") : new JsonObject();
        String androidId = text(device, "androidId");
        if (user == null && androidId != null) user = byDevice.get(androidId);
        if (user == null) user = newUser(text(device, "country"));
        if (androidId != null) byDevice.put(androidId, user);

        JsonObject update = seed.getAsJsonObject("update");
        boolean hasUpdate = version != null && !version.isEmpty()
                && compareVersions(version, update.get("latestVersion").getAsString()) < 0;
        boolean force = hasUpdate && compareVersions(version, update.get("minVersion").getAsString()) < 0;

        JsonObject reply = new JsonObject();
        reply.add("user", userJson(user));
        reply.addProperty("hasUpdate", hasUpdate);
        reply.addProperty("force", force);
        reply.addProperty("updateUrl", update.get("url").getAsString());
        reply.addProperty("adClickDuration", seed.get("adClickDuration").getAsInt());
        reply.addProperty("reviewMode", version != null && seed.getAsJsonArray("reviewVersions").contains(new JsonPrimitive(version)));
        reply.addProperty("preEnabled", seed.get("preEnabled").getAsBoolean());
        return reply;
    }

    private User newUser(String country) {
        JsonObject defaults = seed.getAsJsonObject("newUser");
        User user = new User();
        user.uid = nextUid++;
        do {
            user.token = randomText("0123456789abcdef", 32);
        } while (byToken.containsKey(user.token));
        user.inviteCode = randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        user.couponNum = defaults.get("couponNum").getAsInt();
        user.country = country;
        byToken.put(user.token, user);
        return user;
    }

    synchronized User userByInviteCode(String code) {
        for (User user : byToken.values()) {
            if (user.inviteCode.equalsIgnoreCase(code)) return user;
        }
        return null;
    }

    JsonObject userJson(User user) {
        JsonObject defaults = seed.getAsJsonObject("newUser");
        JsonObject json = new JsonObject();
        json.addProperty("uid", user.uid);
        json.addProperty("token", user.token);
        json.addProperty("status", user.status);
        json.addProperty("couponNum", user.couponNum);
        json.addProperty("inviteCode", user.inviteCode);
        json.addProperty("vip", user.isVip());
        json.addProperty("sVip", user.isSVip());
        json.addProperty("vipLeftTime", user.vipLeftTime());
        json.addProperty("isNoAd", user.isNoAd);
        json.addProperty("country", user.country);
        json.addProperty("inviteReward", defaults.get("inviteReward").getAsInt());
        json.addProperty("inputReward", defaults.get("inputReward").getAsInt());
        json.addProperty("userName", user.userName);
        json.addProperty("avatar", user.avatar);
        return json;
    }

    /** Seven days of rewards; a missed day or a finished week starts the row again. */
    private JsonObject signState(User user, long today) {
        JsonArray golds = seed.getAsJsonArray("signGolds");
        int signed = user.lastSignDay >= today - 1 ? user.signedDays : 0;
        if (signed >= golds.size() && user.lastSignDay < today) signed = 0;
        JsonArray items = new JsonArray();
        for (int i = 0; i < golds.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("day", i + 1);
            item.addProperty("gold", golds.get(i).getAsInt());
            item.addProperty("status", i < signed ? 1 : 0);
            items.add(item);
        }
        JsonObject state = new JsonObject();
        state.addProperty("canSign", user.lastSignDay != today);
        state.add("item", items);
        return state;
    }

    /** Signs today: the next day of the row gives its coupons; once a day. */
    private JsonObject sign(User user, long today) {
        if (user.lastSignDay == today) return fail(0, "already signed today");
        JsonArray golds = seed.getAsJsonArray("signGolds");
        int signed = user.lastSignDay == today - 1 && user.signedDays < golds.size() ? user.signedDays : 0;
        user.couponNum += golds.get(signed).getAsInt();
        user.signedDays = signed + 1;
        user.lastSignDay = today;
        return ok(object("couponNum", new JsonPrimitive(user.couponNum)));
    }

    /** count draws a day; num of them made today. */
    private JsonObject turntable(User user, long today) {
        if (user.drawDay != today) {
            user.drawDay = today;
            user.drawsToday = 0;
        }
        JsonObject wheel = seed.getAsJsonObject("turntable");
        JsonObject info = new JsonObject();
        info.addProperty("count", wheel.get("count").getAsInt());
        info.addProperty("num", user.drawsToday);
        JsonArray items = new JsonArray();
        for (JsonElement element : wheel.getAsJsonArray("items")) {
            JsonObject item = new JsonObject();
            item.add("itemId", element.getAsJsonObject().get("itemId"));
            item.add("gold", element.getAsJsonObject().get("gold"));
            items.add(item);
        }
        info.add("items", items);
        return info;
    }

    /** Draws one item by weight and adds its coupons; couponNum is the new total. */
    private JsonObject drawReward(User user, long today) {
        JsonObject wheel = seed.getAsJsonObject("turntable");
        turntable(user, today);
        if (user.drawsToday >= wheel.get("count").getAsInt()) return fail(0, "no draws left today");
        JsonArray items = wheel.getAsJsonArray("items");
        int total = 0;
        for (JsonElement item : items) total += item.getAsJsonObject().get("weight").getAsInt();
        int pick = random.nextInt(total);
        JsonObject won = null;
        for (JsonElement item : items) {
            won = item.getAsJsonObject();
            pick -= won.get("weight").getAsInt();
            if (pick < 0) break;
        }
        user.couponNum += won.get("gold").getAsInt();
        user.drawsToday++;
        JsonObject reward = new JsonObject();
        reward.addProperty("couponNum", user.couponNum);
        reward.add("itemId", won.get("itemId"));
        reward.addProperty("currentNum", user.drawsToday);
        return ok(reward);
    }

    JsonElement withBase(JsonElement element) {
        return JsonParser.parseString(element.toString().replace("{base}", baseUrl));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0, q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) end++;
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }

    private String randomText(String alphabet, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return text.toString();
    }

    static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static JsonObject object(String name, JsonElement value) {
        JsonObject json = new JsonObject();
        json.add(name, value);
        return json;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("message", "success");
        if (data != null) reply.add("data", data);
        return reply;
    }

    static JsonObject fail(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }
}
