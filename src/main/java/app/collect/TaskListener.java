/*
 * Callback contract: implementers receive each TaskEvent through onEvent.
 */
package app.collect;

public interface TaskListener {
  void onEvent(TaskEvent event);
}
