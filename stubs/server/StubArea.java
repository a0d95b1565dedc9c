// Stand-in server: one group of endpoints (an area of the app), with its own data file beside seed.json.
package com.calnotia.chargingshow.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * An area answers the paths it serves from its data file (stubs/server/NAME.json, beside the seed
 * file, when there is one) and its own per-user state, and may serve files under /files/.
 * {@link StubState} calls it while it holds its lock.
 */
abstract class StubArea {
    final StubState state;
    final JsonObject data;

    StubArea(StubState state, Path seedFile, String name) throws IOException {
        this.state = state;
        Path file = seedFile.resolveSibling(name + ".json");
        data = Files.exists(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject();
    }

    /** The reply for path, or null when this area does not serve it; user is null without a known token. */
    abstract JsonObject answer(String path, StubState.User user, JsonObject params);

    /** The bytes of a file under /files/ (path without that prefix), or null when this area has none. */
    byte[] file(String path) throws IOException {
        return null;
    }
}
