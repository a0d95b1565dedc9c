/*
 * Exposes an ad's direct-download state: whether it is enabled, an optional token and parameters.
 */
package com.applovin.impl.sdk.array;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ArrayDirectDownloadAd {

    boolean isDirectDownloadEnabled();

    @Nullable
    String getDirectDownloadToken();

    Bundle getDirectDownloadParameters();
}
