/*
 * Mirrors the answer's JSON nesting, data and then user. The fields have getters only, so nothing
 * here sets them after parsing.
 */
package com.branelia.phonetracker.network;

import com.branelia.phonetracker.data.Profile;

/** Answer of FriendService.phoneSearch: data.user is the user found, or null. */
public class UserData {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Profile user;

        public Profile getUser() {
            return user;
        }
    }
}
