/*
 * Stand-in for Google Play Games (not served here): one signed-in player and leaderboards in
 * memory that rank the scores submitted to them, answered through Tasks of play-services-tasks.
 */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    /** The one signed-in player. */
    static final Player CURRENT = new Player("لاعب");

    public Task<Player> getCurrentPlayer() {
        return Tasks.forResult(CURRENT);
    }
}
