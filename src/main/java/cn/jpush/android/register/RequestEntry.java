/*
 * Holds one outgoing command together with the time it has left and the number of attempts it has
 * used. Each retry call takes 10000 from the budget and adds one attempt, and toString puts both
 * counters and the command into log text.
 */
package cn.jpush.android.register;

import cn.jpush.protocol.common.command.PushCommand;

final class RequestEntry
{
	private static final String[] strings =
	{
			decode(""),
			decode(""),
			decode(""), };

	PushCommand command;

	// time left for the request; every attempt uses up 10000
	int timeout;

	int retryCount = 0;

	public RequestEntry(PushCommand command, int timeout)
	{
		this.command = command;
		this.timeout = timeout;
	}

	// Each character is XOR-masked with a five-value rolling key
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		int index = 0;
		do
		{
			int position = index % 5;
			chars[index] = (char) (chars[index] ^ (position == 0 ? 60
					: position == 1 ? 89 : position == 2 ? 68 : position == 3 ? 101 : 114));
			index++;
		}
		while (index < chars.length);
		return new String(chars).intern();
	}

	public final void retry()
	{
		// With the 20000 budget that RequestManager gives, the first call leaves 10000 and count
		// 1, and the second leaves 0 and count 2.
		this.timeout -= 10000;
		this.retryCount++;
	}

	@Override
	public final String toString()
	{
		StringBuilder sb = new java.lang.StringBuilder(strings[0]);
		sb.append(this.timeout);
		sb.append(strings[1]);
		sb.append(this.retryCount);
		sb.append(strings[2]);
		sb.append(this.command.toString());
		return sb.toString();
	}
}
