/*
 * Keeps two lists guarded by the instance lock: TimedEntry3 channels keyed by a short code, and
 * TimedRecord requests found by key equality. snapshotChannels returns a copy, so callers can
 * iterate without holding the lock.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedList;

public final class PacketQueue
{
	public final LinkedList channels;
	public final LinkedList requests;
	public int pendingCount;
	public int sequence;
	public final Code host;

	public PacketQueue(Code host)
	{
		this.channels = new LinkedList();
		this.requests = new LinkedList();
		this.host = host;
	}

	public final synchronized ArrayList snapshotChannels()
	{
		return new ArrayList(this.channels);
	}

	public final synchronized void addChannel(TimedEntry3 channel)
	{
		this.channels.add(channel);
	}

	/**
	 * Linear scan that returns the first request whose key equals nonce, or null.
	 */
	public final synchronized TimedRecord findRequest(TimeSpan nonce)
	{
		for(Object p : this.requests) {
			TimedRecord requestInfo = (TimedRecord)p;
			if (requestInfo.key.equals(nonce)) {
				return requestInfo;
			}
		}
		return null;
	}

	/**
	 * A missing code creates and appends a new channel. This path never duplicates a code, though
	 * addChannel appends without checking.
	 */
	public final synchronized TimedEntry3 getOrCreateChannel(short cmd)
	{
		for (Object p : this.channels) {
			TimedEntry3 queue = (TimedEntry3)p;
			if (queue.code == cmd) {
				return queue;
			}
		}
		TimedEntry3 queue = new TimedEntry3(cmd);
		this.channels.add(queue);
		return queue;
	}

	public final synchronized void addRequest(TimedRecord request)
	{
		this.requests.add(request);
	}
}
