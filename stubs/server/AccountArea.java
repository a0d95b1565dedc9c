// Stand-in server: account, coupons and VIP: sign-in, products, purchases, sign days, invites.
package com.calnotia.chargingshow.stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Path;

final class AccountArea extends StubArea {
    AccountArea(StubState state, Path seedFile) throws IOException {
        super(state, seedFile, "account");
    }

    @Override
    JsonObject answer(String path, StubState.User user, JsonObject params) {
        return null;
    }
}
