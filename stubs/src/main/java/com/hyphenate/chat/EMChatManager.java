// Stand-in for the chat SDK: in-process conversations of each logged-in user, keyed by peer id,
// with the messages sent and received in order. receiveMessage is the one entry point through
// which a buyer's message arrives (as the server would push it).
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /** The conversations of {@code owner}; created when {@code create}, else null if none. */
    private synchronized Map<String, EMConversation> conversations(String owner, boolean create) {
        Map<String, EMConversation> map = conversationsByUser.get(owner);
        if (map == null && create) {
            map = new HashMap<>();
            conversationsByUser.put(owner, map);
        }
        return map;
    }

    private synchronized EMConversation conversation(String owner, String peer, boolean create) {
        Map<String, EMConversation> map = conversations(owner, create);
        if (map == null) {
            return null;
        }
        EMConversation conversation = map.get(peer);
        if (conversation == null && create) {
            conversation = new EMConversation(peer);
            map.put(peer, conversation);
        }
        return conversation;
    }

    public EMConversation getConversation(String id) {
        return getConversation(id, EMConversation.EMConversationType.Chat, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return null;
        }
        return conversation(user, id, createIfNotExists);
    }

    /** The current user's conversations that hold a message, oldest last message first. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> result = new LinkedHashMap<>();
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> map = user == null ? null : conversations(user, false);
        if (map == null) {
            return result;
        }
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : map.values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(a.getLastMessage().getMsgTime(), b.getLastMessage().getMsgTime());
            }
        });
        for (EMConversation conversation : list) {
            result.put(conversation.conversationId(), conversation);
        }
        return result;
    }

    /** Removes the current user's conversation with {@code id} and its messages. */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> map = user == null ? null : conversations(user, false);
        return map != null && map.remove(id) != null;
    }

    /** Stores a message of the logged-in user in the conversation with its receiver. */
    public void sendMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        conversation(user, message.getTo(), true).appendMessage(message);
    }

    /**
     * Delivers a message from a buyer to the logged-in user, as the server would push it: it is
     * stored unread in the conversation with its sender and every registered listener is told, on
     * the calling thread. A message from a user on the receiver's blacklist is dropped.
     */
    public void receiveMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (message.getTo() == null) {
            message.setTo(user);
        }
        String owner = message.getTo();
        if (owner == null || EMClient.getInstance().contactManager().isBlocked(owner, message.getFrom())) {
            return;
        }
        message.setUnread(true);
        conversation(owner, message.getFrom(), true).appendMessage(message);
        if (!owner.equals(user)) {
            return;
        }
        List<EMMessage> messages = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(messages);
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
