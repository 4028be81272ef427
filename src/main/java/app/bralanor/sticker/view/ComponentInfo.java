package app.bralanor.sticker.view;

/**
 * Where and how a sticker sits on the photo: top-left and size in pixels, rotation in degrees,
 * and the drawable it shows.
 */
public class ComponentInfo {
	public int posX, posY, width, height, resId;
	public float rotation;
	/**
	 * setComponentInfo does not read type.
	 */
	public String type;
}
