// Stand-in for Google Play Games achievements: it keeps the ids unlocked on this device and lists
// them in the achievements Intent; nothing reaches Google.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

public class Achievements {

    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String EXTRA_UNLOCKED = "com.google.android.gms.games.UNLOCKED";

    private final ArrayList<String> desbloqueados = new ArrayList<>();

    public synchronized void unlock(GoogleApiClient apiClient, String id) {
        if (!desbloqueados.contains(id))
            desbloqueados.add(id);
    }

    public synchronized Intent getAchievementsIntent(GoogleApiClient apiClient) {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS).putStringArrayListExtra(EXTRA_UNLOCKED, new ArrayList<>(desbloqueados));
    }
}
