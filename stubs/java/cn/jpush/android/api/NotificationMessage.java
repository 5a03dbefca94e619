// Stand-in for JPush's NotificationMessage (a notification delivered by JPush).
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationExtras;
}
