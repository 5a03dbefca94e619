/*
 * Runnable for one buffer: it flushes the buffer when items are pending, and otherwise cancels the
 * buffer's task with argument false and clears the reference, so an idle buffer holds no task.
 */
package unnamed;

public class FlushAndCancelTask implements Runnable {

    public final FlushScheduler.Group.Buffer owner;

    public FlushAndCancelTask(FlushScheduler.Group.Buffer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.items.size() != 0) {
            // 还有待处理的数据，立即刷新
            FlushScheduler.Group.Buffer.flush(owner);
        } else if (FlushScheduler.Group.Buffer.getTask(owner) != null) {
            // 没有待处理的数据，取消任务并清空引用
            FlushScheduler.Group.Buffer.getTask(owner).cancel(false);
            FlushScheduler.Group.Buffer.setTask(owner, null);
        }
    }

}
