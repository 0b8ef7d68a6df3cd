package com.rennolia.star.phone;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Part of the phone stand-in: the screen. It notes each text that a font lays out, with its
 * position, so the phone can print what was drawn; the layout itself goes on as usual.
 */
@Implements(value = BitmapFontCache.class, isInAndroidSdk = false)
public class ShadowBitmapFontCache {

	static final List<String> texts = new ArrayList<String>();

	@RealObject
	private BitmapFontCache cache;

	@Implementation
	public GlyphLayout addText(CharSequence str, float x, float y, int start, int end,
			float targetWidth, int halign, boolean wrap, String truncate) {
		// Unlike libGDX, each call also appends to the static texts list, which nothing here
		// clears; only the start-to-end slice is kept, and 10.5,3.4 prints as 11,3.
		texts.add("\"" + str.subSequence(start, end) + "\" at " + Math.round(x) + "," + Math.round(y));
		return reflector(CacheReflector.class, cache).addText(str, x, y, start, end, targetWidth,
				halign, wrap, truncate);
	}

	@ForType(BitmapFontCache.class)
	interface CacheReflector {
		@Direct
		GlyphLayout addText(CharSequence str, float x, float y, int start, int end,
				float targetWidth, int halign, boolean wrap, String truncate);
	}
}
