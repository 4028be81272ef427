/*
 * Builds a face-decoration editor screen: it loads a photo, lets the user place image stickers,
 * editable text and tag labels over it, and saves one flattened picture with a logo in the corner.
 * A photo reaches importImage from the launching intent, the camera or the gallery, and runs on a
 * background task behind a modal dialog. Each StickerAdapter calls back into addStickerView, which
 * drops a StickerView into textStickerLayout. Text passes to and from TextActivity as a Bundle
 * with fixed keys, and photo edits pass through PhotoEditor's static bitmaps. The shared
 * touchedView field decides what the alpha seek bar controls. The done button renders mainLayout
 * into resultBitmap before the save task starts.
 */
package belsatra.facechangermaker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.base.ui.util.AppUtils;
import app.bralanor.Utils;
import app.bralanor.StickerAdapter;
import app.bralanor.CrownHideAnimationListener;
import app.bralanor.StickerHideAnimationListener;
import app.bralanor.SaveImageTask2;
import app.bralanor.CameraClickListener;
import app.bralanor.GalleryClickListener;
import app.bralanor.CamGalDialogDismissListener;
import app.bralanor.ImportDialogDismissListener;
import app.bralanor.SavedDialogDismissListener;
import app.bralanor.TagGestureListener;
import app.bralanor.EditorCallback;
import app.bralanor.SendMessageClickListener;
import app.bralanor.SendLocationClickListener;
import app.bralanor.LimitTextWatcher;
import app.bralanor.SubmitTextClickListener;
import app.bralanor.DismissClickListener;
import app.bralanor.CrownTabSelectListener;
import app.bralanor.StickerTabSelectListener;
import app.bralanor.ResizeBitmapTask;
import app.bralanor.sticker.view.ComponentInfo;
import app.bralanor.sticker.view.StickerView;
import app.bralanor.text.LabelTextView;
import app.bralanor.text.TextInfo;
import app.bralanor.text.TextStickerView;
import app.bralanor.text.touch.TagTouchListener;

import java.io.File;

import belsatra.facechangermaker.demo.view.TabHost;
import belsatra.facechangermaker.editormodule.PhotoEditor;
import belsatra.facechangermaker.textmodule.TextActivity;

