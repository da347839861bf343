// Stand-in for the chat SDK: options handed to EaseUI.init (the app passes null; nothing to set in-process).
package com.hyphenate.chat;

public class EMOptions {
}
