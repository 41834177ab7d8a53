/*
 * Stand-in for Google Play Games (not served here): one signed-in player and leaderboards in
 * memory that rank the scores submitted to them, answered through Tasks of play-services-tasks.
 */
package com.google.android.gms.games;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class PlayersClient {
    /** The one signed-in player. */
    static final Player CURRENT = new Player("لاعب");

    /** Set by a test to sign the player out: the lookup of the current player then fails. */
    public static boolean signedOut;

    /** As from the network, the answer comes on a later turn of the main looper. */
    public Task<Player> getCurrentPlayer() {
        TaskCompletionSource<Player> result = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (signedOut) {
                result.setException(new IllegalStateException("The player is not signed in."));
            } else {
                result.setResult(CURRENT);
            }
        });
        return result.getTask();
    }
}
