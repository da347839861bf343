// Stand-in for the chat UI kit (the app's changed copy): chat screen extras and the map of peer id
// to name and avatar that the app reads and writes.
package com.hyphenate.easeui;

import com.hyphenate.easeui.domain.ChatInfo;

import java.util.HashMap;

public class EaseConstant {
    /** User id → nickname and avatar, shown for messages of that user. */
    public static HashMap<String, ChatInfo> chatInfoMap = new HashMap<>();
}
