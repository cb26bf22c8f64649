/*
 * Copies a whole source array into a target at an offset, returning the offset just past it.
 */
package cn.galnerel.happyhelp.chat.sender;

public class ByteArrayCopier {

	private static String charset = "GBK";

	/**
	 * 
	 * @category 贴数组
	 */
	public static int copyInto(byte[] targetBytes, int targetOffset,
			byte[] sourceBytes) {
		System.arraycopy(sourceBytes, 0, targetBytes, targetOffset,
				sourceBytes.length);
		return targetOffset + sourceBytes.length;
	}

}
