/*
 * Builds the app's modal alert and progress dialogs, with text and button sizes tuned to the
 * device. Most prompt builders follow one sequence: read the density through a cast of the context
 * to Activity, let setCustomDialogTxtSize install the message as a padded TextView, add the
 * buttons, create the dialog, let setDialogButtonSize attach a show listener that resizes the
 * buttons, center the window, then show it. The two progress helpers only configure and return
 * their dialog, so callers must show it themselves. Both sizing helpers choose between the same
 * tablet, density and screen-resolution cases.
 */
package com.melvaRel.GameCloud.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.Utils;
import com.melvaRel.GameCloud.ui.GameActivityRes;

public class UtilsDialog {
	private static final String TAG = UtilsDialog.class.getName();
	private static final int TEXT_SIZE_COMPACT = 13;
	private static final int TEXT_SIZE_TABLET = 20;
	private static final int TEXT_SIZE_PHONE = 13;
	/**
	 * Pixel width at or above which very dense phones get the larger text size.
	 */
	private static final int SCREEN_WIDTH_FULL_HD = 1920;	
	private static final int TEXT_SIZE_LARGE = 14;
	private static final int TEXT_SIZE_LOW_DENSITY = 13;
	
	
	/**
	 * Shows a single-button prompt that the Back key cannot dismiss and returns it already
	 * showing; the context must be an Activity, or the density cast throws ClassCastException.
	 */
	public static Dialog ShowOKPrompt(final Context context, String title, String text, DialogInterface.OnClickListener listener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);

		int dpi = Utils.getDeviceDensityDpi((Activity) context);
		
		setCustomDialogTxtSize(context, text, dpi, builder);
		
		builder.setPositiveButton(GameActivityRes.STRING_OK, listener);
		builder.setCancelable(false);
		AlertDialog alert = builder.create();
		
		// Must come after create() and before show(), because it installs an OnShowListener that
		// runs at show time; set after show(), it would miss the resize.
		setDialogButtonSize(dpi, context, alert);
		
		Window window = alert.getWindow();
		window.setGravity(Gravity.CENTER);
		
		alert.show();

