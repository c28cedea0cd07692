/*
 * Settings dialog for a running session. It shows camera, microphone, volume, virtual pad and
 * statistics controls filled from session.config and its extras, plus close, exit and edit-gamepad
 * buttons. onCreateDialog reads the config into the controls. onClick and onKey turn touch and
 * gamepad input into exitRequested, editGamepad or skipSave, then dismiss. onDismiss cancels the
 * timers and, unless skipSave is set, writes the control states back into the config extras,
 * broadcasts UPDATE_CONFIG and drops the session. The session field must be assigned before the
 * dialog is created, since every callback reads it.
 */
package com.melbero.cgxlib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import app.gamepad.DefaultInputHandler;
import app.gamepad.NoKeyboardInputHandler;
import app.gamepad.PadProfile;
import com.melbero.cgxlib.inputs.KeyPressTask;
import com.melbero.logs.LogsManager;

import java.util.Timer;
import java.util.concurrent.FutureTask;

public final class ConfigDialogFragment extends DialogFragment implements
        View.OnClickListener, DialogInterface.OnKeyListener
{
    public static final int ZERO = 0;

    /**
     * Supplied by the caller before the dialog is shown; a saving dismissal sets it back to null.
     */
    public CGXSession session = null;
    /**
     * Saved as the Application extra's ExitApp flag; set by the exit button when remoteExit is
     * true, or by releasing Back.
     */
    public boolean exitRequested = false;
    public boolean skipSave = false;      // set when leaving without saving the config

    // Camera, Microphone, Statistics
    public CheckBox cameraCheck = null;      // Selected if camera is enabled

    // On supported configurations show volume slider
    public SeekBar volumeSeek = null;
    public CheckBox microCheck = null;       // Selected if microphone is enabled

    // Virtual Pad
    public TorlaLiaControls torlaLiaControls = null;  // Selected if virtual pad is displayed

    public CheckBox statisticsCheck = null;  // Selected if statistics widget is displayed;

    public Button editButton = null;         // Requests the virtual pad editor and dismisses this dialog
    /**
     * Set by the edit button and saved as EditGamepad; reset to false each time the dialog is
     * built.
     */
    public boolean editGamepad = false;

    // OK button
    public Button closeButton = null;

    // Exit button
    public Button exitAppButton = null;

    // Version info, gamepad manual and their timers
    public TextView infoText = null;
    /**
     * True once an L1/R1 press has marked the info text as shown; releasing either button clears
     * it.
     */
    public boolean infoShown = false;
    /**
     * Runs InfoHideTask 60 seconds after a second L1/R1 press; cancelled on release and on
     * dismiss.
     */
    public Timer hideInfoTimer = null;
    public ImageView gamepadImage = null;
    /**
     * Runs GamepadManualTask every second while the manual image is not yet available; cancelled
     * in onDismiss.
     */
    public Timer gamepadManualTimer = null;

    /**
     * DialogFragment needs a public no-argument constructor so the framework can re-create it, so
     * state is assigned through the public fields instead.
     */
    public ConfigDialogFragment() {
    }

    // On click for the controls at the bottom of the config dialog (close, exit button)
    @Override
    public void onClick(View v) {
        // Checkbox clicks also arrive here but match none of these branches, so they only toggle
        // the box; onDismiss reads the box states.
        if (v == this.closeButton) {
            this.dismiss();
        } else if(v == this.exitAppButton) {
            // With remoteExit, the exit goes out through the config update as ExitApp true;
            // otherwise the flag stays false and an Escape key press is sent instead.
            this.exitRequested = this.remoteExit;
            if (!this.exitRequested) {
                // Send a single escape key press to the input handler
                NoKeyboardInputHandler pad = this.session.inputHandler;
                // The lock makes the pendingTask check and assignment atomic with other users of
                // the handler, so no new press is queued while pendingTask is non-null.
                pad.lock.lock();
                if (pad.pendingTask == null) {
                    // The key-down is handled directly here; a KeyPressTask wrapped in a
                    // FutureTask with result 0 is then stored as pendingTask and run on the
                    // handler's executor.
                    pad.handleKeyboardKey(KeyEvent.KEYCODE_ESCAPE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE));
                    FutureTask task = pad.pendingTask = new FutureTask<>(new KeyPressTask(pad), Integer.valueOf(0));
                    pad.executor.submit(task);
                }
                pad.lock.unlock();
            }
            // Dismissal runs onDismiss, which saves the config with the exitRequested value set
            // above.
            this.dismiss();
        } else if(v == this.editButton){
            // The request is only recorded here; onDismiss passes it on as EditGamepad.
            this.editGamepad = true;
            this.dismiss();
        }
    }

    // Retrieve the controls from the layout and initialize them
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Config cfg = this.session.config;
        // May be null; the virtual pad row and the statistics box are then hidden.
        Config appCfg = cfg.getExtra(Config.BaseTypeExtra.Application);

        // Layouts are looked up by name in the host app's package. getIdentifier returns 0 for an
        // unknown name, so the TV layout replaces the default only for DeviceType "TV" when that
        // lookup finds it.
        int resId = getResources().getIdentifier("cgxlib_dialog_config", "layout", getActivity().getPackageName());
        String deviceType;
        deviceType = cfg.GetString(Config.BaseTypeString.DeviceType);
        if ((deviceType != null) && 0 == deviceType.compareTo("TV")) {
            int tvResId = getResources().getIdentifier("cgxlib_dialog_tv_config", "layout", getActivity().getPackageName());
            if (tvResId != 0) {
                resId = tvResId;
                LogsManager.LogDebug("Building TV Config Menu");
            } else {
                LogsManager.LogDebug("Building default Config Menu");
            }
        } else {
            LogsManager.LogDebug("Building default Config Menu");
        }

        AlertDialog.Builder builder =  new AlertDialog.Builder(getActivity());

        View layout = getActivity().getLayoutInflater().inflate(resId, null);
        builder.setView(layout);

        // Remote exit depends on the client type
        this.remoteExit = true;
        // remoteExit stays true when ClientType is missing or is anything other than
        // "AndroidCloudGaming"; only that exact value turns it off.
        String clientType = cfg.GetString(Config.BaseTypeString.ClientType);
        if (clientType != null) {
            this.remoteExit = (0 != clientType.compareTo("AndroidCloudGaming"));
        }
        LogsManager.LogDebug("Remote exit: ".concat(remoteExit ? "false" : "true"));

        // Gamepad Manual
        gamepadImage = (ImageView) layout.findViewById(R.id.cgxlib_gamepadImage);
        // If a manual exists but GamePadManual() returns null, a placeholder icon is shown and
        // GamepadManualTask runs at once and then every 1000 ms until onDismiss cancels it.
        if (session.HaveGamePadManual()) {
            this.gamepadImage.setVisibility(View.VISIBLE);
            GamepadManual gamepad = session.GamePadManual();
            if (null != gamepad) {
                Bitmap image;
                // The image reference is read while holding the gamepad object's monitor.
                synchronized (gamepad) {
                    image = gamepad.image;
                }
                this.gamepadImage.setImageBitmap(image);
            } else {
                this.gamepadImage.setImageResource(R.drawable.ic_gamepad);
                this.gamepadManualTimer = new Timer();
                this.gamepadManualTimer.scheduleAtFixedRate(new GamepadManualTask(this), 0, 1000);
            }
        } else {
            this.gamepadImage.setVisibility(View.GONE);
        }

        // Camera checkbox - visible only if camera is present
        this.cameraCheck = (CheckBox) layout.findViewById(R.id.cgxlib_camera);
        Config cameraCfg = cfg.getExtra(Config.BaseTypeExtra.Camera);
        // Shown only when a Camera extra exists; unchecked unless its Running flag is true.
        this.cameraCheck.setVisibility(null != cameraCfg ? View.VISIBLE : View.GONE);
        this.cameraCheck.setChecked(false);
        if(null != cameraCfg){
            this.cameraCheck.setChecked(cameraCfg.GetBool(Config.CameraTypeBool.Running));
        }
        this.cameraCheck.setOnClickListener(this);

        // Microphone check box - visible only if microphone is present
        this.microCheck = (CheckBox) layout.findViewById(R.id.cgxlib_micro);
        Config microCfg = cfg.getExtra(Config.BaseTypeExtra.Micro);
        this.microCheck.setVisibility(null != microCfg ? View.VISIBLE : View.GONE);
        this.microCheck.setChecked(false);
        this.microCheck.setOnClickListener(this);

        this.volumeSeek = (SeekBar)layout.findViewById(R.id.cgxlib_volume);
        // The volume bar follows the microphone's visibility and is set up only when a Micro extra
        // exists.
        this.volumeSeek.setVisibility(null != microCfg ? View.VISIBLE : View.GONE);
        if(null != microCfg){
            this.microCheck.setChecked(microCfg.GetBool(Config.MicroTypeBool.Running));
            int volumeScale = microCfg.GetInt(Config.MicroTypeInt.VolumeScale);
            float volumeMax = microCfg.GetFloat(Config.MicroTypeFloat.VolumeMax);
            float volumeMin = microCfg.GetFloat(Config.MicroTypeFloat.VolumeMin);
            // The bar runs from 0 to volumeScale. 0 means below volumeMin, 1 is volumeMin and
            // volumeScale is volumeMax, so volumeScale - 1 steps span the range.
            this.volumeSeek.setMax(volumeScale);
            float volumeStep = (volumeMax - volumeMin)/(float)(volumeScale-1);
            float volumeCurrent = microCfg.GetFloat(Config.MicroTypeFloat.VolumeCurrent);
            if(volumeCurrent>=volumeMin){
                // Example: min 0, max 10 and scale 11 give a step of 1.0, so a current volume of 4
                // becomes progress 1 + 4 = 5, and onDismiss turns 5 back into 4. The int cast
                // truncates, so a value between steps rounds down.
                int progress = 1+ (int)(((volumeCurrent) - volumeMin)/(volumeStep));
                this.volumeSeek.setProgress(progress);
            } else {
                this.volumeSeek.setProgress(0);
            }
        }

        // Virtual pad layout
        LinearLayout vpadLayout = (LinearLayout) layout.findViewById(R.id.cgxlib_torlaLiaRow);
        Switch vpadSwitch = (Switch) layout.findViewById(R.id.cgxlib_torlaLiaSwitch);
        TextView vpadText = (TextView) layout.findViewById(R.id.cgxlib_torlaLiaLabel);
        String vpadOn = getString(R.string.cgxlib_torlalia_shown);
        String vpadOff = getString(R.string.cgxlib_torlalia_hidden);
        Drawable selected = getResources().getDrawable(R.drawable.ic_visible);
        Drawable normal  = getResources().getDrawable(R.drawable.ic_visible_off);
        // Bundles the row, switch and label with the shown/hidden texts and the two icons, so the
        // virtual pad controls are toggled as one unit.
        this.torlaLiaControls = new TorlaLiaControls(vpadLayout, vpadSwitch, vpadText, vpadOn, vpadOff, selected, normal);
        if(null != appCfg){
            this.torlaLiaControls.clickListener = this;
            Boolean enabled = appCfg.GetBool(Config.ApplicationTypeBool.DisplayTorlaLia);
            // A missing DisplayTorlaLia value counts as off.
            this.torlaLiaControls.toggle.setChecked(null!=enabled ? enabled :false);
            // The label text follows the switch state set just above.
            this.torlaLiaControls.label.setText(this.torlaLiaControls.toggle.isChecked()
                    ? this.torlaLiaControls.checkedText : this.torlaLiaControls.uncheckedText);
            // The row appears only when the session has the virtual pad enabled, whatever the
            // saved DisplayTorlaLia value.
            this.torlaLiaControls.layout.setVisibility(this.session.isTorlaLiaEnabled() ? View.VISIBLE : View.GONE);
        } else {
            vpadLayout.setVisibility(View.GONE);
        }

        // Display Statistics overlay
        this.statisticsCheck = (CheckBox)layout.findViewById(R.id.cgxlib_statistics);
        if(null != appCfg){
            Boolean enabled = appCfg.GetBool(Config.ApplicationTypeBool.DisplayStatistics);
            // A missing DisplayStatistics value counts as unchecked.
            this.statisticsCheck.setChecked(null!=enabled ? enabled :false);

            Boolean statsEnabled = cfg.GetBool(Config.BaseTypeBool.DisplayStats);
            // Visible only when the base DisplayStats flag is present and true; a hidden box keeps
            // its checked state, and onDismiss saves it.
            this.statisticsCheck.setVisibility(((null != statsEnabled) && statsEnabled)? View.VISIBLE : View.GONE);
            this.statisticsCheck.setOnClickListener(this);
        } else {
            this.statisticsCheck.setVisibility(View.GONE);
        }

        // Edit gamepad button is shown only when the flag is set and the virtual pad is enabled
        this.editGamepad = false;
        // editGamepad is cleared above, so a re-created dialog starts with no pending editor
        // request.
        this.editButton = (Button) layout.findViewById(R.id.cgxlib_edit);
        if(AppFlags.defaultOn && this.session.isTorlaLiaEnabled()){
            this.editButton.setOnClickListener(this);
            this.editButton.setVisibility(View.VISIBLE);
        } else {
            this.editButton.setOnClickListener(null);
            this.editButton.setVisibility(View.GONE);
        }

        // Close button
        this.closeButton = (Button) layout.findViewById(R.id.cgxlib_close);
        this.closeButton.setFocusable(true);
        this.closeButton.setFocusableInTouchMode(true);
        // Initial focus on Close means a gamepad A press with no navigation closes the dialog
        // through onKey.
        this.closeButton.requestFocus();
        this.closeButton.setOnClickListener(this);

        this.exitAppButton = (Button) layout.findViewById(R.id.cgxlib_exitApp);
        this.exitAppButton.setOnClickListener(this);

        // Version and stream info
        this.infoText = (TextView) layout.findViewById(R.id.cgxlib_info);
        // Fixed build text for the info line; " TV" or " Phone" is appended from DeviceType.
        String appName = "1.10.35144 240603-0301";
        if ((deviceType != null) && (0 == deviceType.compareTo("TV"))) {
            appName = appName.concat(" TV");
        } else {
            appName = appName.concat(" Phone");
        }

        Boolean extendInfoInConfig = cfg.GetBool(Config.BaseTypeBool.ExtendInfoInConfig);
        if( null == extendInfoInConfig ) extendInfoInConfig = false;
        String appInfo;
        if( AppFlags.defaultOff || extendInfoInConfig){
            // Boolean.TRUE.equals treats a missing flag as false. With no VideoUseTCP value the
            // line says UDP, and with no AudioUseUDP value it says TCP.
            appInfo = "Video: "+cfg.GetString(Config.BaseTypeString.VideoDecoder).toUpperCase()+" @"+cfg.GetInt(Config.BaseTypeInt.ServerCaptureRate)
                    + " on "+((Boolean.TRUE.equals(cfg.GetBool(Config.BaseTypeBool.VideoUseTCP))) ? "TCP" : "UDP")
                    + " Audio: "+((Boolean.TRUE.equals(cfg.GetBool(Config.BaseTypeBool.AudioUseUDP))) ? "UDP" : "TCP")
                    + "\n" + appName;
        } else {
            appInfo = appName;
        }
        this.infoText.setText(appInfo);
        // INVISIBLE keeps the info text's space in the layout; the L1/R1 handling in onKey hides
        // it the same way.
        if( AppFlags.defaultDisabled){
            this.infoText.setVisibility( View.INVISIBLE);
        }

        // building and showing the dialog
        final Dialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  // build dialog without title
        // Key events reach onKey before the dialog's own handling, and returning false lets that
        // default handling run.
        dialog.setOnKeyListener(this);

        // On API 24 (N) and later the window background is made transparent, so only the inflated
        // layout is drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        }
        return dialog;
    }

    // Saves the dialog state into the config unless skipped
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Timers are cancelled before the skipSave check, so their tasks stop even when nothing is
        // saved.
        if(null!=this.gamepadManualTimer){
            this.gamepadManualTimer.cancel();
            this.gamepadManualTimer = null;
        }

        if(null!=this.hideInfoTimer){
            this.hideInfoTimer.cancel();
            this.hideInfoTimer = null;
        }

        // B sets skipSave. The return then skips everything below: saving, the broadcast
        // and releasing session.
        if (skipSave) {
            return;
        }

        // Take care of cameraCheck check box
        Config cameraCfg = this.session.config.getExtra(Config.BaseTypeExtra.Camera);
        if(null != cameraCfg){
            boolean enabled = false;
            // A hidden box saves false whatever its checked state.
            if(this.cameraCheck.getVisibility() == View.VISIBLE){
                enabled = this.cameraCheck.isChecked();
            }
            cameraCfg.SetBool(Config.CameraTypeBool.Running, enabled);
        }

        // Take care of microCheck check box
        Config microCfg = this.session.config.getExtra(Config.BaseTypeExtra.Micro);
        if(null != microCfg){
            boolean enabled = false;
            if(this.microCheck.getVisibility() == View.VISIBLE){
                enabled = this.microCheck.isChecked();
            }
            microCfg.SetBool(Config.MicroTypeBool.Running, enabled);
            // Progress 0 saves 0.0, not volumeMin. Any other progress maps back as volumeMin +
            // (progress - 1) * step, the inverse of the mapping in onCreateDialog.
            float currentVolume = 0.0f;
            int progress = this.volumeSeek.getProgress();
            if(progress>0){
                int volumeScale = microCfg.GetInt(Config.MicroTypeInt.VolumeScale);
                float volumeMax = microCfg.GetFloat(Config.MicroTypeFloat.VolumeMax);
                float volumeMin = microCfg.GetFloat(Config.MicroTypeFloat.VolumeMin);
                float volumeStep = (volumeMax - volumeMin)/(volumeScale - 1);
                currentVolume = volumeMin +((float)(progress-1))*volumeStep;
            }
            microCfg.SetFloat(Config.MicroTypeFloat.VolumeCurrent, currentVolume);
        }

        // Take care of showTorlaLia check box
        Config appCfg = this.session.config.getExtra(Config.BaseTypeExtra.Application);
        if(null != appCfg) {
            // All four Application flags are written before the broadcast below.
            appCfg.SetBool(Config.ApplicationTypeBool.DisplayTorlaLia, this.torlaLiaControls.isChecked());
            appCfg.SetBool(Config.ApplicationTypeBool.DisplayStatistics, this.statisticsCheck.isChecked());
            appCfg.SetBool(Config.ApplicationTypeBool.ExitApp, this.exitRequested);
            appCfg.SetBool(Config.ApplicationTypeBool.EditGamepad, this.editGamepad);
        }

        // Broadcast the config update
        CGXSession.IntentAction intentAction = CGXSession.IntentAction.UPDATE_CONFIG;
        // Sent after every write, so a handler of UPDATE_CONFIG reads the updated config.
        Intent intent = this.session.newActionIntent(intentAction);
        this.session.context.sendBroadcast(intent);

        // After this the fragment needs a new session before it can be shown again.
        this.session = null;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int key, KeyEvent event) {
        int keyCode = key;
        KeyEvent keyEvent = event;
        // Translate key code using DefaultInputHandler's map
        DefaultInputHandler pad = this.session.inputHandler;
        // Input from a known gamepad is first remapped through its PadProfile, so the switch below
        // sees mapped codes; other devices keep the raw code.
        PadProfile keyboard = pad.findGamepad(keyEvent.getDeviceId());
        if(null != keyboard){
            keyCode = keyboard.mapKeyCode(key);
        }

        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Back records the exit request only on release and returns false, so the dialog's
                // default Back handling closes it; onDismiss then saves ExitApp as true.
                if(   (keyEvent.getAction() == KeyEvent.ACTION_UP)
                        && !AppFlags.defaultFalse
                ){
                    this.exitRequested = true;
                }
                return false;

            case KeyEvent.KEYCODE_BUTTON_B:
                // Only the release acts, so one press dismisses once; the key-down is consumed.
                if(keyEvent.getAction() == KeyEvent.ACTION_UP){
                    this.skipSave = true; //Skip saving config
                    this.dismiss();
                }
                break;

            case KeyEvent.KEYCODE_BUTTON_A:
                if(keyEvent.getAction() == KeyEvent.ACTION_UP){
                    // A clicks whichever control holds focus, checked in this order. The virtual
                    // pad switch is toggled through its wrapper rather than by a click.
                    if(this.closeButton.hasFocus()){
                        this.closeButton.performClick();
                    } else if(this.exitAppButton.hasFocus()){
                        this.exitAppButton.performClick();
                    } else if(this.torlaLiaControls.isFocused()){
                        this.torlaLiaControls.toggleChecked();
                    } else if(this.microCheck.hasFocus()){
                        this.microCheck.performClick();
                    } else if(this.cameraCheck.hasFocus()){
                        this.cameraCheck.performClick();
                    } else if(this.statisticsCheck.hasFocus()){
                        this.statisticsCheck.performClick();
                    }
                }
                break;

            case KeyEvent.KEYCODE_BUTTON_L1:
            case KeyEvent.KEYCODE_BUTTON_R1:
                if(keyEvent.getAction() == KeyEvent.ACTION_UP){
                    // Releasing either shoulder button cancels any pending hide and hides the info
                    // text at once.
                    if(null!=this.hideInfoTimer){
                        this.hideInfoTimer.cancel();
                        this.hideInfoTimer = null;
                    }
                    if(this.infoShown && (null!=this.infoText)){
                        this.infoText.setVisibility(View.INVISIBLE);
                    }
                    this.infoShown = false;
                } else if(AppFlags.defaultDisabled && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)){
                    // First press marks the info as shown; a further press while shown
                    // schedules the info task after 60 seconds.
                    if(this.infoShown && (null==this.hideInfoTimer)){
                        this.hideInfoTimer = new Timer();
                        this.hideInfoTimer.schedule(new InfoHideTask(this), 60000);
                    } else {
                        this.infoShown = true;
                    }
                }
                break;

            // Let the dialog handle focus navigation
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Returning false passes D-pad keys to the dialog so focus can move between
                // controls.
                return false;

            default:
                // Every other key is consumed here and gets no default dialog handling.
                return true;
        }
        return true;
    }

    /**
     * Decides what the exit button does; onCreateDialog sets it from ClientType.
     */
    public boolean remoteExit = true;

}
