// Stand-in for JPush's CustomMessage (a pass-through message delivered by JPush).
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    public String extra;
}
