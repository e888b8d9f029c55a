/*
 * On success, marks the controller as started and starts it. On failure, shows the network error
 * alert, which exits the app.
 */
package unnamed;

public final class StartCallback implements FinishListener {

  public final void finished(boolean success) {
    if (!success) {
      ExitHandler.showNetworkError();
    } else {
      AdController.started = true;
      AdController.instance.start();
    }
  }
}
