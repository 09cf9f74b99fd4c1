/*
 * Media kinds recognised by file extension. fromExtension maps a path's extension to a constant,
 * ignoring case and falling back to NONE. isImage and isImageFile test for the three image
 * constants.
 */
package org.renvaren.app.lib.common.publication;

import org.renvaren.app.lib.common.util.StringUtil;

public enum MediaType {
	NONE,
	// text
	HTML,
	// code files
	JAVASCRIPT, CSS,
	// image files
	IMAGE_PNG, IMAGE_JPEG, IMAGE_TIFF,
	// font files
	FONT_TTF,
	// audio/video
	MEDIA_MP3, MEDIA_3GP, MEDIA_OGG, MEDIA_WAV
	;

	static public MediaType fromExtension(String path) {
		MediaType resultType = NONE;

		// The extension must be non-null, since equalsIgnoreCase is called on it. Several
		// spellings share a constant: "jpg" and "jpeg" give IMAGE_JPEG, and "html", "htm" and
		// "xhtml" give HTML. Only "tif" maps to IMAGE_TIFF, so "scan.tiff" yields NONE.
		String extension = StringUtil.getFileExtension(path);
		if (extension.equalsIgnoreCase("png")) {
			resultType = IMAGE_PNG;
		} else if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")) {
			resultType = IMAGE_JPEG;
		} else if (extension.equalsIgnoreCase("css")) {
			resultType = CSS;
		} else if (extension.equalsIgnoreCase("js")) {
			resultType = JAVASCRIPT;
		} else if (extension.equalsIgnoreCase("html") || extension.equalsIgnoreCase("htm")
				|| extension.equalsIgnoreCase("xhtml")) {
			resultType = HTML;
		} else if (extension.equalsIgnoreCase("tif")) {
			resultType = IMAGE_TIFF;
		} else if (extension.equalsIgnoreCase("ttf")) {
			resultType = FONT_TTF;
		} else if (extension.equalsIgnoreCase("mp3")) {
			resultType = MEDIA_MP3;
		} else if (extension.equalsIgnoreCase("3gp")) {
			resultType = MEDIA_3GP;
		} else if (extension.equalsIgnoreCase("ogg")) {
			resultType = MEDIA_OGG;
		} else if (extension.equalsIgnoreCase("wav")) {
			resultType = MEDIA_WAV;
		}

		return resultType;
	}

	public static boolean isImage(final MediaType mediaType) {
		return ((mediaType == MediaType.IMAGE_PNG) ||
				(mediaType == MediaType.IMAGE_JPEG) ||
				(mediaType == MediaType.IMAGE_TIFF));
	}

	/**
	 * "cover.JPG" maps to IMAGE_JPEG and gives true; "cover.svg" maps to NONE and gives false.
	 */
	public static boolean isImageFile(final String filePath) {
		MediaType mediaType = fromExtension(filePath);
		return isImage(mediaType);
	}
}
