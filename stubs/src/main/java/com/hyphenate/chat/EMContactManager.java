// Stand-in for the chat SDK: the logged-in user's blacklist, kept in process. Messages from a
// blacklisted user are not delivered (see EMChatManager.receiveMessage).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    private final Map<String, Set<String>> blackLists = new HashMap<>();

    EMContactManager() {
    }

    private Set<String> blackList() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException("not logged in");
        }
        Set<String> list = blackLists.get(user);
        if (list == null) {
            list = new LinkedHashSet<>();
            blackLists.put(user, list);
        }
        return list;
    }

    public synchronized void addUserToBlackList(String userName, boolean both) throws HyphenateException {
        blackList().add(userName);
    }

    public synchronized void removeUserFromBlackList(String userName) throws HyphenateException {
        blackList().remove(userName);
    }

    /**
     * This copies the current user's in-memory set, in insertion order. The SDK's call asks the
     * server and can fail on network errors; this one throws only when no user is logged in.
     */
    public synchronized List<String> getBlackListFromServer() throws HyphenateException {
        return new ArrayList<>(blackList());
    }

    synchronized boolean isBlocked(String owner, String userName) {
        Set<String> list = blackLists.get(owner);
        return list != null && list.contains(userName);
    }
}
