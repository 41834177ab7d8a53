/*
 * Stand-in for Google Play Games (not served here): one signed-in player and leaderboards in
 * memory that rank the scores submitted to them, answered through Tasks of play-services-tasks.
 */
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
    private final String holderName;
    private final long rawScore;
    private final long rank;

    public LeaderboardScore(String holderName, long rawScore, long rank) {
        this.holderName = holderName;
        this.rawScore = rawScore;
        this.rank = rank;
    }

    public String getScoreHolderDisplayName() {
        return holderName;
    }

    public long getRawScore() {
        return rawScore;
    }

    public long getRank() {
        return rank;
    }

    public String getDisplayRank() {
        return String.valueOf(rank);
    }

    public String getDisplayScore() {
        return String.valueOf(rawScore);
    }

    public String getScoreHolderIconImageUrl() {
        return "content://com.google.android.gms.games/players/" + rank + "/icon";
    }
}
