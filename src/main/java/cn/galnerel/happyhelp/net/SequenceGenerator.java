package cn.galnerel.happyhelp.net;

/**
 * The sequence numbers of outgoing chat messages, under the names the senders use; the numbers
 * come from SequenceGenerator2, which keeps the last one in the settings.
 */
public class SequenceGenerator {

	public static int next() {
		return SequenceGenerator2.nextId();
	}

	public static int nextSeq() {
		return next();
	}

	public static int nextSequence() {
		return next();
	}
}
