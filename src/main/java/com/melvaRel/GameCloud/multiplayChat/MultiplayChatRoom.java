/*
 * Builds a slide-in chat panel and a message toast as children of a given FrameLayout, sized and
 * placed from that root's measured size. The constructor only registers a one-shot layout
 * listener; all views are created on the first layout pass, and until then addNewChatMessage
 * returns early. The panel and the toast each slide horizontally between an off-screen start X and
 * an on-screen end X. Showing the panel disables toasts and hiding it re-enables them. Incoming
 * messages are added on the UI thread, capped in number, optionally auto-scrolled into view, then
 * echoed in the toast, which a timer hides after three seconds.
 */
package com.melvaRel.GameCloud.multiplayChat;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
public class MultiplayChatRoom {
	
	/**
	 * Prefixes every line sent through chatDebugLog, and is the Log.e tag when there is no
	 * listener.
	 */
	private static final String LOG_TAG = "b";
	
	/**
	 * Fractions of the root size; e.g. a 2000x1000 landscape root gives a 800x800 room.
	 */
	private static final float LANDSCAPE_ROOM_WIDTH_RATIO = 0.4f;
	private static final float LANDSCAPE_ROOM_HEIGHT_RATIO = 0.8f;
	private static final float PORTRAIT_ROOM_WIDTH_RATIO = 0.8f;
	/**
	 * Also used as the room's top edge in landscape, so room and toast share the same Y.
	 */
	private static final float LANDSCAPE_TOAST_Y_RATIO = 0.1f;
	private static final float TOAST_LANDSCAPE_HEIGHT_RATIO = 0.1f;
	/**
	 * Also used as the room's top edge in portrait.
	 */
	private static final float TOAST_PORTRAIT_Y_RATIO = 0.05f;
	private static final float PORTRAIT_TOAST_HEIGHT_RATIO = 0.05f;
	
	/**
	 * Halved in portrait, so the room is 0.4 of root height; e.g. 2000 tall gives 400.
	 */
	private static final float ROOM_HEIGHT_RATIO_LARGE = 0.8f;
	
	private static final String TIMESTAMP_FORMAT = "hh:mm a";
	/**
	 * Upper bound on message rows kept in chatContentList; trimChatMessages drops the oldest
	 * before each add.
	 */
	private static final int MAX_CHAT_MESSAGES = 10;
	private static final int TOAST_HIDE_DELAY_MS = 3000;
	
	/**
	 * Static, so one lock is shared by every instance; it guards toastEnabled and the toast show
	 * sequence.
	 */
	private static final Object TOAST_LOCK = new Object();
	
	private FrameLayout rootLayout = null;
	private Context context = null;
	private int rootLayoutWidth = 0;
	private int rootLayoutHeight = 0;
	
	private ConstraintLayout chatRoomLayout = null;
	private ConstraintLayout chatToastLayout = null;
	private TextView chatToastText = null;
	private CustomScrollView chatRoomScrollView = null;
	private LinearLayout chatContentList = null;
	private CustomEditText chatRoomEditText = null;
	private ImageView chatSendMessageImage = null;
	
	/**
	 * True while the list is at its bottom or the user just sent; a new message then scrolls into
	 * view.
	 */
	private boolean autoScrollToBottom = true;
	private ChatRoomListener chatRoomListener = null;
	
	/**
	 * Replaced by the real orientation at the first layout pass and not updated afterwards.
	 */
	private int orientation = Configuration.ORIENTATION_LANDSCAPE;
	private boolean chatRoomOnLeft = false;
	
	/**
	 * Start X is the hidden, off-screen position; end X is the shown position. Translation is
	 * animated between them.
	 */
	private int chatRoomWidth = 0;
	private int chatRoomHeight = 0;
	private int chatRoomStartX = 0;
	private int chatRoomEndX = 0;
	private int chatRoomStartY = 0;
	private int chatToastWidth = 0;
	private int chatToastHeight = 0;
	private int chatToastStartX = 0;
	private int chatToastEndX = 0;
	private int chatToastStartY = 0;
	/**
	 * False while the room is open or the chat is disabled; showToast does nothing then.
	 */
	private boolean toastEnabled = true;
	
	/**
	 * Pending three-second hide for the toast; each new toast cancels and replaces it.
	 */
	private Timer toastHideTimer = null;
	
