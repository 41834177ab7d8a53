/*
 * Stand-in for Google Play Games (not served here): one signed-in player and leaderboards in
 * memory that rank the scores submitted to them, answered through Tasks of play-services-tasks.
 */
package com.google.android.gms.games;

import android.app.Activity;

public class PlayGames {
    private static final LeaderboardsClient leaderboardsClient = new LeaderboardsClient();
    private static final PlayersClient playersClient = new PlayersClient();

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return leaderboardsClient;
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return playersClient;
    }
}
