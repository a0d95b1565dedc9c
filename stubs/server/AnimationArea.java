// Stand-in server: charging animations: lists, unlocks, info, packages.
package com.calnotia.chargingshow.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Lists come from animation.json, paged by pageNum and pageSize; an animation's lock is its own
 * flag less the user's unlocks. Files: animation/ID.png (a thumbnail in the animation's colour)
 * and animation/ID.zip (a Lottie package in the layout JsonAnimViewGroup reads: the animation, a
 * level bar as num1 and a charging mark as num2, from the files in animation/), or for a video
 * animation animation/ID.mp4 (the one short clip it holds, which the preview streams).
 */
final class AnimationArea extends StubArea {
    private static final Map<String, String> LISTS = Map.of(
            "/cdx/animation/v2/recommend", "recommend", "/cdx/animation/v2/newArrival", "new",
            "/cdx/animation/v2/free", "free", "/cdx/animation/v2/vip", "vip",
            "/cdx/animation/v2/wallpaper", "wallpaper", "/cdx/animation/v2/time", "time",
            "/cdx/animation/v2/mayLike", "mayLike");

    private static final String[] PACKAGE = {"animation/animation.json", "num1/num1.json", "num2/num2.json"};

    private final Map<String, String> lottie = new HashMap<>();
    private final byte[] video;
    private final Map<Integer, Set<String>> unlocks = new HashMap<>();

    AnimationArea(StubState state, Path seedFile) throws IOException {
        super(state, seedFile, "animation");
        for (String entry : PACKAGE) {
            lottie.put(entry, Files.readString(seedFile.resolveSibling("animation/" + entry.substring(entry.indexOf('/') + 1))));
        }
        video = Files.readAllBytes(seedFile.resolveSibling("animation/video.mp4"));
    }

    @Override
    JsonObject answer(String path, StubState.User user, JsonObject params) {
        if (path.equals("/cdx/category/items")) {
            return StubState.ok(StubState.object("items", data.get("categories")));
        }
        if (path.equals("/cdx/animation/list")) {
            return page(params, user, "categoryId", StubState.text(params, "categoryId"));
        }
        if (LISTS.containsKey(path)) {
            return page(params, user, "lists", LISTS.get(path));
        }
        if (!path.equals("/cdx/animation/info") && !path.equals("/cdx/animation/unlock")) return null;
        if (user == null) return StubState.fail(401, "token invalid");
        JsonObject animation = find(StubState.text(params, "animationId"));
        if (path.equals("/cdx/animation/info")) {
            return StubState.ok(animation == null ? new JsonObject() : StubState.object("animation", item(animation, user)));
        }
        if (animation == null) return StubState.fail(-1, "no such animation");
        int price = animation.get("price").getAsInt();
        Set<String> mine = unlocks.computeIfAbsent(user.uid, uid -> new HashSet<>());
        String id = animation.get("animationId").getAsString();
        if (!mine.contains(id)) {
            // VIP-only animations unlock for VIP users only. Type 1 pays price coupons (a VIP pays
            // none); type 2 comes after price reward videos, counted by the app.
            if (animation.get("vipExclusive").getAsBoolean() && !user.isVip()) return StubState.fail(-1, "VIP only");
            if ("1".equals(StubState.text(params, "type")) && !user.isVip()) {
                if (user.couponNum < price) return StubState.fail(0, "Not enough coupons");
                user.couponNum -= price;
            }
            mine.add(id);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("couponNum", user.couponNum);
        return StubState.ok(reply);
    }

    /** The page pageNum (from 1) of pageSize animations whose field holds or equals value. */
    private JsonObject page(JsonObject params, StubState.User user, String field, String value) {
        JsonArray matching = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("animations")) {
            JsonElement held = element.getAsJsonObject().get(field);
            boolean in = held.isJsonArray() ? held.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(value))
                    : held.getAsString().equals(value);
            if (in) matching.add(item(element.getAsJsonObject(), user));
        }
        String pageNum = StubState.text(params, "pageNum"), pageSize = StubState.text(params, "pageSize");
        int size = pageSize == null ? data.get("pageSize").getAsInt() : Integer.parseInt(pageSize);
        int from = ((pageNum == null ? 1 : Integer.parseInt(pageNum)) - 1) * size;
        JsonArray animations = new JsonArray();
        for (int i = from; i < Math.min(from + size, matching.size()); i++) animations.add(matching.get(i));
        JsonObject bean = new JsonObject();
        bean.add("animations", animations);
        bean.addProperty("isLast", from + size >= matching.size());
        return StubState.ok(bean);
    }

    private JsonObject find(String animationId) {
        for (JsonElement element : data.getAsJsonArray("animations")) {
            if (element.getAsJsonObject().get("animationId").getAsString().equals(animationId)) return element.getAsJsonObject();
        }
        return null;
    }

    /** An animation as the app's AnimationInfoBean reads it, locked unless this user unlocked it. */
    private JsonObject item(JsonObject animation, StubState.User user) {
        String id = animation.get("animationId").getAsString();
        JsonObject item = new JsonObject();
        for (String name : new String[]{"animationId", "animationName", "price", "vipExclusive", "rank", "type", "contentType", "animType"}) {
            item.add(name, animation.get(name));
        }
        String category = "";
        for (JsonElement element : data.getAsJsonArray("categories")) {
            if (element.getAsJsonObject().get("categoryId").equals(animation.get("categoryId"))) {
                category = element.getAsJsonObject().get("name").getAsString();
            }
        }
        item.addProperty("category", category);
        boolean unlocked = user != null && unlocks.getOrDefault(user.uid, Set.of()).contains(id);
        item.addProperty("lock", animation.get("lock").getAsBoolean() && !unlocked);
        String files = state.baseUrl() + "files/animation/" + id;
        item.addProperty("previewImg", files + ".png");
        int type = animation.get("animType").getAsInt();
        item.addProperty("address", type == 1 ? files + ".png" : type == 2 ? files + ".mp4"
                : files + ".zip?version=" + animation.get("version").getAsInt());
        return item;
    }

    @Override
    byte[] file(String path) throws IOException {
        if (!path.startsWith("animation/") || path.length() < 15) return null;
        JsonObject animation = find(path.substring(10, path.length() - 4));
        if (animation == null) return null;
        String color = animation.get("color").getAsString();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (path.endsWith(".png")) {
            BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
            var graphics = image.createGraphics();
            graphics.setColor(Color.decode(color));
            graphics.fillRect(0, 0, 90, 160);
            graphics.dispose();
            ImageIO.write(image, "png", bytes);
            return bytes.toByteArray();
        }
        if (path.endsWith(".mp4")) return animation.get("animType").getAsInt() == 2 ? video : null;
        if (!path.endsWith(".zip") || animation.get("animType").getAsInt() != 0) return null;
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String entry : PACKAGE) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.write(lottie.get(entry).replace("{color}", color).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
