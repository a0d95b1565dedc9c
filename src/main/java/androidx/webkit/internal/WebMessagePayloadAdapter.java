package androidx.webkit.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.WebMessageCompat;

import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;

/**
 * This class adapts between {@link WebMessageCompat} and the
 * {@link WebMessagePayloadBoundaryInterface} used by implementations in the support library glue.
 */
public class WebMessagePayloadAdapter implements WebMessagePayloadBoundaryInterface {
    @NonNull
    private final WebMessageCompat mMessageCompat;

    /**
     * Stores the given message by reference, so every getter reads from that same object.
     */
    public WebMessagePayloadAdapter(@NonNull WebMessageCompat messageCompat) {
        mMessageCompat = messageCompat;
    }

    @Override
    @NonNull
    public byte[] getAsArrayBuffer() {
        return mMessageCompat.getArrayBuffer();
    }

    @Nullable
    @Override
    public String getAsString() {
        return mMessageCompat.getData();
    }

    @Override
    @NonNull
    public String[] getSupportedFeatures() {
        // No optional payload features are advertised; callers always get an empty array, never
        // null.
        return new String[0];
    }

    @Override
    public int getType() {
        // The compat and boundary payload types share the same numeric values.
        switch (mMessageCompat.getType()) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                // Any other compat type has no boundary equivalent and is rejected with an
                // unsupported-operation exception.
                throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }
}
