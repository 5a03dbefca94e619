// Stand-in for NetEase NIM's StatusBarNotificationConfig (status-bar notification options for Qiyu messages).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