/**
 * The activity is its own click handler and its own touch callback for image stickers, text
 * stickers and tag labels, so every overlay view reports selection changes back to this one
 * instance.
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class CrownEditor extends Activity implements View.OnClickListener, TextStickerView.TouchEventListener,
		StickerView.TouchEventListener, TagTouchListener.TouchCallback {

	// Shows the base photo. Its touch listener clears the overlay selection when the user taps the
	// background.
	public ImageView mainImage;
	public TabHost crownTabHost, stickerTabHost;
	public StickerAdapter beardAdapter, flowerAdapter, hairAdapter,
			bandAdapter, faceMaskAdapter, capAdapter,googleAdapter,smallFlowerAdapter,
			animalAdapter,noseAdapter,faceAdapter,earAdapter;
	public RecyclerView crownRecycler, stickerRecycler;
	public SeekBar alphaSeekBar;
	// editedBitmap is the photo now shown in mainImage. resultBitmap holds the flattened output
	// built by the done button, with the logo drawn in.
	public Bitmap  editedBitmap = null, resultBitmap;
	// labelLayout is rebuilt for each new tag and always refers to the most recently added one.
	// mainLayout is the area that gets rendered on save.
	public RelativeLayout mainLayout, labelLayout, stickerButton,
			crownButton, camButton,stickerContainer,crownContainer,
			tagsContainer;

	// textStickerLayout is the parent of every overlay: image stickers, text stickers and tag
	// labels. clearSelection and onEditText walk its children.
	public RelativeLayout tagsLayout,textStickerLayout;

	// Id that a tag label's anchor view takes, so its sibling can be placed relative to it.
	// RelativeLayout resolves these rules only among children of the same parent, so each label
	// needs the id only within its own labelLayout.
	public int nextViewId = 1;
	public LinearLayout seekbarContainer, logoLayout;
	public Animation zoomInAnim, zoomOutAnim,blinkAnim,
			slideUpAnim, slideDownAnim;
	public Typeface headerTypeface, uiTypeface;
	public ImageView addTagButton;
	public Uri imageUri, importUri, cameraUri;
	// The overlay view last reported by a touch callback. The alpha seek bar writes to it only
	// while it is a StickerView.
	public View touchedView;
	public String tagText, savedImagePath;
	// pendingTextEdit is set by onEditText and read by onActivityResult. It decides whether a
	// returning text result replaces the last text sticker or adds a new one.
	public boolean importFailed = false, pendingTextEdit = false;
	// Largest size the displayed photo may take, worked out in onCreate from the screen size and
	// used to resize photo-editor results.
	public int maxWidth, maxHeight;
	public File tempFile = null;
	public InterstitialAd adManager;
	public GestureDetector gestureDetector = null;
	// Static, so the render it holds is kept across activity instances. After a save it holds the
	// layout render without the logo.
	public static Bitmap finalBitmap;

	// Adds a 140dp square sticker centred in textStickerLayout, with any current selection cleared
	// first. For example, if the layout is 1080 px wide and dpToPx(context, 70) returns 210, then
	// posX is 540 - 210 = 330 and the width is 420 px, so the centres line up.
	public static void addStickerView(CrownEditor context, int resId) {
		context.clearSelection();

		ComponentInfo componentInfo = new ComponentInfo();
		componentInfo.posX = (context.textStickerLayout.getWidth() / 2)
				- Utils.dpToPx(context, 70);
		componentInfo.posY = (context.textStickerLayout.getHeight() / 2)
				- Utils.dpToPx(context, 70);
		componentInfo.width = Utils.dpToPx(context, 140);
		componentInfo.height = Utils.dpToPx(context, 140);
		componentInfo.rotation = 0;
		componentInfo.resId = resId;
		// The type string is stored in the sticker's ComponentInfo along with its geometry and
		// resource id.
		componentInfo.type = "STICKER";

		StickerView stickerView = new StickerView(context);
		stickerView.setComponentInfo(componentInfo);
		context.textStickerLayout.addView(stickerView);
		// Registering this activity sends the sticker's touches to onTouchDown, which selects it
		// and shows the alpha seek bar.
		stickerView.setOnTouchCallbackListener(context);
		// The new sticker starts with its border shown, so it appears selected. The borders on the
		// others were cleared above.
		stickerView.setBorderVisibility(true);
	}

	// One instance is shared by all twelve adapters, so a pick from any category goes through the
	// same placement path.
	public class AdapterCallback implements StickerAdapter.Callback {
		public AdapterCallback() {
		}

		@Override
		public void onStickerSelected(int resId) {
			addStickerView(CrownEditor.this, resId);
		}
	}

	// Returning false lets the touch event carry on to other handlers. The listener only reacts to
	// ACTION_DOWN, clearing all borders and hiding the seek bar when the bare photo is touched.
	class TouchDownListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				clearSelection();
			}
			return false;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crown);
		// Restores the camera output location saved in onSaveInstanceState. If the activity is
		// recreated while the camera app is open, the 906 result still knows where the photo went.
		if (savedInstanceState != null) {
			cameraUri = savedInstanceState.getParcelable("cameraUri");
		}

		slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
		slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down);

		zoomOutAnim = AnimationUtils.loadAnimation(this,
				R.anim.textlib_scale_zoom_out);
		zoomInAnim = AnimationUtils.loadAnimation(this,
				R.anim.textlib_scale_zoom_in);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Example: on a 1080 x 1920 px screen where dpToPx returns 12 for 4dp and 312 for 104dp,
		// the photo may be at most 1068 x 1608 px. The height margin leaves room for the panels
		// around the image.
		int screenHeight = metrics.heightPixels;

		maxWidth = metrics.widthPixels;
		maxWidth = maxWidth - Utils.dpToPx(this, 4);

        maxHeight = screenHeight;
		maxHeight = maxHeight - Utils.dpToPx(this, 104);

		logoLayout = (LinearLayout) findViewById(R.id.logo_ll);
		crownContainer = (RelativeLayout) findViewById(R.id.crown_container);
		stickerContainer = (RelativeLayout) findViewById(R.id.sticker_container);

		tagsContainer = (RelativeLayout) findViewById(R.id.tags_container);

		tagsLayout = (RelativeLayout) findViewById(R.id.tags_rel);
		mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
		textStickerLayout = (RelativeLayout) findViewById(R.id.txt_stkr_rel);
		mainImage = (ImageView) findViewById(R.id.main_image);
		crownButton = (RelativeLayout) findViewById(R.id.crown_rel);
		stickerButton = (RelativeLayout) findViewById(R.id.sticker_rel);
		camButton = (RelativeLayout) findViewById(R.id.camrel);
		seekbarContainer = (LinearLayout) findViewById(R.id.seekbar_container);
		alphaSeekBar = (SeekBar) findViewById(R.id.alpha_seekBar);
		addTagButton = (ImageView) findViewById(R.id.add_tag);

		// setHasFixedSize tells RecyclerView that adapter changes do not change the list's own
		// size, so swapping adapters on tab clicks skips a relayout of the parent.
		crownRecycler = (RecyclerView) findViewById(R.id.crownrecyclerview);
		crownRecycler.setHasFixedSize(true);

		// use a linear layout manager
		crownRecycler.setLayoutManager(createLayoutManager());

		stickerRecycler = (RecyclerView) findViewById(R.id.stickerrecyclerview);
		stickerRecycler.setHasFixedSize(true);

		// use a linear layout manager
		stickerRecycler.setLayoutManager(createLayoutManager());

		// These adapters are built from the instance-initialised id arrays at the end of the
		// class. Field initialisers run at construction, before onCreate, so the arrays are
		// already filled here even though they are declared later.
		beardAdapter = new StickerAdapter(this, beardIds);

		flowerAdapter = new StickerAdapter(this, flowerIds);

		hairAdapter = new StickerAdapter(this, hairIds);

		bandAdapter = new  StickerAdapter(this, bandIds);

		faceMaskAdapter = new StickerAdapter(this, faceMaskIds);

		capAdapter = new StickerAdapter(this, capIds);

		googleAdapter = new StickerAdapter(this, googleIds);

		smallFlowerAdapter = new StickerAdapter(this, smallFlowerIds);
		animalAdapter = new StickerAdapter(this, animalIds);
		noseAdapter = new StickerAdapter(this, noseIds);
		faceAdapter = new StickerAdapter(this, faceIds);

		earAdapter = new StickerAdapter(this, earIds);


		// One shared blink animation runs on the marker circle of every tag label.
		blinkAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.editor_blink);

		mainImage.setOnTouchListener(new TouchDownListener());

		AdapterCallback callback = new AdapterCallback();

		// The callback has to be set on each adapter before any list shows them, or a tap on a
		// sticker would have no target.
		beardAdapter.callback = callback;
		flowerAdapter.callback = callback;
		hairAdapter.callback = callback;
		bandAdapter.callback = callback;
		faceMaskAdapter.callback = callback;
		capAdapter.callback = callback;
		googleAdapter.callback = callback;
		smallFlowerAdapter.callback = callback;
		animalAdapter.callback = callback;
		noseAdapter.callback = callback;
		faceAdapter.callback = callback;
		earAdapter.callback = callback;


		crownTabHost = (TabHost) findViewById(R.id.tabhost_crown);
		stickerTabHost = (TabHost) findViewById(R.id.tabhost);

		// The crown host gets four tabs and the sticker host gets eight. Which adapter each tab
		// index loads is decided by the tab select listeners below. Tab 0 of each matches the
		// adapter set in this method.
		AppUtils.addTab(this,R.string.crowns, crownTabHost);
		AppUtils.addTab(this, R.string.flower, crownTabHost);
		AppUtils.addTab(this,R.string.heart, crownTabHost);
		AppUtils.addTab(this,R.string.bands, crownTabHost);
		AppUtils.addTab(this,R.string.face_mask, stickerTabHost);
		AppUtils.addTab(this,R.string.earrings, stickerTabHost);

		AppUtils.addTab(this,R.string.sunglass, stickerTabHost);
		AppUtils.addTab(this,R.string.flower, stickerTabHost);
		AppUtils.addTab(this,R.string.food, stickerTabHost);
		AppUtils.addTab(this,R.string.love, stickerTabHost);
		AppUtils.addTab(this, R.string.faces, stickerTabHost);
		AppUtils.addTab(this, R.string.fall, stickerTabHost);
		alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekListener());

		crownTabHost.setOnTabClickListener(new CrownTabSelectListener(this));
		stickerTabHost.setOnTabClickListener(new StickerTabSelectListener(this));

		// The crown panel opens first, on tab 0 with beardAdapter.
		showCrownContainer();

		// The gesture detector is built once and shared by every tag label's TagTouchListener.
		gestureDetector = new GestureDetector(CrownEditor.this, new TagGestureListener(CrownEditor.this));

		// The launching intent's data Uri is the first photo imported. Gallery and camera results
		// later go through the same importImage path.
		importImage(getIntent().getData());

		crownRecycler.setAdapter(beardAdapter);

		stickerRecycler.setAdapter(faceMaskAdapter);

		// Both typefaces load the same asset file but are kept apart, one for headers and one for
		// the rest of the interface.
		headerTypeface = Typeface.createFromAsset(getAssets(),
				"Roboto-Medium.ttf");
		uiTypeface = Typeface.createFromAsset(getAssets(),
				"Roboto-Medium.ttf");

		((TextView) findViewById(R.id.headertext))
				.setTypeface(headerTypeface);
		((TextView) findViewById(R.id.txt_camgal))
				.setTypeface(uiTypeface);
		((TextView) findViewById(R.id.txt_editor))
				.setTypeface(uiTypeface);
		((TextView) findViewById(R.id.txt_sticker))
				.setTypeface(uiTypeface);
		((TextView) findViewById(R.id.txt_crown))
				.setTypeface(uiTypeface);
		((TextView) findViewById(R.id.txt_text)).setTypeface(uiTypeface);
		((TextView) findViewById(R.id.txt_tags)).setTypeface(uiTypeface);

		((TextView) findViewById(R.id.label1)) .setTypeface(headerTypeface);
		((TextView) findViewById(R.id.label2))
				.setTypeface(headerTypeface);
		((TextView) findViewById(R.id.label3))
				.setTypeface(headerTypeface);
		((TextView) findViewById(R.id.label4))
				.setTypeface(headerTypeface);
		((TextView) findViewById(R.id.label5))
				.setTypeface(headerTypeface);
		((TextView) findViewById(R.id.label6))
				.setTypeface(headerTypeface);

		// The tag button opens the dialog that picks a message tag or a location tag.
		addTagButton.setOnClickListener(new TagButtonListener());

		adManager = new InterstitialAd(this);
		adManager.setAdUnitId(getString(R.string.ad_id_interstitial));
		// EditorCallback receives the interstitial's events. Closing the ad leads to onAdClosed.
		adManager.setAdListener(new EditorCallback(this));

		// The request is skipped if an ad is already loading or loaded, so the same ad object
		// never has two requests in flight.
		if (!adManager.isLoading() && !adManager.isLoaded()) {
			AdRequest adRequest = AppUtils.buildAdRequest();
			adManager.loadAd(adRequest);
		}
	}

	// Hides the tags panel once its slide-down animation ends.
	class TagsHideAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			tagsContainer.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	class TagButtonListener implements View.OnClickListener {
		public TagButtonListener() {
		}

		@Override
		public void onClick(View v) {
			CrownEditor.openTagTypeDialog(CrownEditor.this);
		}
	}

	// Applies the seek bar value as the alpha of the selected image sticker. Nothing changes while
	// a text sticker, a label or nothing is selected.
	class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
		public AlphaSeekListener() {
		}

		@Override
		public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
			if (CrownEditor.this.touchedView instanceof StickerView) {
				((StickerView) CrownEditor.this.touchedView).setAlphaProg(progress);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

	// importFailed is reset before the background resize starts, so code checking isImportFailed sees
	// false until the task finishes. The dialog cannot be cancelled, which blocks the UI during
	// the import.
	public final void importImage(Uri imageUri) {
		// Stored so background helpers can read it through getImageUri. The field changes on every
		// import.
		this.imageUri = imageUri;
		importFailed = false;

		ProgressDialog progressDialog = ProgressDialog.show(this, "",
				getResources().getString(R.string.importing_image), true);
		// The dialog object is handed to the resize task, which runs on its own thread.
		progressDialog.setCancelable(false);
		(new Thread(new ResizeBitmapTask(CrownEditor.this, progressDialog)))
				.start();

		// The dismiss listener is the step that runs back on the UI thread once the import dialog
		// closes.
		progressDialog
				.setOnDismissListener(new ImportDialogDismissListener(CrownEditor.this));
	}

	public final void onAdFinished() {
	}

	// Shows the interstitial only if it has finished loading. Otherwise it goes straight to
	// onAdFinished, so both paths end in the same place.
	public static void showAdOrFinish(CrownEditor context) {
		if (context.adManager != null && context.adManager.isLoaded()) {
			context.adManager.show();
		} else {
			context.onAdFinished();
		}
	}

	// Reached through the ad listener when the interstitial closes, and merges into the same
	// onAdFinished path.
	public static void onAdClosed(CrownEditor context) {
		context.onAdFinished();
	}

	// Resets the crown panel to tab 0 and beardAdapter, hides the other three panels and slides
	// the crown panel in. Every opening starts at the same tab.
	public final void showCrownContainer() {
		crownTabHost.setTabSelected(0);
		crownRecycler.setAdapter(beardAdapter);

		seekbarContainer.setVisibility(View.GONE);
		tagsContainer.setVisibility(View.GONE);
		stickerContainer.setVisibility(View.GONE);
		crownContainer.setVisibility(View.VISIBLE);
		crownContainer.startAnimation(slideUpAnim);
	}

	// The manager is first created vertical and then switched, so its final orientation is
	// horizontal and not reversed.
	public final LinearLayoutManager createLayoutManager() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(
				CrownEditor.this, LinearLayoutManager.VERTICAL, false);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		return layoutManager;
	}

	// Handles the bottom bar and tag buttons. Opening one panel hides the others and clears the
	// other buttons' highlight backgrounds, so at most one panel is highlighted at a time.
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_crown:
			// Toggles the panel. When it is already visible, it slides down instead of opening
			// again.
			if (crownContainer.getVisibility() != View.VISIBLE) {
				crownButton
						.setBackgroundResource(R.drawable.crop_buttons1);
				camButton.setBackgroundResource(0);
				tagsLayout.setBackgroundResource(0);
				stickerButton.setBackgroundResource(0);

				showCrownContainer();
			} else {
				crownButton.setBackgroundResource(0);
				// slideDownAnim is shared by the crown, sticker and tags panels. Its listener is
				// replaced before each use, so the hide at the end of the animation applies to the
				// panel that was just animated.
				slideDownAnim.setAnimationListener(new CrownHideAnimationListener(this));
				crownContainer.startAnimation(slideDownAnim);

			}
			break;

		case R.id.btn_back:
			finish();
			overridePendingTransition(R.anim.trans_right_in,
					R.anim.trans_right_out);
			break;


		case R.id.btn_camgal:
			camButton.setBackgroundResource(R.drawable.crop_buttons1);
			crownContainer.setVisibility(View.GONE);
			stickerContainer.setVisibility(View.GONE);

			seekbarContainer.setVisibility(View.GONE);

			crownButton.setBackgroundResource(0);
			stickerButton.setBackgroundResource(0);

			// Camera or gallery chooser. Both button listeners get the dialog so they can dismiss
			// it before starting their activity.
			final Dialog dialog1 = new Dialog(this);
			dialog1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

			dialog1.setContentView(R.layout.camgal_dialog);

			TextView headertext = (TextView) dialog1
					.findViewById(R.id.headertext);

			headertext.setTypeface(headerTypeface);

			// for camera

			Button cam = (Button) dialog1.findViewById(R.id.cam);

			cam.setOnClickListener(new CameraClickListener(
					this, dialog1));

			// for gallery
			Button gal = (Button) dialog1.findViewById(R.id.gal);

			gal.setOnClickListener(new GalleryClickListener(this, dialog1));

			dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;

			dialog1.show();
			// The dismiss listener is attached after show(). It handles the dialog closing by any
			// route, including a tap outside or back.
			dialog1.setOnDismissListener(new CamGalDialogDismissListener(this));

			break;

		// Each of the six label buttons adds a message tag with its matching preset string.
		case R.id.label1:
			addMessageLabel(getResources().getString(
					R.string.tag1));
			break;

		case R.id.label2:
			addMessageLabel(getResources().getString(
					R.string.tag2));
			break;

		case R.id.label3:
			addMessageLabel(getResources().getString(
					R.string.tag3));
			break;

		case R.id.label4:
			addMessageLabel(getResources().getString(
					R.string.tag4));
			break;

		case R.id.label5:
			addMessageLabel(getResources().getString(
					R.string.tag5));
			break;

		case R.id.label6:
			addMessageLabel(getResources().getString(
					R.string.tag6));
			break;

		case R.id.btn_tags:
			if (tagsContainer.getVisibility() != View.VISIBLE) {
				// Clearing the selection before showing the tags panel hides the sticker seek bar
				// and all overlay borders.
				clearSelection();
				tagsLayout
						.setBackgroundResource(R.drawable.crop_buttons1);
				crownContainer.setVisibility(View.GONE);
				stickerContainer.setVisibility(View.GONE);
				tagsContainer.setVisibility(View.VISIBLE);
				seekbarContainer.setVisibility(View.GONE);
				tagsContainer.startAnimation(slideUpAnim);

				crownButton.setBackgroundResource(0);
				stickerButton.setBackgroundResource(0);
				camButton.setBackgroundResource(0);

			} else {
				tagsLayout.setBackgroundResource(0);
				slideDownAnim.setAnimationListener(new TagsHideAnimationListener());
				tagsContainer.startAnimation(slideDownAnim);
			}
			break;

		case R.id.btn_editor:

			crownButton.setBackgroundResource(0);
			stickerButton.setBackgroundResource(0);
			camButton.setBackgroundResource(0);
			tagsLayout.setBackgroundResource(0);
			crownContainer.setVisibility(View.GONE);
			stickerContainer.setVisibility(View.GONE);
			seekbarContainer.setVisibility(View.GONE);

			// PhotoEditor gets a mutable copy through its static field, so its edits leave
			// editedBitmap unchanged until the 9095 result copies the edited image back.
			PhotoEditor.inputBitmap = editedBitmap.copy(
					editedBitmap.getConfig(), true);
			Intent photoEditorIntent = new Intent(CrownEditor.this, PhotoEditor.class);
			photoEditorIntent.setAction(Intent.ACTION_MAIN);
			// Request code 9095 is matched in onActivityResult to take in the edited bitmap.
			startActivityForResult(photoEditorIntent, 9095);
			overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);

			break;


		case R.id.btn_text:
			crownButton.setBackgroundResource(0);
			stickerButton.setBackgroundResource(0);
			tagsLayout.setBackgroundResource(0);
			camButton.setBackgroundResource(0);

			crownContainer.setVisibility(View.GONE);
			stickerContainer.setVisibility(View.GONE);
			seekbarContainer.setVisibility(View.GONE);

			// Starts the text editor for a new text. pendingTextEdit is not set here, so the 9082
			// result adds a new TextStickerView rather than replacing one.
			Intent intent = new Intent(CrownEditor.this,
					TextActivity.class);
			Bundle bundle = new Bundle();
			// The 200dp box is centred on the photo's centre. For example, with a 1000 px wide
			// bitmap and dpToPx(100) at 300, X is 500 - 300 = 200.
			bundle.putInt("X",
					(editedBitmap.getWidth() / 2)
							- Utils.dpToPx(CrownEditor.this, 100));
			bundle.putInt("Y",
					(editedBitmap.getHeight() / 2)
							- Utils.dpToPx(CrownEditor.this,
									100));
			bundle.putInt("wi", Utils.dpToPx(CrownEditor.this, 200));
			bundle.putInt("he", Utils.dpToPx(CrownEditor.this, 200));
			bundle.putString("text", "");
			bundle.putString("fontName", "");
			bundle.putInt("tColor", Color.WHITE);
			bundle.putInt("tAlpha", 100);
			bundle.putInt("shadowColor", Color.BLACK);
			bundle.putInt("shadowProg", 5);
			bundle.putString("bgDrawable", "0");
			bundle.putInt("bgColor", Color.BLACK);
			bundle.putInt("bgAlpha", 125);
			bundle.putFloat("rotation", 0);

			intent.putExtras(bundle);
			startActivityForResult(intent, 9082);

			overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
			break;



		case R.id.btn_done:
			// Borders and the seek bar are hidden first so they are not drawn into the saved
			// image.
			clearSelection();
			resultBitmap = null;
			try {
				// createBitmap throws IllegalArgumentException if the layout has zero width or
				// height. That case, and running out of memory, leave resultBitmap null and lead
				// to the error toast.
				resultBitmap = Bitmap.createBitmap(mainLayout.getWidth(),
						mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(resultBitmap);
				mainLayout.draw(canvas);
			} catch (Exception e) {
				e.printStackTrace();
				resultBitmap = null;
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				resultBitmap = null;
			}

			if (resultBitmap != null) {

				// The logo layout is made visible only long enough to capture its drawing cache.
				// createBitmap copies the cache, because disabling the cache on the next line
				// discards the cache bitmap.
				logoLayout.setVisibility(View.VISIBLE);
				logoLayout.setDrawingCacheEnabled(true);

				Bitmap logoBitmap = Bitmap.createBitmap(logoLayout
						.getDrawingCache());
				logoLayout.setDrawingCacheEnabled(false);
				logoLayout.setVisibility(View.INVISIBLE);


				// finalBitmap keeps the render without the logo. resultBitmap is replaced by the
				// version with the logo further down.
				finalBitmap = resultBitmap;
				Bitmap overlayBitmap = Bitmap.createBitmap(resultBitmap.getWidth(),resultBitmap.getHeight(),	finalBitmap.getConfig());


				float oWidth = resultBitmap.getWidth();
				float oHeight = resultBitmap.getHeight();

				float logoWidth = logoBitmap.getWidth();
				float logoHeight = logoBitmap.getHeight();
				// The logo is scaled only if it is wider than the render, or otherwise taller, and
				// it keeps its aspect ratio. Example: a 720 x 960 render and an 800 x 200 logo
				// give invRatio 0.25, so the logo becomes 720 x 180.
				float ratio = logoWidth / logoHeight;
				float invRatio = logoHeight / logoWidth;

					if (logoWidth > oWidth) {
						logoBitmap = Bitmap.createScaledBitmap(logoBitmap,
								(int) oWidth, (int) (oWidth * invRatio), false);
					} else if (logoHeight > oHeight) {
						logoBitmap = Bitmap.createScaledBitmap(logoBitmap,
								(int) (ratio * oHeight), (int) oHeight, false);
					}


				Canvas comboImage = new Canvas(overlayBitmap);
				comboImage.drawBitmap(resultBitmap, 0f, 0f, null);
				// Anchors the logo to the bottom-right corner. In the example above it is drawn at
				// (720 - 720, 960 - 180) = (0, 780).
				comboImage.drawBitmap(logoBitmap,  resultBitmap.getWidth()-logoBitmap.getWidth(), resultBitmap.getHeight()-logoBitmap.getHeight(), null);


				

				resultBitmap = overlayBitmap;



				ProgressDialog pd = ProgressDialog.show(CrownEditor.this, "", getResources().getString(R.string.save_image_), true);
				// Saving runs on a worker thread behind a dialog that cannot be cancelled.
				// SavedDialogDismissListener takes over once that dialog is dismissed.
				pd.setCancelable(false);

				(new Thread(new SaveImageTask2(CrownEditor.this, false,pd))).start();
				pd.setOnDismissListener(new SavedDialogDismissListener(CrownEditor.this));


			} else {
				Toast.makeText(this,getResources().getString(R.string.error_while_saving), Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.btn_sticker:

			// Each opening resets the sticker panel to tab 0 and faceMaskAdapter, the same pair
			// set up in onCreate.
			if (stickerContainer.getVisibility() != View.VISIBLE) {
				stickerButton
						.setBackgroundResource(R.drawable.crop_buttons1);
				crownButton.setBackgroundResource(0);

				tagsLayout.setBackgroundResource(0);
				camButton.setBackgroundResource(0);

				stickerTabHost.setTabSelected(0);
				stickerTabHost.setTabSelected(0);
				stickerRecycler.setAdapter(faceMaskAdapter);

				crownContainer.setVisibility(View.GONE);
				seekbarContainer.setVisibility(View.GONE);

				tagsContainer.setVisibility(View.GONE);

				stickerContainer.setVisibility(View.VISIBLE);
				stickerContainer.startAnimation(slideUpAnim);
			} else {
				stickerButton.setBackgroundResource(0);
				slideDownAnim.setAnimationListener(new StickerHideAnimationListener(this));
				stickerContainer.startAnimation(slideDownAnim);

			}
			break;


		default:
			break;

		}

	}

	// Builds a message tag: a blinking 15dp circle on the left and an 80 x 30dp text to its right,
	// both inside a new labelLayout centred in textStickerLayout. The circle carries the anchor id
	// that the text's RIGHT_OF rule refers to.
	public void addMessageLabel(String labelText) {
		labelLayout = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.END_OF);
		labelLayout.setLayoutParams(layoutParams);

		LabelTextView messageTextView = new LabelTextView(this);
		ImageView messageCircle = new ImageView(this);

		messageCircle
				.setImageDrawable(getResources().getDrawable(R.drawable.circle_message));
		messageCircle.setId(nextViewId);


		messageTextView.setText(labelText);
		messageTextView.setTypeface(headerTypeface);
		messageTextView.setTextSize(12);
		messageTextView.setGravity(Gravity.CENTER);
		messageTextView.setPadding(15, 0, 5, 0);
		messageTextView.setTextColor(getResources().getColor(R.color.color_white));
		messageTextView.setBackground(getResources().getDrawable(R.drawable.message_bg));

		RelativeLayout.LayoutParams messageLp = new RelativeLayout.LayoutParams(Utils.dpToPx(this, 15), Utils.dpToPx(this, 15));
		messageLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		messageLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);


		messageCircle.setLayoutParams(messageLp);
	    messageCircle.startAnimation(blinkAnim);

		RelativeLayout.LayoutParams textLp = 
				new RelativeLayout.LayoutParams(Utils.dpToPx(CrownEditor.this, 80), Utils.dpToPx(CrownEditor.this, 30));
	    textLp.addRule(RelativeLayout.RIGHT_OF,  nextViewId);

		messageTextView.setLayoutParams(textLp);

		// Each child is added with its own params, so the RIGHT_OF rule is in force when the
		// layout resolves.
		labelLayout.addView(messageCircle,messageLp);
		
		labelLayout.addView(messageTextView, textLp);

		textStickerLayout.addView(labelLayout);

		labelLayout.startAnimation(zoomOutAnim);

		// Tag labels use TagTouchListener rather than the sticker views' own touch handling. Its
		// callbacks reach onTouchDownCallback and onTouchUpCallback, and the shared
		// gestureDetector sees their gestures.
		TagTouchListener touchListener = new TagTouchListener();
		touchListener.listener = this;
		touchListener.gestureDetector = gestureDetector;
		labelLayout.setOnTouchListener(touchListener);

	}
	// Mirror of addMessageLabel: here the text carries the anchor id and the location circle sits
	// to its right, with both centred vertically.
	public final void addLocationLabel(String labelText) {

		labelLayout = new RelativeLayout(getApplicationContext());

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.END_OF);

		labelLayout.setLayoutParams(layoutParams);
		
		LabelTextView locationTextView = new LabelTextView(this);
		
		ImageView locationCircle = new ImageView(this);

		locationCircle
				.setImageDrawable(getResources().getDrawable(R.drawable.location_circle));


		locationTextView.setText(labelText);
		locationTextView.setTypeface(headerTypeface);
		locationTextView.setTextSize(12);
		locationTextView.setGravity(Gravity.CENTER);
		locationTextView.setPadding(5, 0, 15, 0);
		locationTextView.setTextColor(getResources().getColor(R.color.color_white));
		locationTextView.setBackground(getResources().getDrawable(R.drawable.location_bg));
		locationTextView.setId(nextViewId);


		RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(
				Utils.dpToPx(this, 80), Utils.dpToPx(this, 30));
		textLp.addRule(RelativeLayout.CENTER_VERTICAL);


		locationTextView.setLayoutParams(textLp);

		RelativeLayout.LayoutParams locCircleLayoutParams = new RelativeLayout.LayoutParams(
				Utils.dpToPx(this, 15), Utils.dpToPx(this, 15));
			locCircleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			locCircleLayoutParams.addRule(RelativeLayout.RIGHT_OF, nextViewId);


		locationCircle.setLayoutParams(locCircleLayoutParams);
		locationCircle.startAnimation(blinkAnim);

		labelLayout.addView(locationCircle, locCircleLayoutParams);

		labelLayout.addView(locationTextView, textLp);

		textStickerLayout.addView(labelLayout);
		labelLayout.startAnimation(zoomOutAnim);
		TagTouchListener touchListener = new TagTouchListener();
		touchListener.listener = this;
		touchListener.gestureDetector = gestureDetector;
		labelLayout.setOnTouchListener(touchListener);
		
	    }




	public static boolean isImportFailed(CrownEditor context) {
		return context.importFailed;
	}

	// Returns the value it stores, so a caller can set and test the flag in one expression.
	public static boolean setImportFailed(CrownEditor context, boolean importFailed) {
		context.importFailed = importFailed;
		return importFailed;
	}

	public static Bitmap getEditedBitmap(CrownEditor context) {
		return context.editedBitmap;
	}

	// Replaces the shown photo reference only. The ImageView and layout sizes are not touched
	// here.
	public static Bitmap setEditedBitmap(CrownEditor context, Bitmap editedBitmap) {
		context.editedBitmap = editedBitmap;
		return editedBitmap;
	}

	public static Bitmap setResultBitmap(CrownEditor context, Bitmap resultBitmap) {
		context.resultBitmap = resultBitmap;
		return resultBitmap;
	}

	public static LinearLayout getSeekbarContainer(CrownEditor context) {
		return context.seekbarContainer;
	}



	public static Uri getImageUri(CrownEditor context) {
		return context.imageUri;
	}

	public static int getMaxWidth(CrownEditor context) {
		return context.maxWidth;
	}

	public static int getMaxHeight(CrownEditor context) {
		return context.maxHeight;
	}



	// Static entry points like this one let helper listeners that hold the editor reach instance
	// methods.
	public static void openTagNameDialog(CrownEditor context, String tagType) {
		context.showTagNameDialog(tagType);
	}

	// Lets the user choose between a message tag and a location tag. Each button listener gets the
	// dialog to dismiss and the editor to add the label.
	public final void showTagTypeDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.select_tag_type);

		TextView headertext = (TextView) dialog
				.findViewById(R.id.headertext);

		headertext.setTypeface(headerTypeface);

		Button messageButton = (Button) dialog
				.findViewById(R.id.message);

		messageButton.setOnClickListener(new SendMessageClickListener(CrownEditor.this, dialog));

		Button locationButton = (Button) dialog
				.findViewById(R.id.location);

		locationButton.setOnClickListener(new SendLocationClickListener(CrownEditor.this, dialog));

		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;

		dialog.show();
	}


	// Asks for the tag's text. LimitTextWatcher watches the EditText while typing, and
	// SubmitTextClickListener receives the chosen tagType together with the field, so it can build
	// the matching label when OK is pressed.
	public final void showTagNameDialog(final String tagType) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_tagname, null);
		dialogBuilder.setView(view);
		final AlertDialog alertDialog = dialogBuilder.create();

		TextView headertext = (TextView) view.findViewById(R.id.headertext);
		headertext.setTypeface(headerTypeface);

		TextView ok = (TextView) view.findViewById(R.id.ok_palette);
		ok.setTypeface(headerTypeface);
		TextView cancel = (TextView) view.findViewById(R.id.cancel_palette);
		cancel.setTypeface(headerTypeface);

		final EditText tagName = (EditText) view.findViewById(R.id.tag_name);
		tagName.setTypeface(headerTypeface);
		tagName.addTextChangedListener(new LimitTextWatcher(this, tagName));
		ok.setOnClickListener(new SubmitTextClickListener(CrownEditor.this, tagName, tagType, alertDialog));
		cancel.setOnClickListener(new DismissClickListener(CrownEditor.this, alertDialog));
		alertDialog.show();
	}

    public static void openTagTypeDialog(CrownEditor context) {
        context.showTagTypeDialog();
    }

	// Reopens the text editor for the most recently added text view
	@Override
	public void onEditText() {
		// The flag tells the 9082 result to update this text sticker instead of adding a new one.
		// A cancelled edit clears it again in onActivityResult.
		pendingTextEdit = true;
		// The text being edited is the last child of textStickerLayout: a TextStickerView brings
		// itself to the front when touched, before its edit handle calls this.
		TextInfo textInfo = ((TextStickerView) textStickerLayout.getChildAt(textStickerLayout.getChildCount() - 1))
				.getTextInfo();

		Intent intent = new Intent(CrownEditor.this,
				TextActivity.class);
		Bundle bundle = new Bundle();
		// The sticker's current state is sent under the same keys that btn_text uses, so
		// TextActivity opens with these values filled in.
		bundle.putInt("X", (int) textInfo.xPos);
		bundle.putInt("Y", (int) textInfo.yPos);
		bundle.putInt("wi", textInfo.width);
		bundle.putInt("he", textInfo.height);
		bundle.putString("text", textInfo.text);
		bundle.putString("fontName", textInfo.fontName);
		bundle.putInt("tColor", textInfo.textColor);
		bundle.putInt("tAlpha", textInfo.textAlpha);
		bundle.putInt("shadowColor", textInfo.shadowColor);
		bundle.putInt("shadowProg", textInfo.shadowProg);
		bundle.putString("bgDrawable", textInfo.bgDrawable);
		bundle.putInt("bgColor", textInfo.bgColor);
		bundle.putInt("bgAlpha", textInfo.bgAlpha);
		bundle.putFloat("rotation", textInfo.rotation);

		intent.putExtras(bundle);
		startActivityForResult(intent, 9082);

		overridePendingTransition(R.anim.trans_left_in,
				R.anim.trans_left_out);
	}

	@Override
	public void hideSeekbar() {
		seekbarContainer.setVisibility(View.GONE);
	}

	@Override
	public void onTouchUpCallback(final View v) {


	}

	// Selects an image or text sticker. When the touched view changes, all borders are cleared and
	// the new view is stored before the seek bar is set. setProgress fires AlphaSeekListener,
	// which then writes the sticker's own alpha back to it and not to the previous view.
	@Override
	public void onTouchDown(final View view) {
		if (view != touchedView) {
			clearSelection();

			touchedView = view;

			if (touchedView instanceof StickerView) {
				alphaSeekBar.setProgress(((StickerView) touchedView).getAlphaProg());
			} else {
				seekbarContainer.setVisibility(View.GONE);
			}
		}

		// For an image sticker every panel is closed and only the alpha seek bar is shown. For a
		// text sticker the seek bar stays hidden.
		if (touchedView instanceof StickerView) {
			crownButton.setBackgroundResource(0);
			stickerButton.setBackgroundResource(0);
			camButton.setBackgroundResource(0);
			tagsLayout.setBackgroundResource(0);
			crownContainer.setVisibility(View.GONE);
			stickerContainer.setVisibility(View.GONE);
			seekbarContainer.setVisibility(View.GONE);
			tagsContainer.setVisibility(View.GONE);
			seekbarContainer.setVisibility(View.VISIBLE);

		} else {
			seekbarContainer.setVisibility(View.GONE);
		}


		Log.i("onDown", "onTouchDown");

	}

	@Override
	public void onTouchUp(final View view) {
	}

	// Selection path for tag labels. touchedView is updated before borders are cleared. Since a
	// label is not a StickerView, the seek bar stays hidden and touching it does nothing to
	// sticker alpha.
	@Override
	public void onTouchDownCallback(View view) {
		if (view != touchedView) {
			touchedView = view;
			clearSelection();
		}

	}

	// Hides the seek bar and the border of every image and text sticker in textStickerLayout. Tag
	// label layouts match neither type and are left as they are. touchedView is not reset here.
	public void clearSelection() {
		seekbarContainer.setVisibility(View.GONE);

		int childCount = textStickerLayout.getChildCount();

		for (int childCounter = 0; childCounter < childCount; childCounter++) {
			View childView = textStickerLayout.getChildAt(childCounter);

			if (childView instanceof TextStickerView) {
				((TextStickerView) childView).setBorderVisibility(false);
			}

			if (childView instanceof StickerView) {
				((StickerView) childView).setBorderVisibility(false);
			}
		}
	}

	public void openCamera() {
		// Both camera and storage-read permission must be granted before capture. Otherwise they
		// are requested with the same code 906 that the capture result uses.
		if (ContextCompat.checkSelfPermission(CrownEditor.this,Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(CrownEditor.this,Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

			Intent intent;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				ContentValues values = new ContentValues(1);
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);	
			} else {
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				cameraUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "MyPhoto.jpg"));	
			}

			// The camera writes the photo to cameraUri. That is why the field is saved in
			// onSaveInstanceState and read back when result 906 arrives.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			
			
			startActivityForResult(intent, 906);
		} else {
			ActivityCompat.requestPermissions(CrownEditor.this, new String[]{
					Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE},906);
		}
	}
	// The chooser wraps an ACTION_PICK for any image type. The picked Uri comes back under request
	// 907.
	public void openGallery() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_picture)), 907);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		
		// Results are handled only when RESULT_OK. The other branch just clears pendingTextEdit
		// after a cancelled text edit, so a later new-text result is not taken as an edit.
		if (resultCode == RESULT_OK) {


			if (requestCode == 907) {
				// The gallery result carries the picked image in its data Uri, which goes through
				// the same import path as the launch image.
				importUri = data.getData();
				importImage(importUri);
			}

			if (requestCode == 906) {

				// cameraUri is the output location set in openCamera, kept across a recreation by
				// onSaveInstanceState. The camera result itself carries no data to read, so the
				// stored field is the only way to find the photo.
				CrownEditor.this.getContentResolver().notifyChange(cameraUri, null);

				importImage(cameraUri);

			}
			
			if (requestCode == 9082) { // text editor

				// The defaults apply only when TextActivity leaves a key out, and some differ from
				// what btn_text sends. For example, bgAlpha falls back to 255 here, while a new
				// text is sent 125.
				Bundle extraBundle = data.getExtras();
				TextInfo textInfo = new TextInfo();
				textInfo.xPos = extraBundle.getInt("X", 0);
				textInfo.yPos = extraBundle.getInt("Y", 0);
				textInfo.width = extraBundle.getInt("wi",
						Utils.dpToPx(CrownEditor.this, 200));
				textInfo.height = extraBundle.getInt("he",
						Utils.dpToPx(CrownEditor.this, 200));
				textInfo.text = extraBundle.getString("text", "");
				textInfo.fontName = extraBundle.getString("fontName", "");

				textInfo.textColor = extraBundle.getInt("tColor",
						Color.parseColor("#4149b6"));
				textInfo.textAlpha = extraBundle.getInt("tAlpha", 100);

				textInfo.shadowColor = extraBundle.getInt("shadowColor",
						Color.parseColor("#7641b6"));
				textInfo.shadowProg = extraBundle.getInt("shadowProg", 5);

				textInfo.bgColor = extraBundle.getInt("bgColor", Color.TRANSPARENT);
				textInfo.bgDrawable = extraBundle.getString("bgDrawable", "0");
				textInfo.bgAlpha = extraBundle.getInt("bgAlpha", 255);

				textInfo.rotation = extraBundle.getFloat("rotation", 0);

				// An edit replaces the info of the last child, which onEditText read from.
				// Otherwise a new TextStickerView is added on top with all borders cleared first.
				if (pendingTextEdit) {
					TextStickerView stickerView = (TextStickerView) textStickerLayout.getChildAt(textStickerLayout.getChildCount() - 1);
					stickerView.setTextInfo(textInfo);
					pendingTextEdit = false;
				} else {
					clearSelection();

					TextStickerView textView = new TextStickerView(
							CrownEditor.this);

					textStickerLayout.addView(textView);
					textView.setTextInfo(textInfo);
					textView.setOnTouchCallbackListener(CrownEditor.this);
				}
				
			}			
									
			if (requestCode == 9095) { // photo editor

				// The edited bitmap is copied and PhotoEditor's copy is recycled right away, so
				// PhotoEditor.resultBitmap must not be drawn again after this.
				editedBitmap = PhotoEditor.resultBitmap
						.copy(PhotoEditor.resultBitmap.getConfig(),
								true);

                PhotoEditor.resultBitmap.recycle();

                // The bitmap is kept as is only when it fits and already matches one bound. With
                // bounds 1068 x 1608: 1068 x 900 is kept, 800 x 600 (smaller in both) is resized,
                // and 1200 x 900 (too wide) is resized.
                if (editedBitmap.getWidth() > maxWidth
                        || editedBitmap.getHeight() > maxHeight
                        || (editedBitmap.getWidth() < maxWidth && editedBitmap
                        .getHeight() < maxHeight)) {
                    editedBitmap = Utils.resizeBitmap(editedBitmap, maxWidth,
                            maxHeight);
                }

                mainImage.setImageBitmap(editedBitmap);

                // mainLayout is sized to the bitmap so overlays and the saved render cover exactly
                // the photo.
                mainLayout.getLayoutParams().width = editedBitmap.getWidth();
                mainLayout.getLayoutParams().height = editedBitmap.getHeight();

                mainLayout.postInvalidate();
                mainLayout.requestLayout();
				
			}			
			
		} else {
			if (requestCode == 9082) {
				pendingTextEdit = false;
			}
		}
	}


    @Override
    public void onBackPressed() {
       // Back leaves the screen only when no panel is open. If any panel is visible it closes
       // every panel instead. If super.onBackPressed throws one of the caught types, the code also
       // falls through to closing the panels.
       if (crownContainer.getVisibility() != View.VISIBLE && stickerContainer.getVisibility() != View.VISIBLE
               && tagsContainer.getVisibility() != View.VISIBLE) {
    	   try {
    	  super.onBackPressed();
    	  overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    	  return;
    	   }catch (OutOfMemoryError e) {
			e.printStackTrace();
		} 
       catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
       catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {
			e.printStackTrace();
		}catch (StackOverflowError e) {
			e.printStackTrace();
		}catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
       
        
       }
        camButton.setBackgroundResource(0);
        crownButton.setBackgroundResource(0);
        stickerButton.setBackgroundResource(0);
        tagsLayout.setBackgroundResource(0);

        crownContainer.setVisibility(View.GONE);
        stickerContainer.setVisibility(View.GONE);
        tagsContainer.setVisibility(View.GONE);

        seekbarContainer.setVisibility(View.GONE);


    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera app may outlive this instance; its result needs the output location.
		outState.putParcelable("cameraUri", cameraUri);
	}

	@Override
	public void onDestroy() {

		// On teardown the fixed temporary image in the external storage root is deleted if it
		// exists, before super.onDestroy runs.
		tempFile = new File(Environment.getExternalStorageDirectory(),
				"tempimage.jpg");
		if (tempFile != null && tempFile.exists()) {
			tempFile.delete();

		}
		super.onDestroy();

	}

	
	static public StickerAdapter getFlowerAdapter(
			CrownEditor crownEditor) {
		return crownEditor.flowerAdapter;
	}

	static public View getTouchedView(
			CrownEditor crownEditor) {
		return crownEditor.touchedView;
	}

	public static void addLocationLabelOf(CrownEditor context, String str) {
		context.addLocationLabel(str);
	}

	static public Bitmap getResultBitmap(
			CrownEditor crownEditor) {
		return crownEditor.resultBitmap;
	}

	static public TabHost getCrownTabHost(
			CrownEditor crownEditor) {
		return crownEditor.crownTabHost;
	}

	static public StickerAdapter getBeardAdapter(
			CrownEditor crownEditor) {
		return crownEditor.beardAdapter;
	}

	static public RecyclerView getCrownRecycler(
			CrownEditor crownEditor) {
		return crownEditor.crownRecycler;
	}

	static public StickerAdapter getHairAdapter(
			CrownEditor crownEditor) {
		return crownEditor.hairAdapter;
	}

	static public StickerAdapter getBandAdapter(
			CrownEditor crownEditor) {
		return crownEditor.bandAdapter;
	}

	static public TabHost getStickerTabHost(
			CrownEditor crownEditor) {
		return crownEditor.stickerTabHost;
	}

	static public StickerAdapter getFaceMaskAdapter(
			CrownEditor crownEditor) {
		return crownEditor.faceMaskAdapter;
	}

	static public RecyclerView getStickerRecycler(
			CrownEditor crownEditor) {
		return crownEditor.stickerRecycler;
	}

	static public StickerAdapter getCapAdapter(
			CrownEditor crownEditor) {
		return crownEditor.capAdapter;
	}

	static public StickerAdapter getGoogleAdapter(
			CrownEditor crownEditor) {
		return crownEditor.googleAdapter;
	}

	static public StickerAdapter getSmallFlowerAdapter(
			CrownEditor crownEditor) {
		return crownEditor.smallFlowerAdapter;
	}

	static public StickerAdapter getAnimalAdapter(
			CrownEditor crownEditor) {
		return crownEditor.animalAdapter;
	}

	static public StickerAdapter getNoseAdapter(
			CrownEditor crownEditor) {
		return crownEditor.noseAdapter;
	}

	static public StickerAdapter getFaceAdapter(
			CrownEditor crownEditor) {
		return crownEditor.faceAdapter;
	}

	static public StickerAdapter getEarAdapter(
			CrownEditor crownEditor) {
		return crownEditor.earAdapter;
	}

	// Drawable ids for the first crown-panel list, in display order. The array must stay
	// non-static and initialised here, since onCreate passes it straight to its adapter.
	public final int[] beardIds = new int[] {

			R.drawable.beard1, R.drawable.beard2, R.drawable.beard3,
			R.drawable.beard4, R.drawable.beard5, R.drawable.beard6,
			R.drawable.beard7, R.drawable.beard8, R.drawable.beard9,
			R.drawable.beard10, R.drawable.beard11, R.drawable.beard13,
			R.drawable.beard14, R.drawable.beard15, R.drawable.beard16,
			R.drawable.beard17, R.drawable.beard18, R.drawable.beard19,
			R.drawable.beard20, R.drawable.beard21, R.drawable.beard22,
			R.drawable.beard23, R.drawable.beard24, R.drawable.beard25,
			R.drawable.beard26, R.drawable.beard27, R.drawable.beard28,
			R.drawable.beard29, R.drawable.beard30, R.drawable.beard31,
			R.drawable.beard32, R.drawable.beard33, R.drawable.beard34,
			R.drawable.beard35, R.drawable.beard36, R.drawable.beard37,
			R.drawable.beard38, R.drawable.beard39, R.drawable.beard40,
			R.drawable.beard41, R.drawable.beard42, R.drawable.beard43,
			R.drawable.beard44, R.drawable.beard45, R.drawable.beard46,
			R.drawable.beard47, R.drawable.beard48, R.drawable.beard49,
			R.drawable.beard50, R.drawable.beard51, R.drawable.beard52,
			R.drawable.beard53, R.drawable.beard54, R.drawable.beard55,
			R.drawable.beard56, R.drawable.beard57, R.drawable.beard58,
			R.drawable.beard59, R.drawable.beard60, R.drawable.beard61,
			R.drawable.beard62, R.drawable.beard63, R.drawable.beard64,
			R.drawable.beard65, R.drawable.beard66, R.drawable.beard67,
			R.drawable.beard68, R.drawable.beard69, R.drawable.beard70,
			R.drawable.beard71, R.drawable.beard72, R.drawable.beard73,
			R.drawable.beard74, R.drawable.beard75, R.drawable.beard76,

	};
	
	public final int[] capIds = new int[] {

			R.drawable.cap1, R.drawable.cap2, R.drawable.cap3, R.drawable.cap4,
			R.drawable.cap5, R.drawable.cap6, R.drawable.cap7, R.drawable.cap8,
			R.drawable.cap9, R.drawable.cap10, R.drawable.cap11,
			R.drawable.cap12, R.drawable.cap13, R.drawable.cap14,
			R.drawable.cap15, R.drawable.cap16, R.drawable.cap17,
			R.drawable.cap18, R.drawable.cap19, R.drawable.cap20,
			R.drawable.cap21, R.drawable.cap22, R.drawable.cap23,
			R.drawable.cap24, R.drawable.cap25, R.drawable.cap26,
			R.drawable.cap27, R.drawable.cap28, R.drawable.cap29,
			R.drawable.cap30, R.drawable.cap31, R.drawable.cap32,
			R.drawable.cap33, R.drawable.cap34, R.drawable.cap35,

	};
	
	public final int[] faceIds = new int[] {

			R.drawable.face1, R.drawable.face2, R.drawable.face3,
			R.drawable.face4, R.drawable.face5, R.drawable.face6,
			R.drawable.face7, R.drawable.face8, R.drawable.face9,
			R.drawable.face10, R.drawable.face11, R.drawable.face12,
			R.drawable.face13, R.drawable.face14, R.drawable.face15,
			R.drawable.face16, R.drawable.face17, R.drawable.face18,
			R.drawable.face19, R.drawable.face20, R.drawable.face21,
			R.drawable.face22, R.drawable.face23, R.drawable.face24,
			R.drawable.face25, R.drawable.face26, R.drawable.face27,
			R.drawable.face28, R.drawable.face29, R.drawable.face30,
			R.drawable.face31, R.drawable.face32, R.drawable.face33,
			R.drawable.face34, R.drawable.face35, R.drawable.face36,
			R.drawable.face37, R.drawable.face38, R.drawable.face39,
			R.drawable.face40, R.drawable.face41, R.drawable.face42,
			R.drawable.face43, R.drawable.face44, R.drawable.face45,
			R.drawable.face46, R.drawable.face47, R.drawable.face48,
			R.drawable.face49, R.drawable.face50, R.drawable.face51,
			R.drawable.face52, R.drawable.face53, R.drawable.face54,
			R.drawable.face55, R.drawable.face56, R.drawable.face57,
			R.drawable.face58, R.drawable.face59, R.drawable.face60,
			R.drawable.face61, R.drawable.face62, R.drawable.face63,
			R.drawable.face64, R.drawable.face65, R.drawable.face66,
			R.drawable.face67, R.drawable.face68, R.drawable.face69,
			R.drawable.face70, R.drawable.face71, R.drawable.face72,
			R.drawable.face73, R.drawable.face74

	};
	
	
	// Each remaining array feeds exactly one adapter created in onCreate. The order of entries
	// here is the order shown in its list.
	public final int[] earIds = new int[] {

			R.drawable.ear_1, R.drawable.ear_2, R.drawable.ear_3,
			R.drawable.ear_4, R.drawable.ear_5, R.drawable.ear_6,
			R.drawable.ear_7

	};
	
	
	public final int[] flowerIds = new int[] {

			R.drawable.flower1, R.drawable.flower2, R.drawable.flower3,
			R.drawable.flower4, R.drawable.flower5, R.drawable.flower6,
			R.drawable.flower7, R.drawable.flower8, R.drawable.flower9,
			R.drawable.flower10, R.drawable.flower11, R.drawable.flower12,
			R.drawable.flower13, R.drawable.flower14, R.drawable.flower15,
			R.drawable.flower16, R.drawable.flower17, R.drawable.flower18,
			R.drawable.flower19, R.drawable.flower20, R.drawable.flower21,
			R.drawable.flower22, R.drawable.flower23, R.drawable.flower24,
			R.drawable.flower25, R.drawable.flower26, R.drawable.flower27,
			R.drawable.flower28, R.drawable.flower29, R.drawable.flower30,
			R.drawable.flower31, R.drawable.flower32, R.drawable.flower33,
			R.drawable.flower34, R.drawable.flower35, R.drawable.flower36,
			R.drawable.flower37, R.drawable.flower38, R.drawable.flower39,
			R.drawable.flower40, R.drawable.flower41, R.drawable.flower42,
			R.drawable.flower43, R.drawable.flower44, R.drawable.flower45,
			R.drawable.flower46, R.drawable.flower47, R.drawable.flower48,
			R.drawable.flower49, R.drawable.flower50

	};
	
	
	
	public final int[] smallFlowerIds = new int[] {

			R.drawable.flower_1, R.drawable.flower_2, R.drawable.flower_3,
			R.drawable.flower_4, R.drawable.flower_5, R.drawable.flower_6,
			R.drawable.flower_7, R.drawable.flower_8, R.drawable.flower_9,
			R.drawable.flower_10, R.drawable.flower_11, R.drawable.flower_12,
			R.drawable.flower_13, R.drawable.flower_14, R.drawable.flower_15,
			R.drawable.flower_16, R.drawable.flower_17, R.drawable.flower_18,
			R.drawable.flower_19, R.drawable.flower_20

	};
	
	
	public final int[] animalIds = new int[] {

			R.drawable.an1, R.drawable.an2, R.drawable.an3,
			R.drawable.an4, R.drawable.an5, R.drawable.an6,
			R.drawable.an7, R.drawable.an8, R.drawable.an9,
			R.drawable.an10, R.drawable.an11, R.drawable.an12,
			R.drawable.an13, R.drawable.an14, R.drawable.an15,
			R.drawable.an16, R.drawable.an17, R.drawable.an18,
			R.drawable.an19, R.drawable.an20, R.drawable.an21,
			R.drawable.an22, R.drawable.an23, R.drawable.an24

	};
	
	
	public final int[] googleIds = new int[] {

			R.drawable.google1, R.drawable.google2, R.drawable.google3,
			R.drawable.google4, R.drawable.google5, R.drawable.google6,
			R.drawable.google7, R.drawable.google8, R.drawable.google9,
			R.drawable.google10, R.drawable.google11, R.drawable.google12,
			R.drawable.google13, R.drawable.google14, R.drawable.google15,
			R.drawable.google16, R.drawable.google17, R.drawable.google18,
			R.drawable.google19, R.drawable.google20, R.drawable.google21,
			R.drawable.google22, R.drawable.google23, R.drawable.google24,
			R.drawable.google25, R.drawable.google26, R.drawable.google27,
			R.drawable.google28, R.drawable.google29, R.drawable.google30,
			R.drawable.google31, R.drawable.google32, R.drawable.google33,
			R.drawable.google34, R.drawable.google35, R.drawable.google36,
			R.drawable.google37, R.drawable.google38, R.drawable.google39,
			R.drawable.google40, R.drawable.google41, R.drawable.google42,
			R.drawable.google43, R.drawable.google44, R.drawable.google45,
			R.drawable.google46, R.drawable.google47, R.drawable.google48,
			R.drawable.google49, R.drawable.google50, R.drawable.google51,
			R.drawable.google52, R.drawable.google53, R.drawable.google54,
			R.drawable.google55

	};

	public final int[] noseIds = new int[] {

			R.drawable.nose_1, R.drawable.nose_2, R.drawable.nose_3,
			R.drawable.nose_4, R.drawable.nose_5, R.drawable.nose_6,
			R.drawable.nose_7

	};

	
	public final int[] hairIds = new int[] {

			R.drawable.hair1, R.drawable.hair2, R.drawable.hair3,
			R.drawable.hair4, R.drawable.hair5, R.drawable.hair6,
			R.drawable.hair7, R.drawable.hair8, R.drawable.hair9,
			R.drawable.hair10, R.drawable.hair11, R.drawable.hair12,
			R.drawable.hair13, R.drawable.hair14, R.drawable.hair15,
			R.drawable.hair16, R.drawable.hair17, R.drawable.hair18,
			R.drawable.hair19, R.drawable.hair20, R.drawable.hair21,
			R.drawable.hair22, R.drawable.hair23, R.drawable.hair24,

	};


	// Feeds faceMaskAdapter, the list shown first whenever the sticker panel opens.
	public final int[] faceMaskIds = new int[] {

			R.drawable.safa1, R.drawable.safa2, R.drawable.safa3,
			R.drawable.safa4, R.drawable.safa5, R.drawable.safa6,
			R.drawable.safa7, R.drawable.safa8, R.drawable.safa9,
			R.drawable.safa10, R.drawable.safa11, R.drawable.safa12,
			R.drawable.safa13, R.drawable.safa14, R.drawable.safa15,
			R.drawable.safa16

	};

	
	public final int[] bandIds = new int[] {

			R.drawable.band1, R.drawable.band2, R.drawable.band3,
			R.drawable.band4, R.drawable.band5, R.drawable.band6,
			R.drawable.band7, R.drawable.band8, R.drawable.band9,
			R.drawable.band10, R.drawable.band11, R.drawable.band12,
			R.drawable.band13, R.drawable.band14, R.drawable.band15,
			R.drawable.band16

	};

	
	
}
