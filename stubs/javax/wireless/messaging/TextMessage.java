package javax.wireless.messaging;

/**
 * Stand-in for the JSR-120 (Wireless Messaging API) TextMessage, which no registry serves:
 * only the members the project calls.
 */
public interface TextMessage extends Message {
	void setPayloadText(String text);

	String getPayloadText();
}
