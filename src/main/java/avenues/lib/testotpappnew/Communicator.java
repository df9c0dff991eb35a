/*
 * Callback contract for passing string data between components.
 */
package avenues.lib.testotpappnew;

public interface Communicator {

	public void actionSelected(String data);

	public void respond(String data);
}
