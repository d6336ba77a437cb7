/*
 * Converts bytes to and from standard padded Base64 text. encode feeds each 3-byte group to
 * encodeBlock, which packs it into 24 bits and maps four 6-bit values through getChar; decode
 * rebuilds 3 bytes from each 4 characters with getValue.
 */
package cc.ralnenex.v3.http.adapter;

public class Base64 {

	/**
	 * 把二进制经过Base64编码得到可用于传输的数据, 每3个二进制字节编码为4个ASCII字符.
	 */
	public static String encode(byte[] a) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < a.length; i += 3)
			sb.append(encodeBlock(a, i)); // 每3个二进制字节编码为4个ASCII字符
		return sb.toString();
	}

	/**
	 * 把 0~3个字节的block 编码为4个字符. 对block不足3个字节的情况补1个或2个0字节,编码后加1到2个'='.
	 * 
	 * @param offset
	 *            block在字节数组中的开始位置
	 */
	protected static char[] encodeBlock(byte[] a, int offset) {
		int d[] = new int[3]; // byte在[-128,127],这里必须转换成int型[0,255],否则运算出错.
		for (int i = 0; i < d.length; i++)
			d[i] = ((offset + i) < a.length) ? ((a[offset + i] >= 0) ? a[offset
					+ i] : a[offset + i] + 256) : 0;
		int n; // 对3个字节进行变换后的int值
		n = (d[0] << 16) + (d[1] << 8) + d[2]; // 取字节数组中3个字节(共24位)组合成int型数
		int bits[] = new int[4]; // 把 24位 分割成 4个6位int, 并换算成对应的字符ASCII值,以待查表.
		for (int i = 0; i < bits.length; i++)
			bits[i] = (n >>> (3 - i) * 6) & 0x3F;
		char[] code = new char[4];
		for (int i = 0; i < code.length; i++)
			code[i] = getChar(bits[i]);
		// If fewer than two bytes remain from offset, the third character becomes '='; if fewer
		// than three remain, the fourth does. For example "Ma" (77, 97) gives 6-bit values 19, 22,
		// 4, 0 and encodes as "TWE=".
		if (a.length - offset - 1 < 1)
			code[2] = '=';
		if (a.length - offset - 1 < 2)
			code[3] = '=';
		return code;
	}

	/**
	 * Expects non-empty, '='-padded input whose length is a multiple of 4. The output size is 3
	 * bytes per 4 characters minus the trailing '=' count, so "TWE=" gives 4*6/8 - 1 = 2 bytes.
	 * '=' decodes as 0, and the bounds check at j + k drops those padding bytes.
	 */
	public static byte[] decode(String s) {
		int i = 0;
		for (i = s.length() - 1; s.charAt(i) == '='; i--)
			;
		int length = (s.length() * 6 / 8) - (s.length() - 1 - i);
		byte[] a = new byte[length];
		for (int j = 0, n = 0; n < s.length(); j += 3, n += 4) {
			int n0 = (getValue(s.charAt(n)) << 18);
			int n1 = (getValue(s.charAt(n + 1)) << 12);
			int n2 = (getValue(s.charAt(n + 2)) << 6);
			int n3 = getValue(s.charAt(n + 3));
			int n4 = n0 + n1 + n2 + n3;
			for (int k = 0; k < 3; k++) {
				if ((j + k) >= a.length)
					break;
				a[j + k] = (byte) ((n4 >> (2 - k) * 8) & 0xFF);
			}
		}
		return a;
	}

	protected static char getChar(int v) {
		if (v >= 0 && v <= 25)
			return (char) ('A' + v);
		if (v >= 26 && v <= 51)
			return (char) ('a' + (v - 26));
		if (v >= 52 && v <= 61)
			return (char) ('0' + (v - 52));
		if (v == 62)
			return '+';
		if (v == 63)
			return '/';
		return '?';
	}

	protected static int getValue(char c) {
		if (c >= 'A' && c <= 'Z')
			return c - 'A';
		if (c >= 'a' && c <= 'z')
			return c - 'a' + 26;
		if (c >= '0' && c <= '9')
			return c - '0' + 52;
		if (c == '+')
			return 62;
		if (c == '/')
			return 63;
		if (c == '=') {
			return 0;
		}
		return -1;
	}
}
