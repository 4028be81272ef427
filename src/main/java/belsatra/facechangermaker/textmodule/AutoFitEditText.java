package belsatra.facechangermaker.textmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The edit box of TextActivity, styled live by its tabs.
 */
public class AutoFitEditText extends EditText {

	/**
	 * This two-argument constructor is the one used when the view is inflated from XML.
	 */
	public AutoFitEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
