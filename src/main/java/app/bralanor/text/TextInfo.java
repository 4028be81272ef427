package app.bralanor.text;

/**
 * A text sticker's values as TextActivity edits them: top-left and size in pixels, the text, its
 * font asset path ("" for the default), colour and opacity (0..100), shadow colour and radius, the
 * background pattern name ("btxtN", "0" for none) or colour (0 for none) with its opacity (0..255),
 * and the rotation in degrees.
 */
public class TextInfo {
	/**
	 * xPos and yPos are the content's top-left, without the sticker's padding.
	 */
	public float xPos, yPos, rotation;
	public int width, height, textColor, textAlpha, shadowColor, shadowProg, bgColor, bgAlpha;
	public String text, fontName, bgDrawable;
}
