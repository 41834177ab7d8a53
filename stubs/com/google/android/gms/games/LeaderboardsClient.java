/*
 * Stand-in for Google Play Games (not served here): one signed-in player and leaderboards in
 * memory that rank the scores submitted to them, answered through Tasks of play-services-tasks.
 */
package com.google.android.gms.games;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardsClient {
    public static class LeaderboardScores {
        private final List<LeaderboardScore> scores;

        LeaderboardScores(List<LeaderboardScore> scores) {
            this.scores = scores;
        }

        public List<LeaderboardScore> getScores() {
            return scores;
        }
    }

    /** Best score of each player, per leaderboard id. */
    private final Map<String, Map<String, Long>> boards = new HashMap<>();

    public synchronized void submitScore(String leaderboardId, long score) {
        boards.computeIfAbsent(leaderboardId, id -> new HashMap<>())
                .merge(PlayersClient.CURRENT.getDisplayName(), score, Math::max);
    }

    /**
     * Every time span and collection ranks the same scores here. As from the network, the task
     * completes on a later turn of the main looper.
     */
    public synchronized Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(boards.getOrDefault(leaderboardId, new HashMap<>()).entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<LeaderboardScore> scores = new ArrayList<>();
        for (int i = 0; i < entries.size() && i < maxResults; i++) {
            scores.add(new LeaderboardScore(entries.get(i).getKey(), entries.get(i).getValue(), i + 1));
        }
        TaskCompletionSource<AnnotatedData<LeaderboardScores>> result = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> result.setResult(new AnnotatedData<>(new LeaderboardScores(scores))));
        return result.getTask();
    }
}