		return alert;

	}

	/**
	 * Same as the first overload, but the caller supplies the button label.
	 */
	public static Dialog ShowOKPrompt(Context context, String title, String text, String posStr, DialogInterface.OnClickListener listener)
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
			
		int dpi = Utils.getDeviceDensityDpi((Activity) context);
		
		setCustomDialogTxtSize(context, text, dpi, builder);
		
		builder.setPositiveButton(posStr, listener);
		builder.setCancelable(false);
		AlertDialog alert = builder.create();

		setDialogButtonSize(dpi, context, alert);
		
		Window window = alert.getWindow();
		window.setGravity(Gravity.CENTER);
		
		alert.show();

		return alert;

	}

	/**
	 * Unlike the other overloads it returns nothing; the key listener still receives key events,
	 * so callers can react to keys such as Back even though the prompt cannot be cancelled.
	 */
	public static void ShowOKPrompt(Context context, String title, String text, DialogInterface.OnClickListener listener, DialogInterface.OnKeyListener keyListener)
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);

		int dpi = Utils.getDeviceDensityDpi((Activity) context);
		setCustomDialogTxtSize(context, text, dpi, builder);
		
		builder.setPositiveButton(GameActivityRes.STRING_OK, listener);
		builder.setOnKeyListener(keyListener);
		builder.setCancelable(false);

		AlertDialog alert = builder.create();
   
		setDialogButtonSize(dpi, context, alert);
		
		Window window = alert.getWindow();
		window.setGravity(Gravity.CENTER);
		alert.show();
	}

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	public static ProgressDialog showProgressWithCancel(Context context, String title, String text, DialogInterface.OnClickListener listener)
	{
		ProgressDialog dlg = new ProgressDialog(context);
		dlg.setTitle(title);
		dlg.setMessage(text);
		dlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dlg.setCancelable(false);
		dlg.setButton(AlertDialog.BUTTON_POSITIVE, GameActivityRes.STRING_CANCEL, listener);
		return dlg;

	}

	/**
	 * The cancelable flag decides whether Back cancels it, in which case the cancel listener runs;
	 * it is returned unshown.
	 */
	public static ProgressDialog ShowProgressDialog(Context context, String title, String text, DialogInterface.OnCancelListener listener, boolean cancelable)
	{
		ProgressDialog dlg = new ProgressDialog(context);

		dlg.setTitle(title);
		dlg.setMessage(text);
		dlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dlg.setOnCancelListener(listener);
		dlg.setCancelable(cancelable);
		return dlg;

	}

	/**
	 * Unlike the other prompts it never calls setCancelable(false), so Back still cancels it,
	 * while a touch outside does not.
	 */
	public static Dialog showRetryCancelPrompt(final Context context, String title, String text, DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener cancelListener) {

		int dpi = Utils.getDeviceDensityDpi((Activity) context);
		
		Builder builder = new AlertDialog.Builder(context);
		
		setCustomDialogTxtSize(context, text, dpi, builder);

		builder.setTitle(title);
		builder.setPositiveButton(GameActivityRes.STRING_RETRY, retryListener);
		builder.setNegativeButton(GameActivityRes.STRING_CANCEL, cancelListener);
		AlertDialog alert = builder.create();

		setDialogButtonSize(dpi, context, alert);
		
		
		alert.setCanceledOnTouchOutside(false);
		Window window = alert.getWindow();
		window.setGravity(Gravity.CENTER);
		
		alert.show();


		return alert;
	}

	/**
	 * Non-cancelable prompt with an info icon and the shared Yes and No labels.
	 */
	public static Dialog showYesNoPrompt(final Context context, final String title, final String text, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		
		
		int dpi = Utils.getDeviceDensityDpi((Activity) context);
		setCustomDialogTxtSize(context, text, dpi, builder);
		
		builder.setCancelable(false);
		builder.setPositiveButton(GameActivityRes.STRING_YES, yesListener);
		builder.setNegativeButton(GameActivityRes.STRING_NO, noListener);

		AlertDialog alert = builder.create();
		
		setDialogButtonSize(dpi, context, alert);
		
		Window window = alert.getWindow();
		window.setGravity(Gravity.CENTER);
		alert.show();
		return alert;

	}

	/**
	 * Same as the other showYesNoPrompt, but the caller supplies both button labels.
	 */
	public static Dialog showYesNoPrompt(final Context context, final String title, final String text, String posStr, String negStr, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		
		int dpi = Utils.getDeviceDensityDpi((Activity) context);
		setCustomDialogTxtSize(context, text, dpi, builder);
		
		builder.setCancelable(false);
		builder.setPositiveButton(posStr, yesListener);
		builder.setNegativeButton(negStr, noListener);

		AlertDialog alert = builder.create();
		
		setDialogButtonSize(dpi, context, alert);
		
		Window window = alert.getWindow();
		window.setGravity(Gravity.CENTER);
		alert.show();
		return alert;

	}

	/**
	 * Skips setDialogButtonSize, so the button keeps its default size; the OK button has no
	 * listener and only dismisses the dialog.
	 */
	public static void showMessage(final Context context, final String title, final String text, final int icon) {

		int dpi = Utils.getDeviceDensityDpi((Activity) context);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		setCustomDialogTxtSize(context, text, dpi, builder);

		builder.setCancelable(false);
		builder.setPositiveButton(GameActivityRes.STRING_HELP_OK, null);
		builder.setIcon(icon);

		AlertDialog help = builder.create();
		
		Window window = help.getWindow();
		window.setGravity(Gravity.CENTER);

		help.show();

	}

	/**
	 * Used by showErrorMessage; like the public variant, it leaves the button at its default size.
	 */
	private static void showMessage(final Context context, final String title, final String text, final int icon, final DialogInterface.OnClickListener okListener) {

		int dpi = Utils.getDeviceDensityDpi((Activity) context);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		setCustomDialogTxtSize(context, text, dpi, builder);

		builder.setCancelable(false);
		builder.setPositiveButton(GameActivityRes.STRING_OK, okListener);
		builder.setIcon(icon);

		AlertDialog help = builder.create();
		
		Window window = help.getWindow();
		window.setGravity(Gravity.CENTER);

		help.show();

	}

	/**
	 * Passes the platform alert icon and no listener, so OK only closes the dialog.
	 */
	public static void showErrorMessage(Context context, String title, String text) {

		showMessage(context, title, text, android.R.drawable.ic_dialog_alert, null);

	}
	
	/**
	 * Same layout as showYesNoPrompt but also blocks touch-outside dismissal; note that the labels
	 * come after the listeners in the parameter list.
	 */
	public static Dialog showExitNoPrompt(final Context context, final String title, final String text, 
			DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener,
			String posStr,String negStr) {

		int dpi = Utils.getDeviceDensityDpi((Activity) context);
		DebugLog.d(TAG,"showExitNoPrompt mDensity = " + dpi);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		
		
		setCustomDialogTxtSize(context, text, dpi, builder);
		
		builder.setCancelable(false);
		builder.setPositiveButton(posStr, yesListener);
		builder.setNegativeButton(negStr, noListener);

		AlertDialog alert = builder.create();
		
		setDialogButtonSize(dpi, context, alert);
		alert.setCanceledOnTouchOutside(false);
		
		Window window = alert.getWindow();
		window.setGravity(Gravity.CENTER);
		
		alert.show();
		return alert;

	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	private static void setDialogButtonSize(final int dpi,final Context context,
			AlertDialog alert) {
		// Button text is only resized above medium density
		if(dpi > 160)
		{
			alert.setOnShowListener(new DialogInterface.OnShowListener(){
				
				@Override
				public void onShow(DialogInterface dialog) {
				
					int button_size = TEXT_SIZE_PHONE;
					DebugLog.d(TAG, "showQuitTopCancelPrompt setOnShowListener ");
					
					// The tablet check comes first, so a tablet gets 20 whatever its density or
					// resolution.
					if(Utils.checkIsTabletDevices(context)){
						button_size = TEXT_SIZE_TABLET;
					}else{

						AbstractScreen screen = AbstractScreen.getNewGameScreen();

						if (dpi > 320) {

							if (screen.getScreenWidth() >= SCREEN_WIDTH_FULL_HD && (dpi >= 441)) {
								DebugLog.d(TAG,"setCustomDialogTxtSize dpi>320 & resolution 1920");
								button_size = TEXT_SIZE_LARGE;//size 14
							} 
							else{
								button_size = TEXT_SIZE_PHONE;
							}

						} else if ((dpi > 300 && dpi < 310) || (dpi == 320 && (screen.getScreenWidth() == 1280
								&& screen.getScreenHeight() == 720))) {

							button_size = TEXT_SIZE_LARGE;

						} else {
							button_size = TEXT_SIZE_PHONE; 
						}

					}

					DebugLog.d(TAG, "setDialogButtonSize = "+button_size);
					// Buttons that were never added come back as null, for example the neutral
					// one, which no builder here sets; hence each check below.
					AlertDialog alert = (AlertDialog)dialog;
					Button b = alert.getButton(AlertDialog.BUTTON_POSITIVE);
					Button b_neutral = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
					Button b_negative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
					
					if(b!= null){
						// setTextSize(float) takes scaled pixels, so these sizes also follow the
						// user's font scale.
						b.setTextSize(button_size);
					}
					if(b_neutral != null){
						b_neutral.setTextSize(button_size);
					}
					if(b_negative != null){
						b_negative.setTextSize(button_size);
					}
					
				}
				
			});
		
		} //end of isDPIover160
	}

	/**
	 * Sets both the caller's view and a plain message and skips setCustomDialogTxtSize, so the
	 * caller's view is not replaced; cancelable is set on the built dialog rather than on the
	 * builder.
	 */
	public static Dialog showComfirmWithViewPrompt(final Context activity, View view, final String text, final DialogInterface.OnClickListener listener) {
		int dpi = Utils.getDeviceDensityDpi((Activity) activity);

        Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setMessage(text);

        builder.setPositiveButton(GameActivityRes.STRING_INFO_OK, listener);
        
        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        
        setDialogButtonSize(dpi, activity, alert);
        
        Window window = alert.getWindow();
        window.setGravity(Gravity.CENTER);
    
        alert.show();

        return alert;
    }

	/**
	 * Puts the message into a TextView used as the dialog's custom view, in place of setMessage,
	 * so its size can be controlled. The size cases match setDialogButtonSize but have no 160 dpi
	 * gate, so a 160 dpi phone still gets 13. Padding is 20 px on the left, top and bottom and 0
	 * on the right.
	 */
	private static void setCustomDialogTxtSize(Context context, String text, int dpi, Builder builder) {
		
		float msg_textsize;
		
		TextView tv = new TextView(context);
		int padding = 20;
		tv.setPadding(padding, padding, 0, padding);

		tv.setText(text);
		
		if(Utils.checkIsTabletDevices(context)){
			msg_textsize = TEXT_SIZE_TABLET;
			tv.setTextSize(msg_textsize);
		}else{
			
			AbstractScreen screen = AbstractScreen.getNewGameScreen();
			
			if (dpi > 320) {

				if (screen.getScreenWidth() >= SCREEN_WIDTH_FULL_HD && (dpi >= 441)) {
					DebugLog.d(TAG,"setCustomDialogTxtSize dpi>320 & resolution 1920");
					tv.setTextSize(TEXT_SIZE_LARGE);
				}
				else {
					msg_textsize = TEXT_SIZE_PHONE;
					tv.setTextSize(msg_textsize);
				}
			} else if ((dpi > 300 && dpi < 310) || (dpi == 320 && (screen.getScreenWidth() == 1280
					&& screen.getScreenHeight() == 720))) {

				tv.setTextSize(TEXT_SIZE_LARGE);

			} else {
				msg_textsize = TEXT_SIZE_PHONE; 
				tv.setTextSize(msg_textsize);
			}
			
		}

		// Replaces any view set earlier on the builder.
		builder.setView(tv);
	}
}
