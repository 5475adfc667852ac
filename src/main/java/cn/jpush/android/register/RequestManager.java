/*
 * Tracks outgoing push commands until each is answered or given up, in one shared instance tied to
 * the first Context and Handler given. enqueue records a request by its rid, arms a whole-request
 * watchdog (message 7403), and either sends the request or holds it in pendingQueue. dispatch
 * sends one attempt, puts it in waitingQueue and arms a per-attempt watchdog (7404). handleResult
 * clears both for a matching response, handleTimeout resends while the budget lasts, and
 * handleFailure drops the request and broadcasts a failure for type 10.
 */
package cn.jpush.android.register;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.jpush.protocol.common.command.PushCommand;
import cn.jpush.protocol.common.command.PushResponse;
import cn.jpush.protocol.common.command.TagAliasCommand;
import cn.jpush.android.api.ApiConstants;
import cn.jpush.android.Config;
import cn.jpush.android.SdkInfo;
import cn.jpush.android.service.PushProtocol;
import cn.jpush.android.service.ProcessState;

import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

final public class RequestManager
{
	private static final String[] strings =
	{
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""), };

	/**
	 * Created on the first getInstance call; later calls return it and ignore their arguments.
	 */
	private static RequestManager instance = null;

	private Handler handler = null;
	private Context context = null;

	// every request that has not been answered or given up yet, by id
	private Map<Long, RequestEntry> pendingRequests =
			new ConcurrentHashMap<Long, RequestEntry>();

	// requests held back until they can be sent
	private Deque<RequestEntry> pendingQueue = new LinkedBlockingDeque<RequestEntry>();

	// requests that were sent and wait for a response
	private Deque<RequestEntry> waitingQueue = new LinkedBlockingDeque<RequestEntry>();

	/**
	 * Read by enqueue and handleTimeout: while false, new and timed-out requests are held in
	 * pendingQueue instead of being sent.
	 */
	private boolean canSend = true;

	private RequestManager(Context context, Handler handler)
	{
		this.context = context;
		this.handler = handler;
	}

	// Each character is XOR-masked with a five-value rolling key
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		int index = 0;
		do
		{
			int position = index % 5;
			chars[index] = (char) (chars[index] ^ (position == 0 ? 95
					: position == 1 ? 107 : position == 2 ? 48 : position == 3 ? 83 : 53));
			index++;
		}
		while (index < chars.length);
		return new String(chars).intern();
	}

	public synchronized static RequestManager getInstance(Context c, Handler h)
	{
		if (instance == null)
			instance = new RequestManager(c, h);
		return instance;
	}

	/**
	 * Sends one attempt of the request and arms the response watchdog.
	 */
	private void dispatch(RequestEntry entry)
	{
		java.lang.StringBuilder sb0 = new java.lang.StringBuilder(strings[24]);
		sb0.append(entry.toString());
		cn.jpush.android.device.Logger.debug();
		PushCommand command = entry.command;
		Long uuid = command.getHead().getRid();
		int type = command.getCommand();
		long timestamp = SdkInfo.getTimestamp();
		int retry = SdkInfo.getRetry();
		java.lang.StringBuilder sb1 = new java.lang.StringBuilder(strings[25]);
		sb1.append(type);
		sb1.append(strings[23]);
		sb1.append(retry);
		sb1.append(strings[22]);
		sb1.append(timestamp);
		cn.jpush.android.device.Logger.debug();
		// Only type 10 is sent, via PushProtocol.TagAlias with the current pid, rid, retry value,
		// timestamp, app key and payload. Any other type is just logged, yet it still goes into
		// waitingQueue and gets a watchdog below.
		switch (type)
		{
		case 10:
			TagAliasCommand tagAlias = (TagAliasCommand) command;
			PushProtocol.TagAlias(ProcessState.pid.get(),
					uuid, retry, timestamp, Config.appKey, tagAlias.getPayload());
			break;

		default:
			cn.jpush.android.device.Logger.warn();
			break;
		}
		this.addWaiting(entry);
		java.lang.StringBuilder sb2 = new java.lang.StringBuilder(strings[26]);
		sb2.append(uuid);
		cn.jpush.android.device.Logger.debug();
		// watchdog for this send attempt
		Message message = Message.obtain(handler, 7404, uuid);
		// 9800 ms is slightly less than the 10000 each attempt takes from the entry's budget.
		handler.sendMessageDelayed(message, 9800L);
	}

	private void addWaiting(RequestEntry entry)
	{
		synchronized (this)
		{
			Long uuid = entry.command.getHead().getRid();
			// A rid that is already waiting is not added twice, so a resend of the same entry
			// keeps one waiting record.
			for (RequestEntry item : this.waitingQueue)
			{
				if (item.command.getHead().getRid().longValue() == uuid.longValue())
				{
					return;
				}
			}
			java.lang.StringBuilder sb0 = new java.lang.StringBuilder(strings[20]);
			sb0.append(uuid);
			cn.jpush.android.device.Logger.debug();
			this.waitingQueue.offerLast(entry);
			if (this.waitingQueue != null)
			{
				int count = this.waitingQueue.size();
				java.lang.StringBuilder sb1 = new java.lang.StringBuilder(strings[19]);
				sb1.append(count);
				cn.jpush.android.device.Logger.verbose();
			}
		}
	}

	private RequestEntry pollWaiting(Long id)
	{
		synchronized (this)
		{
			java.lang.StringBuilder sb0 = new java.lang.StringBuilder(strings[11]);
			sb0.append(id);
			cn.jpush.android.device.Logger.debug();
			RequestEntry entry = null;
			// Every entry with the id is removed and the last one found is returned;
			// LinkedBlockingDeque iterators are weakly consistent, so removing during the loop
			// does not throw.
			for (RequestEntry item : this.waitingQueue)
			{
				long packetID = item.command.getHead().getRid();
				if (id.longValue() == packetID)
				{
					this.waitingQueue.remove(item);
					entry = item;
				}
			}
			return entry;
		}
	}

	private void cancel(RequestEntry entry)
	{
		Long uuid = entry.command.getHead().getRid();
		java.lang.StringBuilder sb0 = new java.lang.StringBuilder(strings[21]);
		sb0.append(uuid);
		cn.jpush.android.device.Logger.verbose();
		// A null result means the request was already cancelled; the remaining steps still run.
		if (this.pendingRequests.remove(uuid) == null)
		{
			cn.jpush.android.device.Logger.warn();
		}
		this.pendingQueue.remove(entry);
		// Removes the whole-request watchdog posted by enqueue; the per-attempt 7404 message is
		// cleared separately by handleResult.
		this.handler.removeMessages(7403, uuid);
	}

	public void handleResult(long pid, PushResponse response)
	{
		java.lang.StringBuilder sb0 = new java.lang.StringBuilder(strings[12]);
		sb0.append(pid);
		sb0.append(strings[14]);
		sb0.append(response.toString());
		cn.jpush.android.device.Logger.debug();
		// A response from another pid is only logged; it is still matched by rid below.
		if (pid != ProcessState.pid.get())
			cn.jpush.android.device.Logger.warn();
		Long uuid = response.getHead().getRid();
		RequestEntry entry = this.pollWaiting(uuid);
		if (entry != null)
		{
			Long id = entry.command.getHead().getRid();
			java.lang.StringBuilder sb1 = new java.lang.StringBuilder(strings[13]);
			sb1.append(id);
			cn.jpush.android.device.Logger.debug();
			this.handler.removeMessages(7404, id);
		}
		else
		{
			cn.jpush.android.device.Logger.warn();
		}
		// The entry is looked up again in pendingRequests because a request can be pending without
		// waiting, e.g. while it is held in pendingQueue.
		entry = this.pendingRequests.get(uuid);
		if (entry != null)
		{
			this.cancel(entry);
		}
		else
		{
			cn.jpush.android.device.Logger.warn();
		}
	}

	public void enqueue(PushCommand command, int delay)
	{
		String log = new java.lang.StringBuilder(strings[9]).append(ProcessState.pid.get()).
				append(strings[8]).append(strings[6]).append(Thread.currentThread().getId()).toString();
		cn.jpush.android.device.Logger.debug(strings[10], log);
		command.toString();
		cn.jpush.android.device.Logger.verbose();
		Long uuid = command.getHead().getRid();
		// Every request starts with a 20000 budget, enough for two attempts of 10000 each.
		RequestEntry entry = new RequestEntry(command, 20000);
		this.pendingRequests.put(uuid, entry);
		Long watch_dog = entry.command.getHead().getRid();
		java.lang.StringBuilder sb0 = new java.lang.StringBuilder(strings[7]);
		sb0.append(watch_dog);
		cn.jpush.android.device.Logger.verbose();
		// watchdog for the whole request, including its retries
		Message message = Message.obtain(handler, 7403,
				watch_dog);
		// The delay is read before retry lowers the budget, so this watchdog fires 20000 ms after
		// enqueue.
		this.handler.sendMessageDelayed(message, entry.timeout);
		if (ProcessState.busy.get() || !this.canSend)
		{
			cn.jpush.android.device.Logger.info();
			this.pendingQueue.offerLast(entry);
			return;
		}
		// retry runs before the first send, so a request sent at once starts with timeout 10000
		// and retryCount 1.
		entry.retry();
		this.dispatch(entry);
	}

	public void handleTimeout(Long rid)
	{
		// A missing entry means the request was already answered or failed, so a late timeout is
		// ignored.
		RequestEntry entry = this.pendingRequests.get(rid);
		if (entry == null)
		{
			java.lang.StringBuilder sb1 = new java.lang.StringBuilder(strings[18]);
			sb1.append(rid);
			sb1.append(strings[16]);
			cn.jpush.android.device.Logger.warn();
			return;
		}
		java.lang.StringBuilder sb0 = new java.lang.StringBuilder(strings[18]);
		sb0.append(rid);
		sb0.append(strings[17]);
		sb0.append(entry.toString());
		cn.jpush.android.device.Logger.debug();
		// Drops the timed-out attempt from waitingQueue so that dispatch can add the entry again.
		this.pollWaiting(rid);
		if (entry.timeout > 0)
		{
			if (this.canSend)
			{
				java.lang.StringBuilder sb2 = new java.lang.StringBuilder(strings[15]);
				sb2.append(entry.toString());
				cn.jpush.android.device.Logger.verbose();
				entry.retry();
				this.dispatch(entry);
			}
			else
			{
				cn.jpush.android.device.Logger.verbose();
				// The entry is put at the front, ahead of requests queued later.
				this.pendingQueue.offerFirst(entry);
			}
			// Trace: a request sent from enqueue has timeout 10000 and count 1. The first timeout
			// resends it with timeout 0 and count 2, which also posts 1005 after 2000 ms. The next
			// timeout finds timeout 0 and fails the request.
			if (entry.retryCount >= 2)
			{
				this.handler.sendEmptyMessageDelayed(1005,
						2000L);
			}
		}
		else
		{
			this.handleFailure(rid);
		}
	}

	public void handleFailure(Long rid)
	{
		RequestEntry entry = this.pendingRequests.get(rid);
		if (entry == null)
		{
			java.lang.StringBuilder sb = new java.lang.StringBuilder(strings[2]);
			sb.append(rid);
			sb.append(strings[4]);
			cn.jpush.android.device.Logger.warn();
			return;
		}
		java.lang.StringBuilder sb0 = new java.lang.StringBuilder(strings[2]);
		sb0.append(rid);
		sb0.append(strings[0]);
		sb0.append(entry.toString());
		cn.jpush.android.device.Logger.debug();
		// The type is read before cancel, and the local entry stays usable after cancel has
		// removed it from the map.
		int type = entry.command.getCommand();
		this.cancel(entry);
		switch (type)
		{
		case 10:
			PushCommand command = entry.command;
			cn.jpush.android.device.Logger.debug();
			Intent intent = new Intent();
			// The broadcast carries Config.CATEGORY, a failure code and the request's rid as a
			// long extra.
			intent.addCategory(Config.CATEGORY);
			intent.setAction(strings[5]);
			intent.putExtra(strings[1], ApiConstants.FAILURE_CODE);
			intent.putExtra(strings[3], command.getHead().getRid().longValue());
			this.context.sendBroadcast(intent);
			break;

		default:
			cn.jpush.android.device.Logger.debug();
			break;
		}
	}
}
