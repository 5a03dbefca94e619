/*
 * Runnable that passes its task holder's value to Dispatcher.dispatch when run.
 */
package unnamed;

//一个Runnable ,带一个任务属性值和run方法的方法
public class TaskRunnable implements Runnable {
  public final TaskHolder task;

  public TaskRunnable(TaskHolder task) {
    this.task = task;
  }

  @Override public void run() {
    Dispatcher.dispatch(task.value);
  }
}
