// Stand-in server: home-screen widget styles: list, records, packages.
package com.calnotia.chargingshow.stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Path;

final class WidgetArea extends StubArea {
    WidgetArea(StubState state, Path seedFile) throws IOException {
        super(state, seedFile, "widget");
    }

    @Override
    JsonObject answer(String path, StubState.User user, JsonObject params) {
        return null;
    }
}
