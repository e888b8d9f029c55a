/*
 * Callback a finished step calls, with whether it succeeded.
 */
package unnamed;

public interface FinishListener {
	void finished(boolean success);
}
