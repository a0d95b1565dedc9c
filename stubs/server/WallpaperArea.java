// Stand-in server: wallpapers: lists, likes, downloads, images and videos.
package com.calnotia.chargingshow.stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Path;

final class WallpaperArea extends StubArea {
    WallpaperArea(StubState state, Path seedFile) throws IOException {
        super(state, seedFile, "wallpaper");
    }

    @Override
    JsonObject answer(String path, StubState.User user, JsonObject params) {
        return null;
    }
}
