// Stand-in for Google Sign-In's GoogleSignInOptions: which parts of the account a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestId().requestProfile().build();

    private final Set<String> requested;

    private GoogleSignInOptions(Set<String> requested) {
        this.requested = requested;
    }

    public static final class Builder {
        private final Set<String> requested = new HashSet<String>();

        /**
         * Private in this stub, unlike the Play services Builder, whose no-argument constructor is
         * public; outside code must start from existing options.
         */
        private Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            requested.addAll(options.requested);
        }

        public Builder requestId() {
            requested.add("id");
            return this;
        }

        public Builder requestProfile() {
            requested.add("profile");
            return this;
        }

        public Builder requestEmail() {
            requested.add("email");
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new HashSet<String>(requested));
        }
    }
}
