/*
 * Receives JPush callbacks and mostly just logs them under one tag. A custom message goes from
 * onMessage to showCustomMessage, which re-sends its title, message and extras as a
 * "MESSAGE_RECEIVED_ACTION" intent through Broadcaster, but only while MainActivity is resumed.
 * Tapping a notification opens MainActivity with the notification's title and extras in a bundle.
 * onMultiActionClicked reads the action extra that JPush puts on the intent and logs which button
 * it names. The only state the callbacks share is the tag string.
 */
package cn.elveno.app.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elveno.app.ui.activity.MainActivity;
import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import unnamed.Broadcaster;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger2;

/**
 * 极光推送的消息回调
 */
public final class MyPushMessageReceiver extends JPushMessageReceiver {

    /**
     * Log tag used by every callback in this receiver.
     */
    public final String tag = "PushMessageReceiver";

    public final void showCustomMessage(Context context, CustomMessage customMessage) {
        Logger2.INSTANCE.debug(tag, "customMessage=" + customMessage);
        // When MainActivity is not resumed, the message has already been logged and is dropped
        // here; nothing is queued for later delivery.
        if (MainActivity.Companion.isResumed()) {
            String msg = customMessage.title;
            String message = customMessage.message;
            String extra = customMessage.extra;

            // A listener must use this action and the keys "title", "message" and "extras" to read
            // the forwarded fields.
            Intent intent = new Intent("MESSAGE_RECEIVED_ACTION");
            intent.putExtra("title", msg);
            intent.putExtra("message", message);
            intent.putExtra("extras", extra);
            Broadcaster.getInstance(context).send(intent);
        }
    }

    /**
     * 点击多动作按钮时触发此回调
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        // Kotlin's checkNotNullParameter throws a NullPointerException naming the parameter if the
        // value is null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Logger2.INSTANCE.error(tag, "[onMultiActionClicked] 用户点击了通知栏按钮");
        String nActionExtra = null;
        // getExtras returns null when the intent carries no extras, so nActionExtra stays null and
        // the method logs and returns below.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // This key is spelled the same way as the key onNotifyMessageOpened uses to store
            // notification extras, so both places read and write the same entry.
            nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        }
        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Logger2.INSTANCE.debug(tag, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

        // The match is exact and case-sensitive. Any string other than the three known values
        // falls through to the "undefined" branch. Every branch only logs.
        if (Intrinsics.areEqual(nActionExtra, "my_extra1")) {
            Logger2.INSTANCE.error(tag, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (Intrinsics.areEqual(nActionExtra, "my_extra2")) {
            Logger2.INSTANCE.error(tag, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (Intrinsics.areEqual(nActionExtra, "my_extra3")) {
            Logger2.INSTANCE.error(tag, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Logger2.INSTANCE.error(tag, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * 收到通知时触发该回调。
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationMessage, "message");
        Logger2.INSTANCE.error(tag, "[onNotifyMessageArrived] " + notificationMessage);
    }

    /**
     * 收到通知被点击时触发该回调。
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationMessage, "message");

        // Any Throwable from building the intent or starting the activity is caught and ignored,
        // so a failed launch gives no log and no crash.
        try {
            Intent intent = new Intent(context, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", notificationMessage.notificationTitle);
            // MainActivity receives the notification's extras under the action-extra key, the same
            // key onMultiActionClicked reads.
            bundle.putString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA", notificationMessage.notificationExtras);
            Logger2.INSTANCE.debug(tag, "[notificationExtras] " + notificationMessage.notificationExtras);
            intent.putExtras(bundle);
            // NEW_TASK is needed because a receiver's Context is not an Activity. CLEAR_TOP
            // removes any activities above an existing MainActivity in the task, so the existing
            // instance comes to the front.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Throwable unused) {

        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationMessage, "message");
        Logger2.INSTANCE.error(tag, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationID) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(registrationID, "registrationId");
        Logger2.INSTANCE.error(tag, "[onRegister] " + registrationID);
    }


    /**
     * 收到自定义消息时触发该回调。
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customMessage, "customMessage");
        Logger2.INSTANCE.error(tag, "[onMessage] " + customMessage);
        // Logs the message, then forwards it, which only happens while MainActivity is resumed.
        showCustomMessage(context, customMessage);
    }

    /**
     * 连接状态变化时触发该回调。
     */
    @Override
    public void onConnected(Context context, boolean isConnected) {
        Intrinsics.checkNotNullParameter(context, "context");
        Logger2.INSTANCE.error(tag, "[onConnected] " + isConnected);
    }

    /**
     * 命令执行结果回调
     *
     * @param context    Context
     * @param cmdMessage 命令消息
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cmdMessage, "cmdMessage");
        Logger2.INSTANCE.error(tag, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Runs the superclass handling first and logs afterwards.
        super.onNotificationSettingsCheck(context, isOn, source);
        Logger2.INSTANCE.error(tag, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
