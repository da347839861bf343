/*
 * Lists activity lifecycle stages; RxHelper ends a request once the chosen stage is emitted.
 */
package com.selviro.zd.server.http;

public enum ActivityLifeCycleEvent {CREATE, START, RESUME, PAUSE, STOP, DESTROY}
