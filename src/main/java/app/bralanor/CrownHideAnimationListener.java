/*
 * Animation callback that sets the editor's crown container to GONE once the hide animation ends.
 * Start and repeat need no action.
 */
package app.bralanor;

import android.view.View;
import android.view.animation.Animation;

import belsatra.facechangermaker.CrownEditor;

/**
 * Hides the crown panel once its slide-down animation ends.
 */
public class CrownHideAnimationListener implements Animation.AnimationListener {
	public final CrownEditor editor;

	public CrownHideAnimationListener(CrownEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// This runs at the end rather than the start, so the slide-out stays visible while it
		// plays. GONE also frees the panel's layout space.
		editor.crownContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
