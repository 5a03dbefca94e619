// Stand-in for JPush's JPushMessageReceiver: turns a cn.jpush.android.intent.RECEIVE_MESSAGE broadcast into the callback its "type" extra names.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * Dispatches on a plain "type" string extra. None of these types reaches onCommandResult or
     * onNotificationSettingsCheck, which JPush itself calls for command results and
     * notification-setting checks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if ("message".equals(type)) {
            CustomMessage message = new CustomMessage();
            message.title = intent.getStringExtra("title");
            message.message = intent.getStringExtra("message");
            message.extra = intent.getStringExtra("extra");
            onMessage(context, message);
        } else if ("notification_arrived".equals(type)) {
            onNotifyMessageArrived(context, notification(intent));
        } else if ("notification_opened".equals(type)) {
            onNotifyMessageOpened(context, notification(intent));
        } else if ("notification_dismissed".equals(type)) {
            onNotifyMessageDismiss(context, notification(intent));
        } else if ("register".equals(type)) {
            onRegister(context, intent.getStringExtra("registrationId"));
        } else if ("connected".equals(type)) {
            onConnected(context, intent.getBooleanExtra("connected", false));
        } else if ("multi_action".equals(type)) {
            onMultiActionClicked(context, intent);
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = intent.getStringExtra("notificationTitle");
        message.notificationExtras = intent.getStringExtra("notificationExtras");
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
