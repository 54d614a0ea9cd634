// Stand-in for Google Play services' GoogleApiClient, which no registry here serves: it connects
// at once, with no account, and disconnects; nothing reaches Google.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    private boolean connected;

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
