package com.Cisco.StadiumVision.Library.Utilities.Transport;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * 
 * This class SocketConnection is responsible for timing out a socket connection. This class
 * create a child thread to make a socket connection by passing the arguments.
 * 
 * 
 */
public class SocketConnection
{
	private static final int DELAY = 1000;

	/**
	 * Shared by all callers and threads. Only the host overload resets it to false, and the
	 * InetAddress overload only sets it on timeout.
	 */
	public static boolean isConnectionFailed;

	static
	{
		isConnectionFailed = false;
	}

	/**
	 * Opens a socket on a child thread and waits up to the given delay (in milliseconds)
	 * for it to connect.
	 */
	public static Socket getSocketConnection(InetAddress inetAddr, int port, int delay) throws InterruptedIOException, IOException
	{
		// put delegate doing the actual socket creation in a thread
		SocketConnectionThread delegate = new SocketConnectionThread(inetAddr, port);
		delegate.start();
		int timer = 0;

		while (true)
		{
			System.out.println("CONNECTION " + delegate.isConnected());
			if (delegate.isConnected())
			{
				// got a socket!
				Socket socket = delegate.getSocket();
				delegate.setState(SocketConnectionThread.STATE_DONE);
				return socket;
			}

			else if (delegate.isError())
			{
				// some horrible exception occurred - rethrow it
				throw delegate.getException();
			}

			// there is some delay (makes this less CPU-hungry)
			try
			{
				Thread.sleep(DELAY);
			}
			catch (InterruptedException ex)
			{
				// ignored
			}

			// The timeout moves in one-second steps. With delay 2500 the check fails at 1000 and
			// 2000 and throws after about 3000 ms; a delay of 1000 waits about 2000 ms.
			timer += DELAY;
			// timer has expired?
			if (timer > delay)
			{
				// we have timed out
				// now force the delegate thread run method to return; a socket that connects
				// after this is closed by the delegate, and one that connected just now is used
				delegate.setState(SocketConnectionThread.STATE_DONE);
				if (delegate.isConnected())
				{
					return delegate.getSocket();
				}
				isConnectionFailed = true;
				throw new InterruptedIOException("Could not connect for" + delay + " milliseconds");
			}
		}
	}

	/**
	 * Resolves the host name and opens a socket with the given timeout.
	 */
	public static Socket getSocketConnection(String host, int port, int delay) throws InterruptedIOException, IOException
	{
		InetAddress inetAddr = InetAddress.getByName(host);
		// Reset only after name resolution, so an unknown host throws before the flag changes.
		isConnectionFailed = false;
		return getSocketConnection(inetAddr, port, delay);
	}
}
