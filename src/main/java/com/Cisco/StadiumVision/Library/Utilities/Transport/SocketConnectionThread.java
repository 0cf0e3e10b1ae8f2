package com.Cisco.StadiumVision.Library.Utilities.Transport;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * 
 * This class is used by the timeout socket as a child thread. It allows us to make a
 * socket connection to the server.
 * 
 */
public class SocketConnectionThread extends Thread
{
	public static final int	STATE_RUNNING	= 1;
	public static final int	STATE_DONE		= 0;
	int mState;

	private volatile Socket			m_connection	= null;
	private String					m_host			= null;
	private InetAddress				m_inet			= null;
	private int						m_port			= 0;
	private IOException				m_exception		= null;

	public SocketConnectionThread(String host, int port)
	{
		m_host = host;
		m_port = port;
	}

	public SocketConnectionThread(InetAddress inetAddr, int port)
	{
		m_inet = inetAddr;
		m_port = port;
	}

	public void run()
	{
		// Set when run starts, so a STATE_DONE set before the thread begins is overwritten.
		mState = STATE_RUNNING;

		while (mState == STATE_RUNNING)
		{
			System.out.println("THREAD RUNNING ");
			Socket sock;
			try
			{
				// The loop body runs at most once: it returns on failure and breaks on success. A
				// non-null host takes precedence over the address.
				if (m_host != null)
				{
					sock = new Socket(m_host, m_port);
				}
				else
				{
					sock = new Socket(m_inet, m_port);
				}
			}
			catch (IOException ioe)
			{
				m_exception = ioe;
				System.out.println("THREAD RUNNING " + m_exception);
				return;
			}
			// Published only after the Socket constructor returns. The field is volatile, so the
			// polling thread sees it. A caller that has timed out has set STATE_DONE: nobody takes
			// the socket, so it is closed.
			synchronized (this)
			{
				if (mState != STATE_RUNNING)
				{
					try
					{
						sock.close();
					}
					catch (IOException e)
					{
					}
					return;
				}
				m_connection = sock;
			}
			break;
		}
	}

	public synchronized void setState(int state)
	{
		mState = state;
	}

	public boolean isConnected()
	{
		return m_connection != null;
	}

	public boolean isError()
	{
		return m_exception != null;
	}

	public Socket getSocket()
	{
		return m_connection;
	}

	public IOException getException()
	{
		return m_exception;
	}
}
