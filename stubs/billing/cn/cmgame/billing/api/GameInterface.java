/*
 * Keeps the purchase answer and music setting in static fields that outlive an activity, which is
 * why initializeApp clears the paid answer on every launch. exit builds its confirmation dialog on
 * the activity's UI thread.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the billing SDK's GameInterface, with only the members the game calls. No payment
 * is ever made: a purchase answers unpaid (result code 2) unless a test's own call to
 * {@link #setAnswerPaid(boolean)} makes it answer paid (code 1). As with the SDK, the answer comes
 * later on the main thread, never inside doBilling.
 */
public class GameInterface {

	public static final int RESULT_PAID = 1;
	public static final int RESULT_UNPAID = 2;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	private static boolean answerPaid = false;
	private static boolean musicEnabled = true;

	/** For tests only: whether the next purchases answer paid. */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	/** For tests only: the SDK's music setting, on by default. */
	public static void setMusicEnabled(boolean enabled) {
		musicEnabled = enabled;
	}

	public static void initializeApp(Activity activity) {
		// Every launch starts unpaid.
		answerPaid = false;
	}

	public static void doBilling(Activity activity, boolean useSms, boolean repeated,
			final String billingIndex, String cpParam, final IPayCallback callback) {
		final int result = answerPaid ? RESULT_PAID : RESULT_UNPAID;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(result, billingIndex, null);
			}
		});
	}

	public static void exit(final Activity activity, final GameExitCallback callback) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity)
						.setMessage("Exit the game?")
						.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.onConfirmExit();
							}
						})
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.onCancelExit();
							}
						})
						.show();
			}
		});
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}
}
