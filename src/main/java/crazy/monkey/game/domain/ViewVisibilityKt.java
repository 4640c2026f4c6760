/*
 * Offers static helpers that hide or show a view, skipping the change when it already looks hidden
 * or shown.
 */
package crazy.monkey.game.domain;

import android.view.View;

public final class ViewVisibilityKt {

    public static final void hide(final View view) {
        if (view.getVisibility() != View.GONE) view.setVisibility(View.GONE);
    }

    public static final void show(final View view) {
        // isShown is false when any ancestor is hidden, so this may set VISIBLE again on a view
        // that is already visible.
        if (!view.isShown()) view.setVisibility(View.VISIBLE);
    }
}
