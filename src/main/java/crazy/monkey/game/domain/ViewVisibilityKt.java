package crazy.monkey.game.domain;

import android.view.View;

public final class ViewVisibilityKt {

    public static final void hide(final View receiver) {
        // isShown() also checks ancestors, so a view under a hidden parent is left unchanged.
        if (receiver.isShown()) receiver.setVisibility(View.GONE);
    }

    public static final void show(final View receiver) {
        if (!receiver.isShown()) receiver.setVisibility(View.VISIBLE);
    }
}
