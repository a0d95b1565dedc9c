// Stand-in server: account, coupons and VIP: sign-in, products, purchases, sign days, invites.
package com.calnotia.chargingshow.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Google accounts are bound to users; a purchase is verified only when its token was reported paid
 * (by {@link #markPaid}, as Play would) for that product, and only once, and a VIP product moves
 * the end date of the user's VIP on by its days (StubState.User); reward videos give coupons
 * up to a daily cap; an invite code may be entered once, not one's own, and rewards both users.
 */
public final class AccountArea extends StubArea {
    /** Purchase tokens paid for, each with its product id: only a test's own call adds one. */
    private static final Map<String, String> PAID = new HashMap<>();

    private final Map<String, StubState.User> byAccount = new HashMap<>();
    private final Set<String> verifiedTokens = new HashSet<>();
    private final Map<Integer, Integer> videosToday = new HashMap<>();
    private final Map<Integer, Long> videoDay = new HashMap<>();
    private final Map<Integer, String> enteredCode = new HashMap<>();
    private final Map<Integer, Integer> inviteCount = new HashMap<>();

    AccountArea(StubState state, Path seedFile) throws IOException {
        super(state, seedFile, "account");
        synchronized (PAID) {
            PAID.clear();
        }
    }

    /** As Play's servers would know: the purchase with this token was paid for productId. */
    public static void markPaid(String purchaseToken, String productId) {
        synchronized (PAID) {
            PAID.put(purchaseToken, productId);
        }
    }

    @Override
    JsonObject answer(String path, StubState.User user, JsonObject params) {
        switch (path) {
            case "/auth/android/login": case "/cdx/vip/store/products": case "/payment/transaction/verify":
            case "/cdx/store/product/item": case "/cdx/store/ad/video": case "/cdx/store/adReward":
            case "/cdx/invite/validation": case "/cdx/invite/info": case "/cdx/invite/input/status":
                break;
            default:
                return null;
        }
        if (user == null) return StubState.fail(401, "token invalid");
        long today = LocalDate.now(ZoneOffset.UTC).toEpochDay();
        switch (path) {
            case "/auth/android/login":
                return StubState.ok(StubState.object("userInfo", state.userJson(login(user, params))));
            case "/cdx/vip/store/products":
                return StubState.ok(StubState.object("item", data.get("vipProducts")));
            case "/cdx/store/product/item":
                return StubState.ok(StubState.object("items", data.get("couponProducts")));
            case "/payment/transaction/verify":
                return verify(user, params, today);
            case "/cdx/store/ad/video":
                return StubState.ok(videoState(user, today));
            case "/cdx/store/adReward":
                return videoReward(user, today);
            case "/cdx/invite/validation":
                return validate(user, StubState.text(params, "inviteCode"));
            case "/cdx/invite/info":
                return StubState.ok(StubState.object("count",
                        new JsonPrimitive(inviteCount.getOrDefault(user.uid, 0))));
            default: {
                JsonObject status = new JsonObject();
                status.addProperty("disable", enteredCode.containsKey(user.uid));
                status.addProperty("inviteCode", enteredCode.get(user.uid));
                return StubState.ok(status);
            }
        }
    }

    /** A known account signs in as its user again; a new one is bound to the calling user. */
    private StubState.User login(StubState.User user, JsonObject params) {
        String account = StubState.text(params, "account");
        StubState.User bound = byAccount.computeIfAbsent(account, key -> user);
        bound.status = 1;
        bound.userName = StubState.text(params, "userName");
        bound.avatar = StubState.text(params, "avatar");
        return bound;
    }

    private JsonObject verify(StubState.User user, JsonObject params, long today) {
        JsonObject purchase;
        try {
            JsonObject payload = JsonParser.parseString(StubState.text(params, "payload")).getAsJsonObject();
            purchase = JsonParser.parseString(StubState.text(payload, "data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return StubState.fail(0, message("badPurchase"));
        }
        String token = StubState.text(purchase, "purchaseToken");
        String productId = StubState.text(purchase, "productId");
        String paidFor;
        synchronized (PAID) {
            paidFor = PAID.get(token);
        }
        if (token == null || productId == null || !productId.equals(paidFor)) return StubState.fail(0, message("notPaid"));
        if (!verifiedTokens.add(token)) return StubState.fail(0, message("alreadyVerified"));
        JsonObject product = find(data.getAsJsonArray("vipProducts"), productId);
        if (product != null) {
            if (user.vipLeftTime() == 0) user.vip = user.sVip = false;
            if (productId.contains("svip")) user.sVip = true; else user.vip = true;
            user.vipEnd = Math.max(user.vipEnd, today) + product.get("days").getAsInt();
            user.isNoAd = true;
        } else {
            product = find(data.getAsJsonArray("couponProducts"), productId);
            if (product == null) return StubState.fail(0, message("badPurchase"));
            user.couponNum += product.get("number").getAsInt();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("serviceKey", "updateUserInfo");
        reply.add("serviceValue", state.userJson(user));
        return StubState.ok(reply);
    }

    /** count videos watched today of num allowed, couponNum the user's coupons. */
    private JsonObject videoState(StubState.User user, long today) {
        if (videoDay.getOrDefault(user.uid, Long.MIN_VALUE) != today) {
            videoDay.put(user.uid, today);
            videosToday.put(user.uid, 0);
        }
        JsonObject video = new JsonObject();
        video.addProperty("count", videosToday.get(user.uid));
        video.addProperty("couponNum", user.couponNum);
        video.addProperty("num", data.getAsJsonObject("rewardVideo").get("dailyCap").getAsInt());
        return video;
    }

    private JsonObject videoReward(StubState.User user, long today) {
        JsonObject video = videoState(user, today);
        if (video.get("count").getAsInt() >= video.get("num").getAsInt()) return StubState.fail(0, message("videoCap"));
        videosToday.merge(user.uid, 1, Integer::sum);
        user.couponNum += data.getAsJsonObject("rewardVideo").get("coupons").getAsInt();
        return StubState.ok(videoState(user, today));
    }

    private JsonObject validate(StubState.User user, String code) {
        if (enteredCode.containsKey(user.uid)) return StubState.fail(0, message("codeEntered"));
        if (code == null || code.trim().equalsIgnoreCase(user.inviteCode)) return StubState.fail(0, message("ownCode"));
        StubState.User inviter = state.userByInviteCode(code.trim());
        if (inviter == null) return StubState.fail(0, message("unknownCode"));
        JsonObject rewards = state.userJson(user);
        enteredCode.put(user.uid, inviter.inviteCode);
        inviteCount.merge(inviter.uid, 1, Integer::sum);
        inviter.couponNum += rewards.get("inviteReward").getAsInt();
        user.couponNum += rewards.get("inputReward").getAsInt();
        JsonObject reply = StubState.ok(StubState.object("couponNum", new JsonPrimitive(user.couponNum)));
        reply.addProperty("message", message("codeAccepted"));
        return reply;
    }

    private static JsonObject find(Iterable<JsonElement> items, String productId) {
        for (JsonElement item : items) {
            if (productId.equals(StubState.text(item.getAsJsonObject(), "productId"))) return item.getAsJsonObject();
        }
        return null;
    }

    private String message(String name) {
        return data.getAsJsonObject("messages").get(name).getAsString();
    }
}
