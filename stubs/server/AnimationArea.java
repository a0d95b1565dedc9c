// Stand-in server: charging animations: lists, unlocks, info, packages.
package com.calnotia.chargingshow.stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Path;

final class AnimationArea extends StubArea {
    AnimationArea(StubState state, Path seedFile) throws IOException {
        super(state, seedFile, "animation");
    }

    @Override
    JsonObject answer(String path, StubState.User user, JsonObject params) {
        return null;
    }
}
