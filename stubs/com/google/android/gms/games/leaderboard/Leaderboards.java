// Stand-in for Google Play Games leaderboards: it keeps the best score submitted to each id on
// this device and puts it in that leaderboard's Intent; nothing reaches Google.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {

    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
    public static final String EXTRA_SCORE = "com.google.android.gms.games.SCORE";

    private final Map<String, Long> mejores = new HashMap<>();

    public synchronized void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
        mejores.merge(leaderboardId, score, Math::max);
    }

    public synchronized Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
        return new Intent(ACTION_SHOW_LEADERBOARD)
                .putExtra(EXTRA_LEADERBOARD_ID, leaderboardId)
                .putExtra(EXTRA_SCORE, mejores.getOrDefault(leaderboardId, 0L));
    }
}
