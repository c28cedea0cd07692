package com.melvaRel.GameCloud.multiplayChat;

/**
 * Callbacks from MultiplayChatRoom. Its internal debug logging is also routed through onDebugLog.
 */
public interface ChatRoomListener {
	
	enum ChatRoomEvent {
		TYPING,
		SCROLL,
		SHOW,
		HIDE,
		TOAST_CLICK
	}
	
	/**
	 * This callback will be called when the user types, scrolls the message list,
	 * shows or hides the chat room, or clicks the chat toast.
	 */
	void onChatRoomEvent(ChatRoomEvent event);
	
	/**
	 * This callback will be called when the user clicks the send message button.
	 * Then you can get the edittext message to send it out.
	 */
	void onSendMessage(String message);
	
	/**
	 * This is for debugging purposes.
	 */
	void onDebugLog(String message);
}
