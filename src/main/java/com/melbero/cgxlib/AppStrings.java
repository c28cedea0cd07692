package com.melbero.cgxlib;

/**
 * The texts of the stream screen, its notification, dialogs and pad editor.
 */
public final class AppStrings {
	public static final int appName = R.string.cgxlib_app_name;
	public static final int serviceLabel = R.string.cgxlib_service_label;
	public static final int contentText = R.string.cgxlib_content_text;
	public static final int channelName = R.string.cgxlib_channel_name;
	public static final int channelDescription = R.string.cgxlib_channel_description;
	public static final int networkBadTitle = R.string.cgxlib_network_bad_title;
	public static final int networkBadMessage = R.string.cgxlib_network_bad_message;
	public static final int networkCutTitle = R.string.cgxlib_network_cut_title;
	public static final int networkCutMessage = R.string.cgxlib_network_cut_message;
	public static final int connectionErrorTitle = R.string.cgxlib_connection_error_title;
	public static final int connectionErrorMessage = R.string.cgxlib_connection_error_message;
	public static final int dialogPositiveButton = R.string.cgxlib_ok;
	public static final int torlaLiaShownLabel = R.string.cgxlib_torlalia_shown;
	public static final int torlaLiaHiddenLabel = R.string.cgxlib_torlalia_hidden;
	public static final int visibleLabel = R.string.cgxlib_visible;
	public static final int hiddenLabel = R.string.cgxlib_hidden;
	public static final int visibleLabelAlt = R.string.cgxlib_visible_alt;
	public static final int hiddenLabelAlt = R.string.cgxlib_hidden_alt;
	public static final int unflippedLabel = R.string.cgxlib_unflipped;
	public static final int flippedLabel = R.string.cgxlib_flipped;
	public static final int primaryLabelPrefix = R.string.cgxlib_left_trigger;
	public static final int secondaryLabelPrefix = R.string.cgxlib_right_trigger;
	public static final int offLabel = R.string.cgxlib_off;
	public static final int onLabel = R.string.cgxlib_on;
	public static final int saveChangesTitle = R.string.cgxlib_save_changes;
	public static final int noChangesTitle = R.string.cgxlib_no_changes;
	public static final int savePadMessage = R.string.cgxlib_save_pad_message;
	public static final int savePadMessageAlternate = R.string.cgxlib_save_pad_message_alt;
	public static final int discardLabel = R.string.cgxlib_discard;
	public static final int discardLabelAlternate = R.string.cgxlib_discard_alt;
	public static final int saveLabel = R.string.cgxlib_save;
	public static final int saveLabelAlternate = R.string.cgxlib_save_alt;
	public static final int exitEditorLabel = R.string.cgxlib_exit_editor;
	public static final int exitEditorLabelAlternate = R.string.cgxlib_exit_editor_alt;
}
