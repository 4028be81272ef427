/*
 * Runs a text-styling screen: the user types in an AutoFitEditText, and tabs switch between panels
 * for font, text color and alpha, shadow color and radius, and a background made of a tiled
 * drawable or a solid color with its own alpha. The style state lives in public fields of the
 * activity, which inner listeners read and write directly or through the static accessors, and the
 * external list listeners are built with the activity itself. After onCreate, a runnable posted on
 * bgImage restores values from the launching intent's extras and then clicks the keyboard tab. A
 * global layout listener detects the soft keyboard and swaps it with the lower panel. OK packs the
 * state under fixed keys that restoreState reads back, so both key sets must change together.
 */
package belsatra.facechangermaker.textmodule;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources.NotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import app.bralanor.BgColorItemListener;
import app.bralanor.BgDrawableAdapter;
import app.bralanor.ColorSwatchAdapter;
import app.bralanor.FontItemListener;
import app.bralanor.FontNameAdapter;
import app.bralanor.ShadowColorItemListener;
import app.bralanor.TextColorItemListener;
import colorpicker.ColorPickerDialog;

import belsatra.facechangermaker.R;

/**
 * Serves as the click listener for the buttons and tabs and as the listener for all three seek
 * bars, choosing the action by view id in onClick and onProgressChanged.
 */
public class TextActivity extends Activity implements OnClickListener, OnSeekBarChangeListener {

	public AutoFitEditText editText;
	public ImageView bgImage, keyboardIcon;
	public InputMethodManager inputMethodManager;
	public GridView fontGrid;
	public SeekBar alphaSeekBar, shadowSeekBar, bgAlphaSeekBar;
	public RelativeLayout fontTabLayout, colorTabLayout, keyboardLayout,
			shadowTabLayout, bgTabLayout, belowPanel,
			fontPanel, colorPanel, shadowPanel, bgPanel;
	/**
	 * Holds the tab the user last chose, starting as the font tab; the layout listener clicks it
	 * again when the keyboard closes so its panel returns.
	 */
	public View activeTabView;

	public Bundle extras;
	public TextView hintText;

	public ImageButton backButton, okButton;

	/**
	 * textHexColor and shadowHexColor stay empty until applyColor fills them; fontName is an asset
	 * path handed to Typeface.createFromAsset in restoreState.
	 */
	public String text = "", fontName = "", textHexColor = "", shadowHexColor = "";

	/**
	 * "0" means no drawable background; any other value is a drawable resource name such as
	 * "btxt3", resolved with getIdentifier in restoreState.
	 */
	public String bgDrawableName = "0";

	/**
	 * Set to false by the layout listener once the keyboard is seen open; while false, each layout
	 * pass with the keyboard closed re-clicks activeTabView. The keyboard tab sets it back to true
	 * before asking for the keyboard.
	 */
	public boolean keyboardHidden = true;

	/**
	 * Order matters: BgDrawableItemListener turns list position n into the name "btxt" + n, so
	 * entry n here must be R.drawable.btxtn; the array holds 25 entries, btxt0 to btxt24.
	 */
	public int[] bgDrawableIds = { R.drawable.btxt0,R.drawable.btxt1,R.drawable.btxt2,R.drawable.btxt3,R.drawable.btxt4,R.drawable.btxt5,R.drawable.btxt6,R.drawable.btxt7,R.drawable.btxt8,R.drawable.btxt9,R.drawable.btxt10,R.drawable.btxt11,R.drawable.btxt12,R.drawable.btxt13,R.drawable.btxt14,R.drawable.btxt15,R.drawable.btxt16,R.drawable.btxt17,R.drawable.btxt18,R.drawable.btxt19,R.drawable.btxt20,R.drawable.btxt21,R.drawable.btxt22,R.drawable.btxt23,R.drawable.btxt24 };


