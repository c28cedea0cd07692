package com.melbero.cgxlib;

/**
 * The ids of the views the stream screen, its dialogs and the pad editor look up.
 */
public final class ViewIds {
	// stream screen
	public static final int rootLayout = R.id.cgxlib_rootLayout;
	public static final int plainSurfaceId = R.id.cgxlib_surface;
	public static final int glSurfaceId = R.id.cgxlib_glSurface;
	public static final int overlayContainerId = R.id.cgxlib_overlayContainer;
	public static final int controlsContainerId = R.id.cgxlib_controlsContainer;
	public static final int animateView = R.id.cgxlib_animateView;
	public static final int statusText = R.id.cgxlib_statusText;
	public static final int networkIcon = R.id.cgxlib_networkIcon;
	public static final int networkStatusText = R.id.cgxlib_networkStatusText;
	public static final int networkMessage = R.id.cgxlib_networkMessage;

	// config dialog
	public static final int gamepadImageView = R.id.cgxlib_gamepadImage;
	public static final int cameraCheckBox = R.id.cgxlib_camera;
	public static final int microCheckBox = R.id.cgxlib_micro;
	public static final int volumeSeekBar = R.id.cgxlib_volume;
	public static final int torlaLiaLayout = R.id.cgxlib_torlaLiaRow;
	public static final int torlaLiaSwitch = R.id.cgxlib_torlaLiaSwitch;
	public static final int torlaLiaLabel = R.id.cgxlib_torlaLiaLabel;
	public static final int statisticsCheckBox = R.id.cgxlib_statistics;
	public static final int editButton = R.id.cgxlib_edit;
	public static final int closeButton = R.id.cgxlib_close;
	public static final int exitAppButton = R.id.cgxlib_exitApp;
	public static final int infoTextView = R.id.cgxlib_info;

	// save pad dialog
	public static final int titleTextView = R.id.cgxlib_title;
	public static final int messageTextView = R.id.cgxlib_message;
	public static final int discardButton = R.id.cgxlib_discard;
	public static final int exitButton = R.id.cgxlib_exitEditor;
	public static final int saveButton = R.id.cgxlib_save;

	// pad editor: one piece per control, the triggers as the shoulders
	public static final int padPiece01 = R.id.cgxlib_piecePadD;
	public static final int padPiece02 = R.id.cgxlib_piecePadL;
	public static final int padPiece03 = R.id.cgxlib_piecePadR;
	public static final int padPiece04 = R.id.cgxlib_pieceBtA;
	public static final int padPiece05 = R.id.cgxlib_pieceBtB;
	public static final int padPiece06 = R.id.cgxlib_pieceBtX;
	public static final int padPiece07 = R.id.cgxlib_pieceBtY;
	public static final int padPiece08 = R.id.cgxlib_pieceBtL;
	public static final int padPiece09 = R.id.cgxlib_pieceBtR;
	public static final int padPiece10 = R.id.cgxlib_pieceBtSelect;
	public static final int padPiece11 = R.id.cgxlib_pieceBtStart;
	public static final int padPiece12 = R.id.cgxlib_pieceBtEnter;
	public static final int padPiece13 = R.id.cgxlib_pieceBtEsc;
	public static final int padPiece14 = R.id.cgxlib_pieceBtL3;
	public static final int padPiece15 = R.id.cgxlib_pieceBtR3;
	public static final int padPiece16 = R.id.cgxlib_pieceBtSettings;
	public static final int leftShoulder = R.id.cgxlib_pieceBtLTr;
	public static final int rightShoulder = R.id.cgxlib_pieceBtRTr;
	public static final int boundsImage = R.id.cgxlib_bounds;
	public static final int cancelImage = R.id.cgxlib_cancel;
	public static final int controlPanel = R.id.cgxlib_controlPanel;
	public static final int increaseScaleButton = R.id.cgxlib_scaleUp;
	public static final int decreaseScaleButton = R.id.cgxlib_scaleDown;
	public static final int alphaUpButton = R.id.cgxlib_alphaUp;
	public static final int alphaDownButton = R.id.cgxlib_alphaDown;
	public static final int lockButton = R.id.cgxlib_lock;
	public static final int rotateButton = R.id.cgxlib_rotate;
	public static final int visibilityButton = R.id.cgxlib_visibility;
	public static final int resetButton = R.id.cgxlib_reset;
	public static final int globalAlphaUpButton = R.id.cgxlib_allAlphaUp;
	public static final int globalAlphaDownButton = R.id.cgxlib_allAlphaDown;
	public static final int loadButton = R.id.cgxlib_load;
	public static final int saveAsButton = R.id.cgxlib_saveAs;
	public static final int warningTypeTwoButton = R.id.cgxlib_warningTwo;
	public static final int warningTypeThreeButton = R.id.cgxlib_warningThree;
	public static final int flipButton = R.id.cgxlib_flip;
	public static final int leftLabelButton = R.id.cgxlib_leftTrigger;
	public static final int rightLabelButton = R.id.cgxlib_rightTrigger;
}
