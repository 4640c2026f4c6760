package crazy.monkey.game.domain;

import android.view.View;

public final class ViewVisibilityKt {

    public static final void hide(final View receiver) {
        if (receiver.getVisibility() != View.GONE) receiver.setVisibility(View.GONE);
    }

    public static final void show(final View receiver) {
        if (!receiver.isShown()) receiver.setVisibility(View.VISIBLE);
    }
}
