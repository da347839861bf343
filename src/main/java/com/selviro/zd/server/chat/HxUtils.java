/*
 * Static helpers around the Hyphenate chat SDK that initialize it, log in, open a one-to-one chat
 * and log out. onCreateHuanXin initializes EaseUI with null options and turns on the SDK's debug
 * mode. singleChat keeps the peer's nickname and avatar both in EaseConstant.chatInfoMap,
 * persisted with Hawk under the key chatInfoMap, and in the local ChatDto table, then starts
 * ChatActivity with the peer id.
 */
package com.selviro.zd.server.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.ChatInfo;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.ChatDto;
import com.selviro.zd.server.dto.ChatDtoDao;
import com.selviro.zd.server.utils.LogUtils;


public class HxUtils {

    /**
     * 环信的初始化
     */
    public static void onCreateHuanXin(Context context) {
        EaseUI.getInstance().init(context, null);
        EMClient.getInstance().setDebugMode(true);
    }

    /**
     * 环信登录
     *
     * @param activityClass 要跳转的聊天界面Activity
     */

    public static void loginHuanXin(final String huanXinName, String password,
                                    final Context context, final Class activityClass) {
        // Login errors are only logged; the target activity is started only in onSuccess, using
        // the passed context.
        EMClient.getInstance().login(huanXinName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                context.startActivity(new Intent(context, activityClass));
                LogUtils.e("环信登录ok");
            }

            @Override
            public void onError(int code, String message) {
                Log.e("登入失败", code + "++" + message);
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.e("----", progress + "++" + status);

            }
        });
    }

    /**
     * 单聊处理
     *
     * @param id        环信id，相同于用户在本地数据库对话表中的id
     * @param nickName  对方的昵称
     * @param avatarSrc 对方的头像
     */

    public static void singleChat(String id, Context context, String nickName, String avatarSrc) {
        // Loading the stored map first, then adding to it and writing it back, keeps earlier
        // peers; a repeated id overwrites its ChatInfo.
        if (Hawk.contains("chatInfoMap")) {//判断本地是否存有map
            EaseConstant.chatInfoMap = Hawk.get("chatInfoMap");//给map赋值
        }
        ChatInfo info = new ChatInfo(nickName, avatarSrc);
        EaseConstant.chatInfoMap.put(id, info);//将用户信息添加到map中
        Hawk.put("chatInfoMap", EaseConstant.chatInfoMap);//本地化map

        // insertOrReplace keyed by id means chatting with the same peer again updates its row
        // instead of adding one; contexts that are not a BaseActivity skip the database.
        if (context instanceof BaseActivity) {//每次聊天都插入到本地数据库
            ChatDtoDao chatDtoDao = ((BaseActivity) context).getDaoSession().getChatDtoDao();
            ChatDto chatDto = new ChatDto();
            chatDto.setId(id);
            chatDto.setNickName(nickName);
            chatDto.setAvatar(avatarSrc);
            chatDtoDao.insertOrReplace(chatDto);
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", id);
        intent.putExtra("chatType", 1);
        context.startActivity(intent);
    }

    public static void logout(final Activity context) {
        // false is passed as the first logout argument; the activity is finished only when logout
        // succeeds, and errors and progress are ignored.
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                context.finish();
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onProgress(int progress, String state) {

            }
        });
    }
}
