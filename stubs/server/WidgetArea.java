// Stand-in server: home-screen widget styles: list, records, packages.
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
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Styles come from widget.json, paged by pageNum and filtered by type (0 lists them all). Each style's
 * package, served at files/widget/package/ID.zip, holds its config.json (the style's "config") and
 * the Lottie files that config names, from stubs/server/widget/; its preview is a solid image of the
 * style's colour at files/widget/preview/ID.png. Each user's applied styles are kept in the order
 * they were set.
 */
final class WidgetArea extends StubArea {
    private final Path folder;
    private final Map<Integer, List<String>> records = new HashMap<>();

    WidgetArea(StubState state, Path seedFile) throws IOException {
        super(state, seedFile, "widget");
        folder = seedFile.resolveSibling("widget");
    }

    @Override
    JsonObject answer(String path, StubState.User user, JsonObject params) {
        switch (path) {
            case "/cdx/widget/list":
                return StubState.ok(list(params));
            case "/cdx/widget/record":
                if (user == null) return StubState.fail(401, "token invalid");
                records.computeIfAbsent(user.uid, uid -> new ArrayList<>()).add(StubState.text(params, "partsId"));
                return StubState.ok(null);
            default:
                return null;
        }
    }

    private JsonObject list(JsonObject params) {
        String typeText = StubState.text(params, "type"), pageText = StubState.text(params, "pageNum");
        int type = typeText == null ? 0 : Integer.parseInt(typeText);
        int page = pageText == null ? 1 : Math.max(1, Integer.parseInt(pageText));
        int size = data.get("pageSize").getAsInt();
        JsonArray matching = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("styles")) {
            JsonObject style = element.getAsJsonObject();
            if (type != 0 && style.get("type").getAsInt() != type) continue;
            JsonObject info = new JsonObject();
            int id = style.get("id").getAsInt();
            info.addProperty("id", id);
            info.addProperty("partsName", style.get("partsName").getAsString());
            info.addProperty("type", style.get("type").getAsInt());
            info.addProperty("animationPath", state.baseUrl() + "files/widget/package/" + id + ".zip");
            info.addProperty("previewPath", state.baseUrl() + "files/widget/preview/" + id + ".png");
            matching.add(info);
        }
        JsonArray animations = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) animations.add(matching.get(i));
        JsonObject bean = new JsonObject();
        bean.addProperty("isLast", page * size >= matching.size());
        bean.add("animations", animations);
        return bean;
    }

    @Override
    byte[] file(String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length != 3 || !parts[0].equals("widget")) return null;
        int dot = parts[2].lastIndexOf('.');
        if (dot < 0) return null;
        JsonObject style = style(parts[2].substring(0, dot));
        if (style == null) return null;
        if (parts[1].equals("package") && parts[2].endsWith(".zip")) return zip(style.getAsJsonObject("config"));
        if (parts[1].equals("preview") && parts[2].endsWith(".png")) return preview(Color.decode(style.get("color").getAsString()));
        return null;
    }

    private JsonObject style(String id) {
        for (JsonElement element : data.getAsJsonArray("styles")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        return null;
    }

    private byte[] zip(JsonObject config) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("config.json"));
            zip.write(config.toString().getBytes(StandardCharsets.UTF_8));
            for (String key : new String[] {"batteryPath", "storagePath", "brightnessPath"}) {
                String name = StubState.text(config, key);
                if (name == null) continue;
                zip.putNextEntry(new ZipEntry(name));
                zip.write(Files.readAllBytes(folder.resolve(name)));
            }
        }
        return bytes.toByteArray();
    }

    private static byte[] preview(Color color) throws IOException {
        BufferedImage image = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
