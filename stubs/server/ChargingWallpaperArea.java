// Stand-in server: charging wallpapers: lists, unlocks, setups, packages.
package com.calnotia.chargingshow.stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Path;

final class ChargingWallpaperArea extends StubArea {
    ChargingWallpaperArea(StubState state, Path seedFile) throws IOException {
        super(state, seedFile, "chargingWallpaper");
    }

    @Override
    JsonObject answer(String path, StubState.User user, JsonObject params) {
        return null;
    }
}
