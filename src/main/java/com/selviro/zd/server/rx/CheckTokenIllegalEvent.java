package com.selviro.zd.server.rx;

/**
 * RxBus 事件：登录已失效（服务器返回11002）
 */
public class CheckTokenIllegalEvent {
}
