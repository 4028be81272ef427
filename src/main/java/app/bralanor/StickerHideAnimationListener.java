/*
 * Animation callback that sets the editor's sticker container to GONE when the hide animation
 * finishes. Start and repeat are ignored.
 */
package app.bralanor;

import android.view.View;
import android.view.animation.Animation;

import belsatra.facechangermaker.CrownEditor;

/**
 * Hides the sticker panel once its slide-down animation ends.
 */
public class StickerHideAnimationListener implements Animation.AnimationListener {
	public final CrownEditor editor;

	public StickerHideAnimationListener(CrownEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// This runs at the end so the slide-out plays visibly first. GONE, not INVISIBLE, stops
		// the panel from taking layout space.
		editor.stickerContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
