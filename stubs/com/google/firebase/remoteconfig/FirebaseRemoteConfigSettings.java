/*
 * Drops the fetch interval, which Firebase's settings keep.
 */
package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config (its servers can't be had): how often fetches may run. With
 * no server nothing is fetched, so the interval is taken and not kept.
 */
public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
