// Stand-in for the chat SDK: a message body of the in-process chat service.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
