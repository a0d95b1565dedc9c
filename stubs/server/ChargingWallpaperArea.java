// Stand-in server: charging wallpapers: lists, unlocks, setups, packages.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Lists (free, recommend, recent, VIP, by category) are paged by pageNum and pageSize; each item
 * says whether its user has unlocked it. An unlock by coupons lowers the balance by the price and
 * is refused (code 0) when the balance is short; VIP-only wallpapers unlock for VIP users only.
 * Unlocks and setups are kept per user. An item's version is its own (1 unless it says), also in
 * its package's address. Files: cw/thumb/ID.png, a solid thumbnail in the wallpaper's colour, and
 * cw/ID.zip, the package its readers expect: config.json with that colour as its background, and
 * one placeholder Lottie as the wallpaper (animation/wallpaper.json) and as the lock-screen show's
 * animation and battery numbers (animation/animation.json, num1, num2).
 */
final class ChargingWallpaperArea extends StubArea {
    private final Map<Integer, Set<String>> unlocked = new HashMap<>();
    private final Map<Integer, List<String>> setups = new HashMap<>();
    private final byte[] animation;

    ChargingWallpaperArea(StubState state, Path seedFile) throws IOException {
        super(state, seedFile, "chargingWallpaper");
        animation = Files.readAllBytes(seedFile.resolveSibling("chargingWallpaper").resolve("wallpaper.json"));
    }

    @Override
    JsonObject answer(String path, StubState.User user, JsonObject params) {
        if (!path.startsWith("/cdx/super-wallpaper/")) return null;
        if (user == null) return StubState.fail(401, "token invalid");
        switch (path.substring("/cdx/super-wallpaper/".length())) {
            case "category/items":
                return StubState.ok(StubState.object("category", data.get("categories")));
            case "category/list": {
                int categoryId = number(params, "categoryId", -1);
                return page(user, params, w -> w.get("categoryId").getAsInt() == categoryId);
            }
            case "free":
                return page(user, params, w -> w.get("price").getAsInt() == 0 && !w.get("vipExclusive").getAsBoolean());
            case "recommend":
                return page(user, params, w -> w.get("recommend").getAsBoolean());
            case "recent":
                return page(user, params, w -> true);
            case "vip":
                return page(user, params, w -> w.get("vipExclusive").getAsBoolean());
            case "unlock":
                return unlock(user, StubState.text(params, "swId"), true);
            case "ad-unlock":
                return unlock(user, StubState.text(params, "swId"), false);
            case "setup": {
                JsonObject wallpaper = wallpaper(StubState.text(params, "swId"));
                if (wallpaper == null) return StubState.fail(-1, "no such wallpaper");
                setups.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(wallpaper.get("superWallId").getAsString());
                return StubState.ok(null);
            }
            default:
                return null;
        }
    }

    /** One page of the wallpapers that match, newest first. */
    private JsonObject page(StubState.User user, JsonObject params, Predicate<JsonObject> filter) {
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("wallpapers")) {
            if (filter.test(element.getAsJsonObject())) matches.add(element.getAsJsonObject());
        }
        matches.sort((a, b) -> Integer.compare(b.get("added").getAsInt(), a.get("added").getAsInt()));
        int size = Math.max(1, number(params, "pageSize", data.get("pageSize").getAsInt()));
        int from = Math.max(0, number(params, "pageNum", 1) - 1) * size;
        JsonArray vos = new JsonArray();
        for (int i = from; i < Math.min(matches.size(), from + size); i++) vos.add(item(user, matches.get(i)));
        JsonObject page = new JsonObject();
        page.addProperty("isLast", from + size >= matches.size());
        page.add("vos", vos);
        return StubState.ok(page);
    }

    private JsonObject item(StubState.User user, JsonObject wallpaper) {
        String id = wallpaper.get("superWallId").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("superWallId", id);
        item.addProperty("previewImg", state.baseUrl() + "files/cw/thumb/" + id + ".png");
        int version = wallpaper.has("version") ? wallpaper.get("version").getAsInt() : 1;
        item.addProperty("address", state.baseUrl() + "files/cw/" + id + ".zip?version=" + version);
        item.addProperty("version", version);
        item.add("price", wallpaper.get("price"));
        item.add("vipExclusive", wallpaper.get("vipExclusive"));
        item.addProperty("hasEncryption", false);
        item.addProperty("isUnlock", unlocked.getOrDefault(user.uid, Set.of()).contains(id));
        return item;
    }

    /** couponNum in the reply is the balance after the unlock. */
    private JsonObject unlock(StubState.User user, String id, boolean byCoupons) {
        JsonObject wallpaper = wallpaper(id);
        if (wallpaper == null) return StubState.fail(-1, "no such wallpaper");
        Set<String> mine = unlocked.computeIfAbsent(user.uid, k -> new HashSet<>());
        if (!mine.contains(id)) {
            if (wallpaper.get("vipExclusive").getAsBoolean() && !user.isVip()) return StubState.fail(-1, "VIP only");
            int price = wallpaper.get("price").getAsInt();
            if (byCoupons && !user.isVip()) {
                if (user.couponNum < price) return StubState.fail(0, "not enough coupons");
                user.couponNum -= price;
            }
            mine.add(id);
        }
        return StubState.ok(StubState.object("couponNum", new com.google.gson.JsonPrimitive(user.couponNum)));
    }

    private JsonObject wallpaper(String id) {
        for (JsonElement element : data.getAsJsonArray("wallpapers")) {
            if (element.getAsJsonObject().get("superWallId").getAsString().equals(id)) return element.getAsJsonObject();
        }
        return null;
    }

    private static int number(JsonObject params, String name, int otherwise) {
        String value = StubState.text(params, name);
        return value == null ? otherwise : Integer.parseInt(value);
    }

    @Override
    byte[] file(String path) throws IOException {
        if (!path.startsWith("cw/")) return null;
        boolean thumb = path.startsWith("cw/thumb/") && path.endsWith(".png");
        String id = path.substring(thumb ? "cw/thumb/".length() : "cw/".length(), path.lastIndexOf('.'));
        JsonObject wallpaper = wallpaper(id);
        if (wallpaper == null) return null;
        Color color = Color.decode(wallpaper.get("color").getAsString());
        if (thumb) return png(color, 180, 320);
        if (!path.endsWith(".zip")) return null;
        JsonObject config = data.getAsJsonObject("config").deepCopy();
        config.addProperty("background", wallpaper.get("color").getAsString());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            entry(zip, "config.json", config.toString().getBytes(StandardCharsets.UTF_8));
            for (String name : new String[]{"animation/wallpaper.json", "animation/animation.json", "num1/num1.json", "num2/num2.json"}) {
                entry(zip, name, animation);
            }
        }
        return bytes.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, byte[] content) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(content);
        zip.closeEntry();
    }

    /** A solid image of one colour. */
    private static byte[] png(Color color, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
