/*
 * Holds mutable static strings used across the app: a font asset file name, a promotional share
 * message, and store page addresses for the app and for its developer.
 */
package app.bralanor;

public class AppInfo {

	public static String fontFile = "Roboto-Medium.ttf";
	public static String shareText = "Hey! Check Out Funny Face Changer;" +
			"Face Change lets you easily change and animate faces in photos by adding funny animated objects on top of the picture.";
	public static String appUrl = "https://play.google.com/store/apps/details?id=com.example.photoapp";
	public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
}
