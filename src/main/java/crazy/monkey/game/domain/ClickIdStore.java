/*
 * Stores one click id string in app-private shared preferences, so a value saved once can be read
 * again in later runs.
 */
package crazy.monkey.game.domain;

import android.content.Context;
import android.content.SharedPreferences;

public final class ClickIdStore {

    private final SharedPreferences prefs;

    public ClickIdStore(final Context context) {
        prefs = context.getSharedPreferences("crazy.monkey.game", Context.MODE_PRIVATE);
    }

    public final String getClickId() {
        // Returns an empty string until a value has been saved.
        return prefs.getString("CLICK_ID", "");
    }

    public final void setClickId(final String value) {
        // apply writes to disk in the background, but getClickId sees the new value at once.
        prefs.edit().putString("CLICK_ID", value).apply();
    }
}