	private int systemUiVisibility = 0;
	
	/**
	 * Ordinals pick the player icon and label: PLAYER1 is 1, PLAYER4 is 4; SYSTEM is 0 and gets
	 * neither.
	 */
	public enum MessageSource {
		SYSTEM,
		PLAYER1,
		PLAYER2,
		PLAYER3,
		PLAYER4
	}
	
	/**
	 * The context must be an Activity, as later casts require it. chatRoomOnLeft is copied into
	 * the field only at layout time.
	 */
	public MultiplayChatRoom(ChatRoomListener listener, FrameLayout rootLayout, boolean chatRoomOnLeft) {
		chatDebugLog("MultiplayChatRoom()");

		this.chatRoomListener = listener;
		this.rootLayout = rootLayout;
		this.context = rootLayout.getContext();
		
		this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onGlobalLayout() {
				// A dead observer cannot have the listener removed, so the pass is skipped.
				if (!rootLayout.getViewTreeObserver().isAlive()) {
					return;
				}
				
				try {
					// Removed first so the UI is built once; the views added below cause further
					// layout passes.
					rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					rootLayoutWidth = rootLayout.getMeasuredWidth();
					rootLayoutHeight = rootLayout.getMeasuredHeight();
					chatDebugLog("MultiplayChatRoom() mRootLayoutWidth: " + rootLayoutWidth + ", mRootLayoutHeight: " + rootLayoutHeight);
					
					orientation = context.getResources().getConfiguration().orientation;
					MultiplayChatRoom.this.chatRoomOnLeft = chatRoomOnLeft;
					// If the context is not an Activity this cast throws, the catch below only
					// logs, and initChatUi never runs.
					systemUiVisibility = ((Activity) context).getWindow().getDecorView().getSystemUiVisibility();
					initChatUi();
				}
				catch (Exception e) {
					chatDebugLog("MultiplayChatRoom() exception: " + e.toString());
				}
			}
		});
	}
	
	/**
	 * The room is added to rootLayout before the toast, so the toast is drawn above it.
	 */
	private void initChatUi() {
		chatDebugLog("initChatUI()");
		
		initChatRoom();
		initChatToast();
		
		rootLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves touches unconsumed, so they still reach other handlers.
				return false;
			}
		});
		
		// A left-side room is read-only: its divider, input and send button are hidden.
		if (chatRoomOnLeft) {
			hideChatTextInput();
		}
	}
	
	/**
	 * Before the first layout pass chatRoomLayout is null and only the toast flag changes. The
	 * room stays at its off-screen X until maximize.
	 */
	public void enable() {
		chatDebugLog("enable()");
		
		if (chatRoomLayout != null) {
			chatRoomLayout.setVisibility(View.VISIBLE);
		}
		
		enableToast();
	}
	
	public void disable() {
		chatDebugLog("disable()");
		
		// hideChatRoom re-enables toasts, so disableToast must come after it to leave toasts off.
		if (chatRoomLayout != null) {
			hideChatRoom();
			chatRoomLayout.setVisibility(View.INVISIBLE);
		}
		
		disableToast();
	}
	
	public void minimize() {
		chatDebugLog("minimum()");
		hideChatRoom();
	}
	
	public void maximize() {
		chatDebugLog("maximum()");
		
		showChatRoom();
	}
	
	/**
	 * Resolves a resource by name in the app's own package. Empty type or name gives 0, as does a
	 * name that getIdentifier cannot find.
	 */
	private int getResource(String type, String component) {
		if (type == null || type.length() == 0) {
			chatDebugLog("getResource() type invalid");
			return 0;
		}
		
		if (component == null || component.length() == 0) {
			chatDebugLog("getResource() component invalid");
			return 0;
		}
		
		chatDebugLog("getResource() type: " + type + ", component: " + component);
		
		String packageName = context.getPackageName();
		return context.getResources().getIdentifier(component, type, packageName);
	}
	
	private int getResourceId(String id) {
		chatDebugLog("getResourceId() id: " + id);
		return getResource("id", id);
	}
	
	private int getResourceDrawable(String drawable) {
		chatDebugLog("getResourceDrawable() drawable: " + drawable);
		return getResource("drawable", drawable);
	}
	
	private int getLayoutResourceId(String layout) {
		chatDebugLog("getResourceLayout() layout: " + layout);
		return getResource("layout", layout);
	}
	
	private boolean isChatRoomOpen() {
		chatDebugLog("isChatRoomOpen()");
		
		if (chatRoomLayout == null) {
			chatDebugLog("isChatRoomOpen() mChatRoomLayout is null");
			return false;
		}
		
		// Compares with the hidden X, so a room still sliding in or out counts as open.
		boolean isOpen = chatRoomLayout.getTranslationX() != chatRoomStartX;
		
		chatDebugLog("isChatRoomOpen() isOpen: " + isOpen);
		return isOpen;
	}
	
	private void initChatRoom() {
		chatDebugLog("initChatRoom()");
		
		initChatRoomWidthHeight();
		initChatRoomCoordinateXY();
		
		// Uses the size from initChatRoomWidthHeight, which must run first along with the
		// coordinate step.
		ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(chatRoomWidth, chatRoomHeight);
		
		chatRoomLayout = new ConstraintLayout(context);
		chatRoomLayout.setLayoutParams(layoutParams);
		chatRoomLayout.setX(chatRoomStartX);
		chatRoomLayout.setY(chatRoomStartY);
		// Stays GONE until showChatRoom makes it visible; the animator listener sets GONE again
		// after each close.
		chatRoomLayout.setVisibility(View.GONE);
		// The listener stays on this view's animator, so every later animate() call on the room
		// reports to it.
		chatRoomLayout.animate().setListener(chatRoomAnimatorListener);
		
		// Inflated against the panel without attaching, so the layout's own params are interpreted
		// for a ConstraintLayout parent.
		View chatLayoutView =
				LayoutInflater.from(context).inflate(getLayoutResourceId("chat_room"), chatRoomLayout, false);
		
		if (chatRoomOnLeft) {
			chatDebugLog("initChatRoom() chat room is on left side");
			chatLayoutView.setBackgroundResource(getResourceDrawable("chat_on_left_background"));
		}
		
		chatRoomLayout.addView(chatLayoutView);
		// Attached here, before the lookups below, which search this room's own panel.
		rootLayout.addView(chatRoomLayout);
		
		// Looked up in the inflated view; a missing ID leaves the field null.
		chatRoomScrollView = chatLayoutView.findViewById(getResourceId("chat_scroll_view"));
		chatContentList = chatLayoutView.findViewById(getResourceId("chat_content_list"));
		
		initChatRoomCloseListener();
		initChatRoomScrollListener();
		initChatRoomEditText();
		initChatRoomSendMessageListener();
	}
	
	private void initChatRoomWidthHeight() {
		chatDebugLog("initChatRoomWidthHeight()");
		
		// Landscape 2000x1000 gives 800x800; portrait 1000x2000 gives 800x800 (0.8x1000 and
		// 0.4x2000).
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			chatDebugLog("initChatRoomWidthHeight() is landscape mode");
			
			chatRoomWidth = (int) (rootLayoutWidth * LANDSCAPE_ROOM_WIDTH_RATIO);
			chatRoomHeight = (int) (rootLayoutHeight * LANDSCAPE_ROOM_HEIGHT_RATIO);
		}
		else {
			chatDebugLog("initChatRoomWidthHeight() is portrait mode");
			
			chatRoomWidth = (int) (rootLayoutWidth * PORTRAIT_ROOM_WIDTH_RATIO);
			chatRoomHeight = (int) (rootLayoutHeight * (ROOM_HEIGHT_RATIO_LARGE / 2));
		}
		
		chatDebugLog("initChatRoomWidthHeight() mRoomWidth: " + chatRoomWidth + ", mRoomHeight: " + chatRoomHeight);
	}
	
	private void initChatRoomCoordinateXY() {
		chatDebugLog("initChatRoomCoordinateXY()");
		
		if (!chatRoomOnLeft) {
			chatDebugLog("initChatRoomCoordinateXY() chat room on right side");
			
			// Right side: e.g. root 2000, room 800 gives start 2000, just past the right edge, and
			// end 1200, flush right.
			chatRoomStartX = rootLayoutWidth;
			chatRoomEndX = chatRoomStartX - chatRoomWidth;
		}
		else {
			chatDebugLog("initChatRoomCoordinateXY() chat room on left side");
			
			// Left side: starts fully off the left edge at minus the room width and ends at 0.
			chatRoomStartX = -chatRoomWidth;
			chatRoomEndX = 0;
		}
		
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			chatDebugLog("initChatRoomCoordinateXY() is landscape mode");
			
			// E.g. a root 1000 tall puts the room top at 100 in landscape and at 50 in portrait.
			chatRoomStartY = (int) (rootLayoutHeight * LANDSCAPE_TOAST_Y_RATIO);
		}
		else {
			chatDebugLog("initChatRoomCoordinateXY() is portrait mode");
			
			chatRoomStartY = (int) (rootLayoutHeight * TOAST_PORTRAIT_Y_RATIO);
		}
		
		chatDebugLog("initChatRoomCoordinateXY() mRoomStartX: " + chatRoomStartX + ", mRoomEndX: " + chatRoomEndX
				+ ", mRoomStartY: " + chatRoomStartY);
	}
	
	private void initChatRoomScrollListener() {
		chatDebugLog("initChatRoomScrollListener()");
		
		chatRoomScrollView.setOnScrollChangeListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				chatDebugLog("mChatRoomScrollView.onScrollChanged()");
				
				// Distance from the visible bottom to the last child's bottom; e.g. child bottom
				// 1500, height 500, scrollY 1000 gives 0.
				View view = chatRoomScrollView.getChildAt(chatRoomScrollView.getChildCount() - 1);
				
				int diff = (view.getBottom() - (chatRoomScrollView.getHeight() + chatRoomScrollView.getScrollY()));
				
				// Only an exact zero counts as at-bottom; any other value stops auto-scrolling.
				if (diff == 0) {
					chatDebugLog("mChatRoomScrollView.onScrollChanged() scroll to bottom");
					autoScrollToBottom = true;
				}
				else {
					chatDebugLog("mChatRoomScrollView.onScrollChanged() user scroll up");
					autoScrollToBottom = false;
				}
				
				if (chatRoomListener != null) {
					chatRoomListener.onChatRoomEvent(ChatRoomListener.ChatRoomEvent.SCROLL);
				}
			}
		});
	}
	
	private void initChatRoomCloseListener() {
		chatDebugLog("initChatRoomCloseListener()");
		
		// Searches only this room's panel.
		ImageView chatRoomClose = chatRoomLayout.findViewById(getResourceId("chat_title_close"));
		
		// Without the close image the room can only be closed through minimize or disable.
		if (chatRoomClose == null) {
			chatDebugLog("initChatRoomCloseListener() chatRoomClose is null");
			return;
		}
		
		chatRoomClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chatDebugLog("chatRoomClose.onClick()");
				
				hideChatRoom();
			}
		});
	}
	
	private void initChatRoomEditText() {
		chatDebugLog("initChatRoomEditText()");
		
		chatRoomEditText = chatRoomLayout.findViewById(getResourceId("chat_message_edittext"));
		
		if (chatRoomEditText == null) {
			chatDebugLog("initChatRoomEditText() mChatRoomEditText is null");
		}
		
		chatRoomEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// do nothing
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Fires on every change, including the clearing done after a send.
				if (chatRoomListener != null) {
					chatRoomListener.onChatRoomEvent(ChatRoomListener.ChatRoomEvent.TYPING);
				}
			}
			
			@Override
			public void afterTextChanged(Editable editable) {
				chatDebugLog("mChatRoomEditText.afterTextChanged()");
				
				// The send button's look follows whether there is text: enabled drawables for any
				// text, normal ones for none.
				if (editable.length() > 0) {
					chatDebugLog("mChatRoomEditText.afterTextChanged() length of text > 0");
					
					enableChatRoomEnterImage();
				}
				else {
					chatDebugLog("mChatRoomEditText.afterTextChanged() length of text == 0");
					
					disableChatRoomEnterImage();
				}
			}
		});
		
		// CustomEditText reports the keyboard hide, and this routes it to hideSoftKeyboard.
		chatRoomEditText.setSoftKeyboardHideListener(new SoftKeyboardHideListener() {
			@Override
			public void onSoftKeyboardHide() {
				hideSoftKeyboard();
			}
		});
	}
	
	@SuppressLint("ClickableViewAccessibility")
	private void initChatRoomSendMessageListener() {
		chatDebugLog("initChatRoomSendMessageListener()");
		
		chatSendMessageImage = chatRoomLayout.findViewById(getResourceId("chat_message_enter"));
		
		if (chatSendMessageImage == null) {
			chatDebugLog("initChatSendMessageListener() mChatSendMessageImage is null");
			return;
		}
		
		chatSendMessageImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chatDebugLog("chatSendMessage.onClick()");
				
				// Sending forces the next added message to scroll into view, even if the user had
				// scrolled up.
				autoScrollToBottom = true;
				
				if (chatRoomEditText != null) {
					String msg = chatRoomEditText.getText().toString();
					chatDebugLog("chatSendMessage.onClick() edittext is not null, send msg: " + msg);
					
					// Empty text is ignored; text is not trimmed, so whitespace alone is still
					// sent.
					if (msg.length() > 0) {
						if (chatRoomListener != null) {
							chatRoomListener.onSendMessage(msg);
						}
						
						// Clearing fires the text watcher, which resets the send image to normal
						// and raises a TYPING event.
						chatRoomEditText.setText("");
						keepEditTextFocus();
					}
				}
			}
		});
	}
	
	private void disableChatRoomEnterImage() {
		chatDebugLog("disableChatRoomEnterImage()");
		
		if (chatSendMessageImage == null) {
			chatDebugLog("disableChatRoomEnterImage() mChatSendMessageImage is null");
			return;
		}
		
		chatSendMessageImage.setImageResource(getResourceDrawable("ic_chat_enter_normal"));
		chatSendMessageImage.setBackgroundResource(getResourceDrawable("chat_enter_normal"));
	}
	
	private void enableChatRoomEnterImage() {
		chatDebugLog("enableChatRoomEnterImage()");
		
		if (chatSendMessageImage == null) {
			chatDebugLog("enableChatRoomEnterImage() mChatSendMessageImage is null");
			return;
		}
		
		chatSendMessageImage.setImageResource(getResourceDrawable("ic_chat_enter_enable"));
		chatSendMessageImage.setBackgroundResource(getResourceDrawable("chat_enter_enable"));
	}
	
	/**
	 * Looks up the divider by name inside the room; any view that is not found is left alone.
	 */
	private void hideChatTextInput() {
		chatDebugLog("disableChatTextInput()");
		
		View divider = chatRoomLayout.findViewById(getResourceId("chat_edit_divider"));
		
		if (divider != null) {
			chatDebugLog("disableChatTextInput() hide divider");
			divider.setVisibility(View.GONE);
		}
		
		if (chatRoomEditText != null) {
			chatDebugLog("disableChatTextInput() hide edittext");
			chatRoomEditText.setVisibility(View.GONE);
		}
		
		if (chatSendMessageImage != null) {
			chatDebugLog("disableChatTextInput() hide image of send message");
			chatSendMessageImage.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Built the same way as the room: size, then position, then a GONE container holding an
	 * inflated layout.
	 */
	private void initChatToast() {
		chatDebugLog("initChatToast()");
		
		calculateToastSize();
		initChatToastCoordinateXY();
		
		ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(chatToastWidth, chatToastHeight);
		chatToastLayout = new ConstraintLayout(context);
		chatToastLayout.setLayoutParams(layoutParams);
		chatToastLayout.setX(chatToastStartX);
		chatToastLayout.setY(chatToastStartY);
		chatToastLayout.setVisibility(View.GONE);
		
		View toastLayoutView =
				LayoutInflater.from(context).inflate(getLayoutResourceId("chat_toast"), chatToastLayout, false);
		chatToastLayout.addView(toastLayoutView);
		rootLayout.addView(chatToastLayout);
		
		chatToastText = toastLayoutView.findViewById(getResourceId("chat_toast_text"));
		
		initChatToastListener();
	}
	
	private void calculateToastSize() {
		chatDebugLog("initChatToastWidthHeight()");
		
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			chatDebugLog("initChatToastWidthHeight() is landscape mode");
			
			// Toast width matches the room width; e.g. landscape 2000x1000 gives a toast 800x100.
			chatToastWidth = (int) (rootLayoutWidth * LANDSCAPE_ROOM_WIDTH_RATIO);
			chatToastHeight = (int) (rootLayoutHeight * TOAST_LANDSCAPE_HEIGHT_RATIO);
		}
		else {
			chatDebugLog("initChatToastWidthHeight() is portrait mode");
			
			chatToastWidth = (int) (rootLayoutWidth * PORTRAIT_ROOM_WIDTH_RATIO);
			chatToastHeight = (int) (rootLayoutHeight * PORTRAIT_TOAST_HEIGHT_RATIO);
		}
		
		chatDebugLog("initChatToastWidthHeight() mToastWidth: " + chatToastWidth + ", mToastHeight: " + chatToastHeight);
	}
	
	private void initChatToastCoordinateXY() {
		chatDebugLog("initChatToastCoordinateXY()");
		
		// Same X rule as the room, so the toast slides from the room's side.
		if (!chatRoomOnLeft) {
			chatDebugLog("initChatToastCoordinateXY() chat room on right side");
			chatToastStartX = rootLayoutWidth;
			chatToastEndX = chatToastStartX - chatToastWidth;
		}
		else {
			chatDebugLog("initChatToastCoordinateXY() chat room on left side");
			chatToastStartX = -chatToastWidth;
			chatToastEndX = 0;
		}
		
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			chatDebugLog("initChatToastCoordinateXY() is landscape mode");
			
			chatToastStartY = (int) (rootLayoutHeight * LANDSCAPE_TOAST_Y_RATIO);
		}
		else {
			chatDebugLog("initChatToastCoordinateXY() is portrait mode");
			
			chatToastStartY = (int) (rootLayoutHeight * TOAST_PORTRAIT_Y_RATIO);
		}
		
		chatDebugLog("initChatToastCoordinateXY() mToastStartX: " + chatToastStartX + ", mToastEndX: " + chatToastEndX
				+ ", mToastStartY: " + chatToastStartY);
	}
	
	private void initChatToastListener() {
		chatDebugLog("initChatToastListener()");
		
		if (chatToastLayout == null) {
			chatDebugLog("initChatToastListener() mChatToastLayout is null");
			return;
		}
		
		chatToastLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				chatDebugLog("mChatToastLayout.onClick()");
				
				// Opens the room only when the toast has fully slid in; clicks while it moves only
				// raise TOAST_CLICK.
				if (chatToastLayout.getTranslationX() == chatToastEndX) {
					showChatRoom();
				}
				
				if (chatRoomListener != null) {
					chatRoomListener.onChatRoomEvent(ChatRoomListener.ChatRoomEvent.TOAST_CLICK);
				}
			}
		});
	}
	
	private void disableToast() {
		chatDebugLog("disableToast()");
		
		// The flag and the hide change together under the shared lock, so a concurrent showToast
		// sees both or neither.
		synchronized (TOAST_LOCK) {
			toastEnabled = false;
			hideToast();
		}
	}
	
	private void enableToast() {
		chatDebugLog("enableToast()");
		synchronized (TOAST_LOCK) {
			toastEnabled = true;
		}
	}
	
	/**
	 * The toast is disabled first so messages arriving while the room is open do not show one.
	 */
	private void showChatRoom() {
		if (chatRoomLayout == null) {
			chatDebugLog("showChatRoom() mChatRoomLayout is null");
			return;
		}
		
		chatDebugLog("showChatRoom()");
		
		disableToast();
		// Made visible before the slide, since the room is GONE after any earlier close finishes.
		chatRoomLayout.setVisibility(View.VISIBLE);
		chatRoomLayout.animate().translationX(chatRoomEndX);
		
		if (chatRoomListener != null) {
			chatRoomListener.onChatRoomEvent(ChatRoomListener.ChatRoomEvent.SHOW);
		}
	}
	
	private void hideChatRoom() {
		if (chatRoomLayout == null) {
			chatDebugLog("hideChatRoom() mChatRoomLayout is null");
			return;
		}
		
		chatDebugLog("hideChatRoom()");
		
		// Toasts resume as soon as the slide-out starts; the animator listener sets GONE when it
		// ends.
		enableToast();
		chatRoomLayout.animate().translationX(chatRoomStartX);
		// Drops focus and posts the keyboard hide, so the keyboard does not stay up over a closed
		// room.
		clearEditTextFocus();
		
		if (chatRoomListener != null) {
			chatRoomListener.onChatRoomEvent(ChatRoomListener.ChatRoomEvent.HIDE);
		}
	}
	
	private void hideToast() {
		chatDebugLog("hideToast()");
		
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (chatToastLayout != null) {
					chatDebugLog("hideToast() mChatToastLayout != null");
					
					chatToastLayout.setVisibility(View.GONE);
				}
			}
		});
	}
	
	/**
	 * Runs on the UI thread via addNewChatMessage and touches views directly.
	 */
	private void showToast(final String comment) {
		chatDebugLog("toast() msg: " + comment);
		
		synchronized (TOAST_LOCK) {
			if (!toastEnabled) {
				chatDebugLog("toast() is disable");
				return;
			}
			
			if (chatToastText == null) {
				chatDebugLog("toast() textview is null");
				return;
			}
			
			// Cancelling the pending hide first gives every new message the full three seconds.
			destroyToastHideTimer();
			// Hiding and resetting to the start X makes the slide replay from off-screen even if a
			// toast is already up.
			chatToastLayout.setVisibility(View.GONE);
			chatToastLayout.setX(chatToastStartX);
			chatToastText.setText(comment);
			chatToastText.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
			chatToastLayout.setVisibility(View.VISIBLE);
			chatToastLayout.animate().translationX(chatToastEndX);
			createToastHideTimer();
		}
	}
	
	private void destroyToastHideTimer() {
		chatDebugLog("destroyToastHideTimer()");
		
		if (toastHideTimer != null) {
			chatDebugLog("destroyToastHideTimer() mToastHideDelayTimer != null");
			
			toastHideTimer.cancel();
			toastHideTimer = null;
		}
	}
	
	private void createToastHideTimer() {
		chatDebugLog("createToastHideTimer()");
		
		// Each toast starts a new Timer with its own thread; destroyToastHideTimer cancels it on
		// the next toast.
		toastHideTimer = new Timer();
		toastHideTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				chatDebugLog("createToastHideTimer() mToastHideDelayTimer activate");
				hideToast();
			}
		}, TOAST_HIDE_DELAY_MS);
	}
	
	private String getChatMessageTimestamp() {
		chatDebugLog("getChatMessageTimestamp()");
		
		// Twelve-hour time with an AM/PM marker, e.g. "03:07 PM".
		return (String) DateFormat.format(TIMESTAMP_FORMAT, Calendar.getInstance().getTime());
	}
	
	private void trimChatMessages() {
		chatDebugLog("checkChatMessageCount()");
		// Runs before each add, so at ten rows the oldest is removed and the list returns to ten.
		if (chatContentList != null && chatContentList.getChildCount() >= MAX_CHAT_MESSAGES) {
			chatContentList.removeViewAt(0);
		}
	}
	
	private void keepEditTextFocus() {
		if (chatRoomEditText == null) {
			chatDebugLog("keepEditTextFocus() mChatRoomEditText is null");
			return;
		}
		
		chatDebugLog("keepEditTextFocus()");
		
		// Posted with zero delay on the calling thread's looper, so focus is requested after the
		// current event finishes.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				chatRoomEditText.requestFocus();
			}
		}, 0);
	}
	
	private void clearEditTextFocus() {
		if (chatRoomEditText == null) {
			chatDebugLog("clearEditTextFocus() mChatRoomEditText is null");
			return;
		}
		
		chatDebugLog("clearEditTextFocus()");
		
		// Focus is cleared at once; the keyboard hide is posted to run after the current event.
		chatRoomEditText.clearFocus();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(chatRoomEditText.getWindowToken(),0);
			}
		}, 0);
	}
	
	private void scrollChatRoomToBottom() {
		chatDebugLog("scrollChatRoomToBottom()");
		
		// Posted so the measurement runs after the newly added row is laid out.
		chatRoomScrollView.post(new Runnable() {
			@Override
			public void run() {
				// E.g. last child bottom 1600, padding 20, scrollY 1000, height 500 gives a delta
				// of 120 pixels down.
				int y = chatRoomScrollView.getChildAt(chatRoomScrollView.getChildCount() - 1).getBottom()
						+ chatRoomScrollView.getPaddingBottom();
				int sy = chatRoomScrollView.getScrollY();
				int sh = chatRoomScrollView.getHeight();
				int delta = y - (sy + sh);
				chatRoomScrollView.smoothScrollBy(0, delta);
			}
		});
	}
	
	@SuppressLint("SetTextI18n")
	public void addNewChatMessage(final MessageSource index, final String fromWhomName, final String message) {
		chatDebugLog("addNewChatMessage() index: " + index + ", fromWhomName: " + fromWhomName + "msg: " + message);
		
		// Callable from any thread; before the first layout pass builds the UI the message is
		// dropped.
		if (chatContentList == null) {
			chatDebugLog("addNewChatMessage() not yet initChatUI()");
			return;
		}
		
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				trimChatMessages();
				
				View chatLayoutView =
						LayoutInflater.from(context).inflate(getLayoutResourceId("chat_message"), chatContentList, false);
				
				ImageView fromWhomIndexImage = chatLayoutView.findViewById(getResourceId("chat_message_icon"));
				TextView fromWhomIndexText = chatLayoutView.findViewById(getResourceId("chat_message_icon_text"));
				TextView fromWhomText = chatLayoutView.findViewById(getResourceId("chat_message_from_whom"));
				TextView messageText = chatLayoutView.findViewById(getResourceId("chat_message_content"));
				TextView timestampText = chatLayoutView.findViewById(getResourceId("chat_message_timestamp"));
				
				// If any expected view is missing from the row layout, the message is neither
				// added nor toasted.
				if (fromWhomIndexImage == null) {
					chatDebugLog("addNewChatMessage() fromWhomIndexImage is null");
					return;
				}
				if (fromWhomIndexText == null) {
					chatDebugLog("addNewChatMessage() fromWhomIndexText is null");
					return;
				}
				if (fromWhomText == null) {
					chatDebugLog("addNewChatMessage() fromWhomText is null");
					return;
				}
				if (messageText == null) {
					chatDebugLog("addNewChatMessage() messageText is null");
					return;
				}
				if (timestampText == null) {
					chatDebugLog("addNewChatMessage() timestampText is null");
					return;
				}
				
				// SYSTEM keeps the layout's default icon and label; PLAYER2 uses drawable
				// "ic_chat_player2" and label "2P".
				if (index != MessageSource.SYSTEM) {
					chatDebugLog("addNewChatMessage() index is player");
					fromWhomIndexImage.setImageResource(getResourceDrawable("ic_chat_player" + index.ordinal()));
					fromWhomIndexText.setText(index.ordinal() + "P");
				}
				fromWhomText.setText(fromWhomName);
				messageText.setText(message);
				timestampText.setText(getChatMessageTimestamp());
				
				chatContentList.addView(chatLayoutView);
				
				if (autoScrollToBottom) {
					chatDebugLog("addNewChatMessage() need to scroll to bottom");
					
					// Remembers whether the input had focus and requests it again after scrolling.
					boolean needToRevertEditText = chatRoomEditText.isFocused();
					scrollChatRoomToBottom();
					
					if (needToRevertEditText) {
						chatDebugLog("addNewChatMessage() revert editText focus");
						keepEditTextFocus();
					}
				}
				
				// Every added message is offered to the toast; showToast drops it while the room
				// is open or disabled.
				showToast(message);
			}
		});
	}
	
	/**
	 * Any failure hiding the keyboard is printed, and the Activity is still notified below.
	 */
	private void hideSoftKeyboard() {
		try {
			InputMethodManager inputManager =
					(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(chatRoomEditText.getWindowToken(), 0);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		informWindowFocusChanged();
	}
	
	private void informWindowFocusChanged() {
		chatDebugLog("informWindowFocusChanged()");
		
		Activity activity = (Activity) context;
		
		if (activity != null) {
			try {
				// Calls the Activity's focus callback directly, so its own focus handling runs
				// again once the keyboard is gone.
				activity.onWindowFocusChanged(true);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void chatDebugLog(String comment) {
		// The constructor's first log call happens before the listener is assigned, so it always
		// goes to Log.e.
		if (chatRoomListener == null) {
			Log.e(LOG_TAG, "chatDebugLog() callback object is null");
			return;
		}
		
		chatRoomListener.onDebugLog(LOG_TAG + " " + comment);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private final Animator.AnimatorListener chatRoomAnimatorListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animator) {
			// do nothing
		}
		
		@Override
		public void onAnimationEnd(Animator animator) {
			if (!isChatRoomOpen()) {
				if (chatRoomLayout != null) {
					chatRoomLayout.setVisibility(View.GONE);
				}
			}
		}
		
		@Override
		public void onAnimationCancel(Animator animator) {
			// do nothing
		}
		
		@Override
		public void onAnimationRepeat(Animator animator) {
			// do nothing
		}
	};
}
