/*
 * Callback contract with three outcomes: cancel, done, or retry an action.
 */
package app.ObviVik;

public abstract interface ActionCallback
{
  public abstract void onCancel();

  public abstract void onDone();

  public abstract void onRetry();
}
