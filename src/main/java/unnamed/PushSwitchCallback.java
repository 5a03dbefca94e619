/*
 * When called back, it looks up a boolean for the aggregate push switch key, passing true
 * alongside the key. Only when that differs from the manager's flag does it store the new value
 * and call AggregatePushHelper.syncSwitch.
 */
package unnamed;

public class PushSwitchCallback extends com.xiaomi.push.service.ak.a {
    public final PushManager manager;

    public PushSwitchCallback(PushManager pushManager, int i, String s) {
        super(i, s);
        this.manager = pushManager;
    }

    @Override
    public void onCallback() {
        boolean enabled = com.xiaomi.push.service.ak.a(PushManager.getContext(this.manager))
                .a(com.xiaomi.push.hr.AggregatePushSwitch.a(), true);
        if (PushManager.isPushSwitchOn(this.manager) != enabled) {
            PushManager.setPushSwitchOn(this.manager, enabled);
            AggregatePushHelper.syncSwitch(PushManager.getContext(this.manager));
        }
    }
}
