// Stand-in server: ads: the pictures of the app's own ads (open-app ad, H5-game carousel); their lists and reports stay in StubState.
package com.calnotia.chargingshow.stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

final class AdArea extends StubArea {
    private final Path folder;

    AdArea(StubState state, Path seedFile) throws IOException {
        super(state, seedFile, "ads");
        folder = seedFile.resolveSibling("ads");
    }

    @Override
    JsonObject answer(String path, StubState.User user, JsonObject params) {
        return null;
    }

    /** ads/NAME.png: a picture kept in stubs/server/ads/. */
    @Override
    byte[] file(String path) throws IOException {
        if (!path.startsWith("ads/")) return null;
        Path file = folder.resolve(path.substring("ads/".length())).normalize();
        return file.startsWith(folder) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }
}