	/**
	 * The same 22 hex strings feed all three swatch lists (text, shadow and background).
	 */
	public String[] colorHexes = { "#4182b6", "#4149b6", "#7641b6", "#b741a7",
			"#c54657", "#d1694a", "#24352a", "#b8c847", "#67bb43", "#41b691",
			"#293b2f", "#1c0101", "#420a09", "#b4794b", "#4b86b4", "#93b6d2",
			"#72aa52", "#67aa59", "#fa7916", "#16a1fa", "#165efa", "#1697fa" };

	/**
	 * bgColor 0 stands for "no solid background", which restoreState checks with != 0, so a fully
	 * transparent black pick reads the same as none. The text and shadow defaults repeat the
	 * fallback values used in restoreState.
	 */
	public int bgAlpha = 255, bgColor = 0, lastProgress = 100, shadowColor = Color.parseColor("#7641b6"), shadowProgress = 5, textAlpha = 100, textColor = Color.parseColor("#4149b6");

	public Typeface boldTypeface;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text);

		// Used only for the header title below.
		boldTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		fontGrid = (GridView) findViewById(R.id.font_gridview);
		editText = (AutoFitEditText) findViewById(R.id.auto_fit_edit_text);

		bgImage = (ImageView) findViewById(R.id.lay_back_txt);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		okButton = (ImageButton) findViewById(R.id.btn_ok);

		hintText = (TextView) findViewById(R.id.hint_txt);

		belowPanel = (RelativeLayout) findViewById(R.id.lay_below);
		keyboardLayout = (RelativeLayout) findViewById(R.id.laykeyboard);
		fontTabLayout = (RelativeLayout) findViewById(R.id.lay_txtfont);
		colorTabLayout = (RelativeLayout) findViewById(R.id.lay_txtcolor);
		shadowTabLayout = (RelativeLayout) findViewById(R.id.lay_txtshadow);
		bgTabLayout = (RelativeLayout) findViewById(R.id.lay_txtbg);

		fontPanel = (RelativeLayout) findViewById(R.id.font_grid_rel);
		colorPanel = (RelativeLayout) findViewById(R.id.color_rel);
		shadowPanel = (RelativeLayout) findViewById(R.id.shadow_rel);
		bgPanel = (RelativeLayout) findViewById(R.id.bg_rel);

		keyboardIcon = (ImageView) findViewById(R.id.ic_kb);
		// Starting with the font tab means the first keyboard close brings up the font panel.
		activeTabView = fontTabLayout;

		keyboardIcon.setOnClickListener(this);

		alphaSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		shadowSeekBar = (SeekBar) findViewById(R.id.seekBar2);
		bgAlphaSeekBar = (SeekBar) findViewById(R.id.seekBar3);

		// Set before the listener is attached below, so this does not change the text alpha
		// yet.
		alphaSeekBar.setProgress(lastProgress);

		// Shows the hint only while the field is empty.
		editText.addTextChangedListener(new TextChangeWatcher());


		View bgNoneButton = findViewById(R.id.txt_bg_none);
		bgNoneButton.setOnClickListener(this);

		HorizontalListView bgDrawableList = (HorizontalListView) findViewById(R.id.listview);
		// The adapter gets the id array, while the click listener rebuilds ids from names, which
		// ties the two to the same order.
		bgDrawableList.setAdapter(new BgDrawableAdapter(this, bgDrawableIds));
		bgDrawableList.setOnItemClickListener(new BgDrawableItemListener());


		View bgColorPickerButton = findViewById(R.id.color_picker3);
		bgColorPickerButton.setOnClickListener(new BgColorPicker());

		View shadowColorPickerButton = findViewById(R.id.color_picker2);
		shadowColorPickerButton.setOnClickListener(new ShadowColorPicker());

		View textColorPickerButton = findViewById(R.id.color_picker1);
		textColorPickerButton.setOnClickListener(new TextColorPicker());

		HorizontalListView bgColorList = (HorizontalListView) findViewById(R.id.color_listview3);
		ColorSwatchAdapter bgColorSwatchAdapter = new ColorSwatchAdapter(this, colorHexes);
		bgColorList.setAdapter(bgColorSwatchAdapter);
		// Each swatch list gets its own adapter instance, and its listener is paired with that
		// same adapter.
		bgColorList.setOnItemClickListener(new BgColorItemListener(this,bgColorSwatchAdapter));

		HorizontalListView shadowColorList = (HorizontalListView) findViewById(R.id.color_listview2);
		ColorSwatchAdapter shadowColorSwatchAdapter = new ColorSwatchAdapter(this, colorHexes);
		shadowColorList.setAdapter(shadowColorSwatchAdapter);
		shadowColorList.setOnItemClickListener(new ShadowColorItemListener(this,shadowColorSwatchAdapter));

		HorizontalListView textColorList = (HorizontalListView) findViewById(R.id.color_listview1);
		ColorSwatchAdapter textColorSwatchAdapter = new ColorSwatchAdapter(this, colorHexes);
		textColorList.setAdapter(textColorSwatchAdapter);
		textColorList.setOnItemClickListener(new TextColorItemListener(this,textColorSwatchAdapter));

		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);

		keyboardLayout.setOnClickListener(this);
		fontTabLayout.setOnClickListener(this);
		colorTabLayout.setOnClickListener(this);
		shadowTabLayout.setOnClickListener(this);
		bgTabLayout.setOnClickListener(this);

		alphaSeekBar.setOnSeekBarChangeListener(this);
		shadowSeekBar.setOnSeekBarChangeListener(this);
		bgAlphaSeekBar.setOnSeekBarChangeListener(this);

		// Set after the listener is attached, so if the value changes, onProgressChanged applies a
		// shadow of radius 5 in shadowColor.
		shadowSeekBar.setProgress(5);

		inputMethodManager.showSoftInput(editText, 0);

		// Font entries come from the fonts_array string resource.
		FontNameAdapter fontNameAdapter = new FontNameAdapter(this, getResources().getStringArray(R.array.fonts_array));
		fontGrid = (GridView) findViewById(R.id.font_gridview);
		fontGrid.setAdapter(fontNameAdapter);
		fontGrid.setOnItemClickListener(new FontItemListener(this,fontNameAdapter));

		// Defers restoreState and the keyboard-tab click until after onCreate returns and the
		// views are attached, when editText can report a size for the tiled background.
		bgImage.post(new InitialStateRunnable());

		final TextView headerText = ((TextView) findViewById(R.id.headertext));
		headerText.setTypeface(boldTypeface, Typeface.BOLD);

		// Runs on every layout pass, including the passes caused by the keyboard opening or
		// closing.
		editText.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener());

	}

	/**
	 * Static forwarder to buildTiledBitmap for callers holding only the activity reference.
	 */
	public static Bitmap createTiledBitmap(TextActivity textActivity, Context context, int res, int screenWidth, int screenHeight) {
		return textActivity.buildTiledBitmap(context, res, screenWidth, screenHeight);
	}

	// Fills a bitmap of the given size by repeating the drawable resource.
	public final Bitmap buildTiledBitmap(Context context, int res, int screenWidth, int screenHeight) {


		final Rect rect = new Rect(0, 0, screenWidth, screenHeight);
		final BitmapFactory.Options options = new BitmapFactory.Options();
		final Bitmap bgBitmap = BitmapFactory.decodeResource(context.getResources(), res, options);
		// REPEAT on both axes makes a small tile cover the whole rectangle; a 100x100 tile on
		// 720x400 is drawn 7.2 times across and 4 times down, with the last column cut off.
		final BitmapShader shader = new BitmapShader(bgBitmap, TileMode.REPEAT, TileMode.REPEAT);
		final Paint paint = new Paint();
		paint.setShader(shader);
		// ARGB_8888 uses 4 bytes per pixel, so 720x400 takes 1,152,000 bytes. A zero width or
		// height makes createBitmap throw IllegalArgumentException, which restoreState catches but
		// BgDrawableItemListener does not.
		final Bitmap tiledBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(tiledBitmap);
		canvas.drawRect(rect, paint);

		return tiledBitmap;
	}

	/**
	 * Gives the crop_buttons1 background to the one tab whose id matches and clears the other four
	 * with resource 0; an id that matches none of the five changes nothing.
	 */
	public void highlightTab(int id) {

		if (id == R.id.laykeyboard) {
			keyboardLayout.setBackgroundResource(R.drawable.crop_buttons1);
			fontTabLayout.setBackgroundResource(0);
			colorTabLayout.setBackgroundResource(0);
			shadowTabLayout.setBackgroundResource(0);
			bgTabLayout.setBackgroundResource(0);

		}

		if (id == R.id.lay_txtfont) {
			fontTabLayout.setBackgroundResource(R.drawable.crop_buttons1);
			keyboardLayout.setBackgroundResource(0);
			colorTabLayout.setBackgroundResource(0);
			shadowTabLayout.setBackgroundResource(0);
			bgTabLayout.setBackgroundResource(0);

		}

		if (id == R.id.lay_txtcolor) {
			colorTabLayout.setBackgroundResource(R.drawable.crop_buttons1);
			keyboardLayout.setBackgroundResource(0);
			fontTabLayout.setBackgroundResource(0);
			shadowTabLayout.setBackgroundResource(0);
			bgTabLayout.setBackgroundResource(0);

		}

		if (id == R.id.lay_txtshadow) {
			shadowTabLayout.setBackgroundResource(R.drawable.crop_buttons1);
			keyboardLayout.setBackgroundResource(0);
			fontTabLayout.setBackgroundResource(0);
			colorTabLayout.setBackgroundResource(0);
			bgTabLayout.setBackgroundResource(0);

		}

		if (id == R.id.lay_txtbg) {
			bgTabLayout.setBackgroundResource(R.drawable.crop_buttons1);
			keyboardLayout.setBackgroundResource(0);
			fontTabLayout.setBackgroundResource(0);
			colorTabLayout.setBackgroundResource(0);
			shadowTabLayout.setBackgroundResource(0);

		}
	}

	/**
	 * Picks a tiled drawable as the background: it records the drawable name, resets bgColor to 0
	 * so the saved state names only the drawable, and fills bgImage with a tile sized to editText.
	 */
	class BgDrawableItemListener implements OnItemClickListener {

		public BgDrawableItemListener() {
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {

			getBgImage(TextActivity.this).setVisibility(View.VISIBLE);

			String drawableName = "btxt" + String.valueOf(position);
			// Turns the name back into a resource id; this works only while the position stays
			// within the btxt names that exist.
			int drawableId = getResources().getIdentifier(drawableName, "drawable", getPackageName());

			setBgDrawable(TextActivity.this, drawableName);
			setBgColor(TextActivity.this, 0);

			getBgImage(TextActivity.this).setImageBitmap(
					createTiledBitmap(TextActivity.this, TextActivity.this, drawableId, getEditText(TextActivity.this).getWidth(), getEditText(TextActivity.this).getHeight()));
		}

	}

	/**
	 * Static forwarder to applyColor, for callers that hold only the activity.
	 */
	public static void updateColor(TextActivity textActivity, int color, int id) {
		textActivity.applyColor(color, id);
	}

	// id 1 sets the text color, id 2 the shadow color.
	public final void applyColor(int color, int id) {
		if (id == 1) {

			try {
				textColor = color;
				// A color with nonzero alpha gives eight hex digits, e.g. 0xFF4149B6 becomes
				// "ff4149b6" and parses back unchanged. A zero-alpha color gives fewer: 0x004149B6
				// becomes "4149b6", which parseColor reads as opaque. Lengths other than 6 or 8
				// throw IllegalArgumentException, caught below after textColor and textHexColor
				// have already changed.
				textHexColor = Integer.toHexString(color);
				editText.setTextColor(Color.parseColor("#" + textHexColor));
			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			} catch (NotFoundException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (StackOverflowError e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

		} else if (id == 2) {
			try {

				shadowColor = color;
				// Reuses the current seek bar value as the shadow radius, so changing only the
				// color keeps the radius.
				int shadowDepth = shadowSeekBar.getProgress();
				shadowHexColor = Integer.toHexString(color);
				editText.setShadowLayer(shadowDepth, 0, 0,
						Color.parseColor("#" + shadowHexColor));
			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			} catch (NotFoundException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (StackOverflowError e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

	}

	public static boolean isKeyboardVisible(TextActivity textActivity, View view) {
		return textActivity.isKeyboardOpen(view);
	}

	/**
	 * Treats the keyboard as open when the visible window frame ends more than 128 dp above the
	 * view's bottom. For example, at density 2.0 the limit is 256 px; a root bottom of 1920 and a
	 * frame bottom of 1100 give 820, so it reports open. The layout listener passes the root view.
	 */
	public final boolean isKeyboardOpen(final View view) {
		final Rect r = new Rect();
		view.getWindowVisibleDisplayFrame(r);

		final int heightDiff = view.getBottom() - r.bottom;
		return heightDiff > 128 * view.getResources().getDisplayMetrics().density;
	}

	/**
	 * Reuses the extras bundle that restoreState took from the intent when one exists, so any
	 * other keys the caller sent are returned as well. The text is trimmed and newlines become
	 * spaces, e.g. "  Hi\nthere " gives "Hi there". The alphas and shadow radius are read from the
	 * seek bars, not from the fields.
	 */
	public final Bundle getStateBundle() {
		if (extras == null)
			extras = new Bundle();

		text = editText.getText().toString().trim()
				.replace("\n", " ");

		extras.putString("text", text);
		extras.putString("fontName", fontName);
		extras.putInt("tColor", textColor);
		extras.putInt("tAlpha", alphaSeekBar.getProgress());
		extras.putInt("shadowColor", shadowColor);
		extras.putInt("shadowProg", shadowSeekBar.getProgress());
		extras.putString("bgDrawable", bgDrawableName);
		extras.putInt("bgColor", bgColor);
		extras.putInt("bgAlpha", bgAlphaSeekBar.getProgress());

		return extras;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Matches the transition the back button uses in onClick.
		overridePendingTransition(R.anim.trans_right_in,
				R.anim.trans_right_out);
	}

	@Override
	public void onClick(final View view) {

		// The whole dispatch sits in one try, so an error in any branch is printed and the click
		// is otherwise ignored.
		final int id = view.getId();

		try{

			if (id == R.id.btn_back) {
				finish();
				overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
			}

			else if (id == R.id.btn_ok) {
				// Blank text never returns a result. If building the result throws, execution
				// falls through to the same warning toast. The return after finish() is what skips
				// the toast on success.
				if (editText.getText().toString().trim().length() > 0) {

					try {
						final Intent resultIntent = new Intent();
						resultIntent.putExtras(getStateBundle());
						setResult(RESULT_OK, resultIntent);
						finish();
						return;
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (ArrayIndexOutOfBoundsException e) {
						e.printStackTrace();
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					} catch (NotFoundException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (StackOverflowError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}



				}
				// Reached for blank text and also when building the result threw.
				Toast.makeText(this, getResources().getString(R.string.textlib_warn_text),Toast.LENGTH_SHORT).show();



			} else if (id == R.id.laykeyboard || id == R.id.ic_kb) {

				// Clicked by the user or by InitialStateRunnable; it opens the keyboard, and the
				// layout listener then marks it shown and hides the lower panel.
				keyboardHidden = true;

				highlightTab(view.getId());

				inputMethodManager.showSoftInput(editText,0);

			}

			else if (id == R.id.lay_txtfont) {

				highlightTab(view.getId());

				// Remembered so that closing the keyboard later reopens this tab's panel.
				activeTabView = view;

				fontPanel.setVisibility(View.VISIBLE);
				colorPanel.setVisibility(View.GONE);
				shadowPanel.setVisibility(View.GONE);
				bgPanel.setVisibility(View.GONE);

				belowPanel.setVisibility(View.VISIBLE);

				// Hiding the keyboard triggers a layout pass, in which the listener sees the
				// keyboard closed.
				inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);

			}

			else if (id == R.id.lay_txtcolor) {

				highlightTab(view.getId());

				activeTabView = view;

				fontPanel.setVisibility(View.GONE);
				colorPanel.setVisibility(View.VISIBLE);
				shadowPanel.setVisibility(View.GONE);
				bgPanel.setVisibility(View.GONE);

				belowPanel.setVisibility(View.VISIBLE);

				inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);

			}

			else if (id == R.id.lay_txtshadow) {

				highlightTab(view.getId());

				activeTabView = view;

				fontPanel.setVisibility(View.GONE);
				colorPanel.setVisibility(View.GONE);
				shadowPanel.setVisibility(View.VISIBLE);
				bgPanel.setVisibility(View.GONE);

				belowPanel.setVisibility(View.VISIBLE);

				inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);

			}

			else if (id == R.id.lay_txtbg) {

				highlightTab(view.getId());

				activeTabView = view;

				fontPanel.setVisibility(View.GONE);
				colorPanel.setVisibility(View.GONE);
				shadowPanel.setVisibility(View.GONE);
				bgPanel.setVisibility(View.VISIBLE);

				belowPanel.setVisibility(View.VISIBLE);

				inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);

			}

			else if (id == R.id.txt_bg_none) {
				// Resets the name and color to the "none" values that restoreState and the
				// returned bundle use; the bitmap stays in the ImageView, and only the view is
				// hidden.
				bgImage.setVisibility(View.GONE);
				bgDrawableName = "0";
				bgColor = 0;
			}




		}

		catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} catch (NotFoundException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (StackOverflowError e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the hint visible only while the field holds no characters; the before and after
	 * callbacks do nothing.
	 */
	class TextChangeWatcher implements TextWatcher {

		public TextChangeWatcher() {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

			final int len = s.length();

			try{
				if (len == 0) {
					getHintText(TextActivity.this).setVisibility(View.VISIBLE);
				} else {
					getHintText(TextActivity.this).setVisibility(View.GONE);
				}
			}

			catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			} catch (NotFoundException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (StackOverflowError e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}


		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	// SeekBar listener
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
								  boolean fromUser) {

		// Records the latest value from whichever of the three bars moved.
		lastProgress = progress;
		final int seekBarId = seekBar.getId();


		try{

			if (seekBarId == R.id.seekBar1) {
				// Text alpha is the bar's fraction of its maximum, e.g. 50 of 100 gives 0.5.
				editText.setAlpha((float) seekBar.getProgress() / seekBar.getMax());
			} else if (seekBarId == R.id.seekBar2) {
				int shadowLayerColor;
				// shadowHexColor stays empty until applyColor sets a shadow color, so until then
				// the shadowColor field is drawn, the same value that getStateBundle returns.
				if (shadowHexColor.equals("")) {
					shadowLayerColor = shadowColor;

				} else {
					shadowLayerColor = Color.parseColor("#" + shadowHexColor);
				}

				// Progress is used as the shadow blur radius with zero offset, so the shadow
				// surrounds the glyphs evenly; a radius of 0 removes the shadow layer.
				editText.setShadowLayer(progress, 0, 0, shadowLayerColor);
			} else if (seekBarId == R.id.seekBar3) {
				// Background alpha divides by 255 whatever the bar's maximum is, e.g. 128 gives
				// about 0.50.
				bgImage.setAlpha((float) progress / 255);
			}



		}

		catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} catch (NotFoundException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (StackOverflowError e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}




	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Restores the saved state first, then clicks the keyboard tab to highlight it and request the
	 * keyboard.
	 */
	class InitialStateRunnable implements Runnable {

		public InitialStateRunnable() {
		}

		@Override
		public void run() {

			restoreState(TextActivity.this);
			getKeyboardLayout(TextActivity.this).performClick();
		}
	}

	/**
	 * Switches between keyboard mode and panel mode as the keyboard appears and disappears.
	 */
	class KeyboardVisibilityListener implements
			ViewTreeObserver.OnGlobalLayoutListener {

		public KeyboardVisibilityListener() {
		}

		@Override
		public void onGlobalLayout() {
			// Measured on the root view, whose bottom stays at the window edge while the visible
			// frame shrinks for the keyboard.
			final boolean keyboardVisible = TextActivity.isKeyboardVisible(TextActivity.this, getEditText(TextActivity.this).getRootView());

			try{

				if (keyboardVisible) {

					// INVISIBLE hides the panel but keeps its space in the layout.
					getBelowPanel(TextActivity.this).setVisibility(View.INVISIBLE);
					highlightTab(R.id.laykeyboard);
					keyboardHidden = false;
				} else {
					if (!keyboardHidden) {

						highlightTab(activeTabView.getId());
						activeTabView.performClick();
					}

				}

			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			} catch (NotFoundException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (StackOverflowError e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}



		}
	}

	/**
	 * Copies every styling value from the launching intent's extras into the fields and views,
	 * using the same defaults as the field initializers; with no extras nothing changes. Order
	 * matters: the seek bars are set after their listeners are attached in onCreate, so setting
	 * them also applies the alpha and shadow.
	 */
	public static void restoreState(TextActivity textActivity) {

		textActivity.extras = textActivity.getIntent().getExtras();

		if (textActivity.extras != null) {

			textActivity.text = textActivity.extras.getString("text", "");
			textActivity.fontName = textActivity.extras.getString("fontName", "");
			textActivity.textColor = textActivity.extras.getInt("tColor", Color.parseColor("#4149b6"));
			textActivity.textAlpha = textActivity.extras.getInt("tAlpha", 100);
			textActivity.shadowColor = textActivity.extras.getInt("shadowColor", Color.parseColor("#7641b6"));
			textActivity.shadowProgress = textActivity.extras.getInt("shadowProg", 5);
			textActivity.bgDrawableName = textActivity.extras.getString("bgDrawable", "0");
			textActivity.bgColor = textActivity.extras.getInt("bgColor", 0);
			textActivity.bgAlpha = textActivity.extras.getInt("bgAlpha", 255);

			// Setting the text fires TextChangeWatcher, which hides the hint for non-empty text.
			textActivity.editText.setText(textActivity.text);
			textActivity.alphaSeekBar.setProgress(textActivity.textAlpha);
			textActivity.shadowSeekBar.setProgress(textActivity.shadowProgress);

			textActivity.applyColor(textActivity.textColor, 1);
			// Must come after the shadow bar is set, because applyColor reads the radius from
			// shadowSeekBar.
			textActivity.applyColor(textActivity.shadowColor, 2);

			if (!textActivity.bgDrawableName.equals("0")) {
				try {

					final int bgId = textActivity.getResources().getIdentifier(textActivity.bgDrawableName, "drawable", textActivity.getPackageName());
					textActivity.bgImage.setImageBitmap(textActivity.buildTiledBitmap(textActivity,	bgId, textActivity.editText.getWidth(),	textActivity.editText.getHeight()));
					textActivity.bgImage.setVisibility(View.VISIBLE);
					textActivity.bgImage.postInvalidate();
					textActivity.bgImage.requestLayout();

				}

				catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				} catch (NotFoundException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (StackOverflowError e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}


			}

			// Runs after the drawable branch, so when both are saved the color is set as the
			// ImageView background behind the tiled bitmap.
			if (textActivity.bgColor != 0) {
				try {

					textActivity.bgImage.setBackgroundColor(textActivity.bgColor);
					textActivity.bgImage.setVisibility(View.VISIBLE);
				}

				catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				} catch (NotFoundException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (StackOverflowError e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}


			}

			// Setting the bar fires onProgressChanged, which applies the saved background alpha to
			// bgImage.
			textActivity.bgAlphaSeekBar.setProgress(textActivity.bgAlpha);

			try {
				// An empty or unknown fontName makes createFromAsset throw; the exception is
				// swallowed, and the current typeface stays.
				textActivity.editText.setTypeface(Typeface.createFromAsset(textActivity.getAssets(), textActivity.fontName));
			} catch (Exception e) {

			}

		}

	}

	/**
	 * Opens a color dialog seeded with the current text color; OK applies the choice through
	 * applyColor with id 1, and cancel leaves everything as it was.
	 */
	class TextColorPicker implements View.OnClickListener {

		public TextColorPicker() {
		}

		@Override
		public void onClick(View v) {
			new ColorPickerDialog(TextActivity.this, getTextColor(TextActivity.this), new TextColorCallback()).dialog.show();
		}

		class TextColorCallback implements ColorPickerDialog.OnColorPickerListener {

			public TextColorCallback() {
			}

			@Override
			public void onCancel(ColorPickerDialog dialog) {
			}

			@Override
			public void onOk(ColorPickerDialog dialog, int color) {
				applyColor(color, 1);
			}
		}
	}

	/**
	 * Same as the text picker, but seeded with shadowColor and applying through id 2, which keeps
	 * the current radius.
	 */
	class ShadowColorPicker implements View.OnClickListener {

		public ShadowColorPicker() {
		}

		@Override
		public void onClick(View v) {

			new ColorPickerDialog(TextActivity.this, getShadowColor(TextActivity.this), new ShadowColorCallback()).dialog.show();
		}

		class ShadowColorCallback implements ColorPickerDialog.OnColorPickerListener {

			public ShadowColorCallback() {
			}

			@Override
			public void onCancel(ColorPickerDialog dialog) {
			}

			@Override
			public void onOk(ColorPickerDialog dialog, int color) {
				applyColor(color, 2);
			}
		}
	}

	// Static accessors used by the listeners and adapters.
	public static RelativeLayout getKeyboardLayout(TextActivity textActivity) {
		return textActivity.keyboardLayout;
	}

	public static int getShadowColor(TextActivity textActivity) {
		return textActivity.shadowColor;
	}

	public static int getTextColor(TextActivity textActivity) {

		return textActivity.textColor;
	}

	/**
	 * Stores the color and returns it unchanged; 0 means no solid background.
	 */
	public static int setBgColor(TextActivity textActivity, int color) {
		textActivity.bgColor = color;
		return color;
	}

	public static int getBgColor(TextActivity textActivity)
	{
		return textActivity.bgColor;
	}

	/**
	 * Stores the name and returns it; "0" means no drawable.
	 */
	public static String setBgDrawable(TextActivity textActivity, String drawableName) {
		textActivity.bgDrawableName = drawableName;
		return drawableName;
	}

	public static ImageView getBgImage(TextActivity textActivity) {

		return textActivity.bgImage;
	}

	public static TextView getHintText(TextActivity textActivity) {

		return textActivity.hintText;
	}

	public static RelativeLayout getBelowPanel(TextActivity textActivity) {

		return textActivity.belowPanel;
	}

	public static AutoFitEditText getEditText(TextActivity textActivity) {
		return textActivity.editText;
	}

	/**
	 * Stores the font asset path and returns it; restoreState later passes this path to
	 * createFromAsset.
	 */
	public static String setFontName(TextActivity textActivity, String fontName) {
		textActivity.fontName = fontName;
		return fontName;
	}

	public static String getFontName(TextActivity textActivity) {
		return textActivity.fontName;
	}

	/**
	 * Opens a color dialog seeded with the current background color, where 0 stands for none.
	 */
	class BgColorPicker implements View.OnClickListener {

		public BgColorPicker() {
		}

		@Override
		public void onClick(View v) {
			new ColorPickerDialog(TextActivity.this, getBgColor(TextActivity.this), new BgColorCallback()).dialog.show();
		}

		class BgColorCallback implements ColorPickerDialog.OnColorPickerListener {

			public BgColorCallback() {
			}

			@Override
			public void onCancel(ColorPickerDialog dialog) {
			}

			@Override
			public void onOk(ColorPickerDialog dialog, int color) {
				// A solid color replaces any drawable, so the name is reset to "0", and the bitmap
				// is cleared so the background color shows; the alpha from the background bar
				// still applies to the view.
				setBgDrawable(TextActivity.this, "0");
				setBgColor(TextActivity.this, color);

				getBgImage(TextActivity.this).setImageBitmap(null);
				getBgImage(TextActivity.this).setBackgroundColor(getBgColor(TextActivity.this));
				getBgImage(TextActivity.this).setVisibility(View.VISIBLE);
			}
		}
	}
}
