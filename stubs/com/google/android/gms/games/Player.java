/*
 * Stand-in for Google Play Games (not served here): one signed-in player and leaderboards in
 * memory that rank the scores submitted to them, answered through Tasks of play-services-tasks.
 */
package com.google.android.gms.games;

public class Player {
    private final String displayName;

    Player(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
