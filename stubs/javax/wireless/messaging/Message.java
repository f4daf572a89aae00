package javax.wireless.messaging;

/**
 * Stand-in for the JSR-120 (Wireless Messaging API) Message, which no registry serves:
 * only the members the project calls.
 */
public interface Message {
	void setAddress(String address);

	String getAddress();
}
