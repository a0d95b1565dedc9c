// Stand-in server: wallpapers: lists, likes, downloads, images and videos.
package com.calnotia.chargingshow.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The three lists of wallpaper.json (popular HD, live video, panorama) in pages, each item marked
 * with the asking user's like; likes kept per user, in the order made; downloads counted per
 * wallpaper. Images are solid PNGs in each wallpaper's colour (thumb, hd, and a wide panorama);
 * every video is the small clip kept in stubs/server/wallpaper/.
 */
final class WallpaperArea extends StubArea {
    private static final String[] LISTS = {null, "popular", "live", "panorama"};

    private final Path folder;
    private final Map<Integer, Set<String>> likes = new HashMap<>();
    private final Map<String, Integer> downloads = new HashMap<>();

    WallpaperArea(StubState state, Path seedFile) throws IOException {
        super(state, seedFile, "wallpaper");
        folder = seedFile.resolveSibling("wallpaper");
    }

    @Override
    JsonObject answer(String path, StubState.User user, JsonObject params) {
        if (!path.startsWith("/pkw/wallpaper/")) return null;
        if (user == null) return StubState.fail(401, "token invalid");
        Set<String> liked = likes.computeIfAbsent(user.uid, uid -> new LinkedHashSet<>());
        String name = path.substring("/pkw/wallpaper/".length());
        switch (name) {
            case "popular":
            case "live":
            case "panorama":
                return StubState.ok(page(data.getAsJsonArray(name), liked, false, params));
            case "my-like": {
                int type = number(params, "wallpaperType", 1);
                if (type < 1 || type > 3) return StubState.fail(0, "unknown wallpaper type");
                return StubState.ok(page(data.getAsJsonArray(LISTS[type]), liked, true, params));
            }
            case "like": {
                String id = StubState.text(params, "wallpaperId");
                if (find(id) == null) return StubState.fail(0, "no such wallpaper");
                liked.add(id);
                return StubState.ok(null);
            }
            case "unlike": {
                String ids = StubState.text(params, "wallpaperIds");
                if (ids == null) return StubState.fail(0, "no wallpaper given");
                for (String id : ids.split(",")) liked.remove(id.trim());
                return StubState.ok(null);
            }
            case "download": {
                String id = StubState.text(params, "wallpaperId");
                if (find(id) == null) return StubState.fail(0, "no such wallpaper");
                downloads.merge(id, 1, Integer::sum);
                return StubState.ok(null);
            }
            default:
                return null;
        }
    }

    /** One page of the list (of the user's likes only, newest first, when onlyLiked). */
    private JsonObject page(JsonArray list, Set<String> liked, boolean onlyLiked, JsonObject params) {
        JsonArray items = new JsonArray();
        if (onlyLiked) {
            String[] order = liked.toArray(new String[0]);
            for (int i = order.length - 1; i >= 0; i--) {
                for (JsonElement item : list) {
                    if (id(item).equals(order[i])) items.add(item);
                }
            }
        } else {
            items = list;
        }
        int pageNum = Math.max(1, number(params, "pageNum", 1));
        int pageSize = Math.max(1, number(params, "pageSize", data.get("pageSize").getAsInt()));
        JsonArray wallpapers = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(items.size(), pageNum * pageSize); i++) {
            JsonObject item = state.withBase(items.get(i)).getAsJsonObject();
            item.remove("color");
            item.addProperty("like", liked.contains(id(item)));
            wallpapers.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("isLast", pageNum * pageSize >= items.size());
        reply.addProperty("nextPage", pageNum + 1);
        reply.add("wallpapers", wallpapers);
        return reply;
    }

    private JsonObject find(String id) {
        for (int type = 1; type <= 3; type++) {
            for (JsonElement item : data.getAsJsonArray(LISTS[type])) {
                if (id(item).equals(id)) return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static String id(JsonElement item) {
        return item.getAsJsonObject().get("wallpaperId").getAsString();
    }

    private static int number(JsonObject params, String name, int fallback) {
        String value = StubState.text(params, name);
        return value == null ? fallback : Integer.parseInt(value);
    }

    /** wallpaper/ID.png (hd, or wide for a panorama), wallpaper/ID-thumb.png and wallpaper/ID.mp4. */
    @Override
    byte[] file(String path) throws IOException {
        if (!path.startsWith("wallpaper/")) return null;
        String name = path.substring("wallpaper/".length());
        if (name.endsWith(".mp4")) {
            return find(name.substring(0, name.length() - 4)) == null ? null : Files.readAllBytes(folder.resolve("clip.mp4"));
        }
        if (!name.endsWith(".png")) return null;
        boolean thumb = name.endsWith("-thumb.png");
        JsonObject item = find(name.substring(0, name.length() - (thumb ? 10 : 4)));
        if (item == null) return null;
        boolean wide = !thumb && item.get("wallpaperType").getAsInt() == 3;
        BufferedImage image = new BufferedImage(wide ? 1280 : thumb ? 120 : 360, wide ? 640 : thumb ? 200 : 640,
                BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.decode(item.get("color").getAsString()));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
