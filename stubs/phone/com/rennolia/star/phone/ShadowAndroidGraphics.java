package com.rennolia.star.phone;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.ForType;

/**
 * Part of the phone stand-in: the GPU. It reports OpenGL ES 2.0 without asking EGL, and plays the
 * GL thread's part of a pause at once, as no GL thread runs here.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@RealObject
	private AndroidGraphics graphics;

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected void pause() {
		GraphicsFields fields = reflector(GraphicsFields.class, graphics);
		if (!fields.getRunning()) {
			return;
		}
		fields.setRunning(false);
		fields.setPause(true);
		// libGDX's own pause waits for the GL thread to clear pause, but here onDrawFrame runs
		// that step at once on this thread.
		graphics.onDrawFrame(null);
	}

	@ForType(AndroidGraphics.class)
	interface GraphicsFields {
		@Accessor("running")
		boolean getRunning();

		@Accessor("running")
		void setRunning(boolean running);

		@Accessor("pause")
		void setPause(boolean pause);
	}
}
