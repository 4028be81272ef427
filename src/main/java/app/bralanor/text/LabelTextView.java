package app.bralanor.text;

import android.content.Context;
import android.widget.TextView;

/**
 * The one-line text of a message or location tag.
 */
public class LabelTextView extends TextView {

	public LabelTextView(Context context) {
		super(context);
		// Keeps a tag to one line so its height does not grow with the text.
		setSingleLine(true);
	}
}
