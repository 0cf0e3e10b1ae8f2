/*
 * Sends HTTP requests and reads responses over one plain or TLS socket that the class opens and
 * owns. A caller normally runs these steps in order: UseServer parses the URL and connects;
 * SetRequestMethod, SetHeader and SetContentLength prepare the request; SendHeaders and SendData
 * send it; GetResponseCode and one of the ReadResponse variants read the reply; CloseServer ends
 * the session. All steps share instance state: the socket pair, the writer, the m_cInitialized
 * flag that gates every send and read, and the raw response header text from which the content
 * length is parsed. Failures are not thrown. They are recorded as a message in m_cHttpReqError and
 * signalled by a false, null or -1 result.
 */
package com.Cisco.StadiumVision.Library.Utilities.Transport;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.Cisco.StadiumVision.Library.Utilities.UIControls.UIMacros;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

final public class SocketHttp {
	/**
	 * ParseURL sets this from the URL scheme, and UseServer reads it to choose SecConnectToServer
	 * over ConnectToServer.
	 */
	boolean m_cIsSecureConnection;
	/**
	 * Becomes true only after a connect obtains the socket's output stream; SendData and all reads
	 * do nothing while it is false.
	 */
	private boolean m_cInitialized;
	private boolean m_cIsUploading;
	private OutputStream m_cObjSocketWriter;
	/**
	 * Holds the TCP socket for both kinds of connection; a secure connection wraps it in
	 * m_cObjSecSocketCon, so both must be closed.
	 */
	private Socket m_cObjSocketCon;
	private SSLSocket m_cObjSecSocketCon;
	private SSLSocketFactory m_cObjSSLSocketFactory;
	private String m_cHostName;
	private String m_cServerObject;
	private short m_cServerPort;
	/**
	 * Null until the first SetHeader or SetContentLength; SetHeader(Vector) stores the caller's
	 * own vector here, so later changes are shared with the caller.
	 */
	private Vector<RequestHeader> m_cRequestHeader;
	private String m_cRequestMethod;
	/**
	 * Raw status line and headers up to and including the blank line, filled by GetResponseCode;
	 * when null or empty, GetContentLength reads it first.
	 */
	private String m_cResponseHeader;
	private String m_cHttpReqError;
	/**
	 * Zero when no length header was found, -1 when one was found with a value of zero or less,
	 * otherwise the body size in bytes; the read methods choose their strategy from it.
	 */
	private int m_cContentLength;
	/**
	 * URL of the current connection, compared case-insensitively by UseServer to decide whether
	 * the open socket can be reused.
	 */
	private String m_cServerURL;
	private ConnectivityManager m_cObjConnectivityMgr;

	/**
	 * @description constructor with the connectivity manager used to check
	 *              the network state.
	 * @param pObjConMgr
	 *            - ConnectivityManager
	 * */
	public SocketHttp(ConnectivityManager pObjConMgr) {

		this.m_cInitialized = false;
		this.m_cIsUploading = false;
		this.m_cObjSocketWriter = null;
		this.m_cObjSocketCon = null;
		this.m_cObjSecSocketCon = null;
		this.m_cObjSSLSocketFactory = null;
		this.m_cHostName = null;
		this.m_cServerObject = null;
		this.m_cServerPort = 0;
		this.m_cRequestHeader = null;
		this.m_cRequestMethod = null;
		this.m_cResponseHeader = null;
		this.m_cHttpReqError = null;
		this.m_cContentLength = 0;
		this.m_cServerURL = null;
		this.m_cObjConnectivityMgr = pObjConMgr;

	}

	/**
	 * Chains to the main constructor without a connectivity manager, so the network check is
	 * skipped and only the connect attempt decides.
	 */
	public SocketHttp() {
		this(null);
	}

	/**
	 * @description Check phone connected to a network service..
	 * @return true, if connected to a network service.
	 * */
	private boolean hasNetworkService() {
		boolean lRetVal = false;
		// without a connectivity manager (the no-argument constructor) the connect itself tells
		if (null == this.m_cObjConnectivityMgr)
			return true;
		// When no network is active, getActiveNetworkInfo returns null, the getState call throws,
		// and the catch leaves the result false; any state other than CONNECTED is also false.
		try {
			// get the active network information.
			final NetworkInfo lObjNetInfo = this.m_cObjConnectivityMgr
					.getActiveNetworkInfo();
			// checks network connection.
			if (NetworkInfo.State.CONNECTED == lObjNetInfo.getState()) {
				lRetVal = true;
			}
		} catch (final Exception ex) {
			System.out.println("hasNetworkService " + ex.toString());
		}
		return lRetVal;
	}

	/**
	 * @description creates a socket factory for secured socket connection.
	 * */
	private void createSocketFactory() {
		// The factory is fetched once and reused for later secure connects until CloseSocket
		// clears it.
		if (this.m_cObjSSLSocketFactory == null) {
			this.m_cObjSSLSocketFactory = org.apache.http.conn.ssl.SSLSocketFactory
					.getSocketFactory();
		}
	}

	/**
	 * @description this function initializes the secure connection.
	 * @param pServerName
	 *            - host name to which the connection to be created.
	 * @param pPort
	 *            - portnumber to connect.
	 * @return true, if connection succeeded.
	 * */
	private boolean SecConnectToServer(String pServerName, short pPort) {
		// With no network the error is set and the current m_cInitialized is returned without a
		// connect attempt; when called from UseServer that value is false.
		if (!hasNetworkService()) {
			m_cHttpReqError = UIMacros.ERR_SERVER_CONNECT_FAILED();
		} else if (this.m_cObjSecSocketCon == null) {
			// The TCP connection is opened first and TLS is layered on it; the false autoClose
			// argument means closing the SSL socket does not close the plain one, which is why
			// CloseSocket closes both.
			try {
				// create the factory.
				createSocketFactory();
				// create the socket connection
				this.m_cObjSocketCon = SocketConnection.getSocketConnection(
						pServerName, pPort, 7000);
				// get the secured socket from the normal socket.
				this.m_cObjSecSocketCon = (SSLSocket) this.m_cObjSSLSocketFactory
						.createSocket(this.m_cObjSocketCon, pServerName, pPort,
								false);
			} catch (final Exception e) {
				m_cHttpReqError = UIMacros.ERR_SERVER_CONNECT_FAILED();
			}
			// This is a separate try so that a failed connect above leaves the SSL socket null,
			// this block is skipped, and the connect error stays recorded.
			try {
				// checks for the secured socket,
				if (this.m_cObjSecSocketCon != null) {
					// keep alive and linger 2 sec on close.
					this.m_cObjSecSocketCon.setKeepAlive(true);
					this.m_cObjSecSocketCon.setSoLinger(true, 2);
					this.m_cObjSocketWriter = this.m_cObjSecSocketCon
							.getOutputStream();
					if (m_cObjSocketWriter != null)
						this.m_cInitialized = true;
				}
			} catch (final Exception e) {
				this.m_cHttpReqError = UIMacros.ERR_SERVER_CONNECT_FAILED();
			}
		}
		return this.m_cInitialized;
	}

	/**
	 * @description this function initializes the normal connection.
	 * @param pServerName
	 *            - host name to which the connection to be created.
	 * @param pPort
	 *            - portnumber to connect.
	 * @return true, if connection succeeded.
	 * */
	private boolean ConnectToServer(String pServerName, short pPort) {
		System.out.println("CALLING CONNECT TO SERVER : " + hasNetworkService());
		if (!hasNetworkService()) {
			this.m_cHttpReqError = UIMacros.ERR_SERVER_CONNECT_FAILED();
		} else if (this.m_cObjSocketCon == null) {
			try {
				// created socket normal connection
				this.m_cObjSocketCon = SocketConnection.getSocketConnection(
						pServerName, pPort, 7000);
			} catch (final Exception ex) {
				this.m_cHttpReqError = UIMacros.ERR_SERVER_CONNECT_FAILED();
				ex.printStackTrace();
			}
			try {
				// keep alive and linger 2 sec on close.
				if (this.m_cObjSocketCon != null) {
					this.m_cObjSocketCon.setKeepAlive(true);
					this.m_cObjSocketCon.setSoLinger(true, 2);
					this.m_cObjSocketWriter = this.m_cObjSocketCon
							.getOutputStream();
					if (m_cObjSocketWriter != null)
						this.m_cInitialized = true;
				}
			} catch (final Exception e) {
				this.m_cHttpReqError = UIMacros.ERR_SERVER_CONNECT_FAILED();
			}
		}
		return this.m_cInitialized;
	}

	/**
	 * @description Returns the request error code
	 * @return UIMacros error messaged code.
	 * */
	public String GetErrorCode() {
		// The message stays until CloseServer clears it, because a later successful call does not
		// reset it, so check a call's result before reading this.
		return this.m_cHttpReqError;
	}

	/**
	 * @description Closes the socket connection and releases the related
	 *              objects and properties.
	 * */
	public void CloseServer() {
		// reset the upload status
		this.m_cIsUploading = false;
		// Input is shut down on both sockets before the writer and sockets are closed; every
		// failure is ignored so cleanup always reaches the field resets below.
		try {
			// closes the input stream.
			if (this.m_cObjSocketCon != null)
				this.m_cObjSocketCon.shutdownInput();
			if (this.m_cObjSecSocketCon != null)
				this.m_cObjSecSocketCon.shutdownInput();
		} catch (final Exception e) {
		}
		try {
			// closes the output stream.
			if (this.m_cObjSocketWriter != null)
				this.m_cObjSocketWriter.close();
		} catch (final Exception e) {
		}
		// closes the socket connection.
		CloseSocket();
		// release the objects and resets the properties to default values.
		this.m_cObjSocketWriter = null;
		// This also empties a header vector passed in through SetHeader(Vector), because the field
		// refers to the caller's object.
		purgeHeaders();
		this.m_cHostName = null;
		this.m_cServerObject = null;
		this.m_cRequestMethod = null;
		this.m_cResponseHeader = null;
		this.m_cHttpReqError = null;
		// The port, secure flag and content length are left unchanged; ParseURL and
		// GetContentLength reset them before their next use.
		this.m_cInitialized = false;
		this.m_cServerURL = null;
	}

	/**
	 * @description removes all the request headers.
	 * */
	public void purgeHeaders() {
		// Each entry's name and value are nulled before the vector is emptied, so RequestHeader
		// objects still referenced elsewhere lose their contents too.
		if (this.m_cRequestHeader != null) {
			// get all the header values.
			final int lCount = this.m_cRequestHeader.size();
			for (int i = 0; i < lCount; i++) {
				final RequestHeader lReqHeader = this.m_cRequestHeader
						.elementAt(i);
				// reset the values.
				lReqHeader.m_cHeader = null;
				lReqHeader.m_cValue = null;
			}
			// release the properties.
			this.m_cRequestHeader.removeAllElements();
			this.m_cRequestHeader = null;
		}
	}

	/**
	 * @description closes the socket connection and the stream.
	 * */
	public void CloseSocket() {
		// Only the sockets and the factory are released; m_cInitialized and m_cObjSocketWriter
		// keep their values, so CloseServer and UseServer reset those themselves.
		this.m_cIsUploading = false;
		try {
			// close the normal socket.
			if (this.m_cObjSocketCon != null)
				this.m_cObjSocketCon.close();
			// close the secure socket.
			if (this.m_cObjSecSocketCon != null)
				this.m_cObjSecSocketCon.close();
		} catch (final Exception e) {
		}
		// release the properties.
		this.m_cObjSSLSocketFactory = null;
		this.m_cObjSocketCon = null;
		this.m_cObjSecSocketCon = null;
	}

	/**
	 * @description get and parse the URL to generate the header host name and
	 *              server object.
	 * @param pServer
	 *            - URL.
	 * @return true, if URL parsed properly.
	 * */
	public boolean ParseURL(String pServer) {
		// Returns true only for a recognised scheme with a non-empty host and path; the port,
		// host, path and secure flag are rewritten on every call, even one that fails.
		boolean lRetVal = false;

		int lIndex;
		String lSubStr;
		// reset all the properties and the values.
		this.m_cIsSecureConnection = false;
		this.m_cServerPort = 0;
		this.m_cHostName = null;
		this.m_cServerObject = null;
		// gets the protocol index
		lIndex = pServer.indexOf(58);
		// Only a separator at index 4 or 5 passes, which means a scheme of four or five
		// characters; any other position returns false with the host left null.
		if (3 < lIndex && 6 > lIndex) {
			// get the protocol portion
			lSubStr = pServer.substring(0, lIndex);
			// checks whether the protocol http or https
			if (lSubStr.toLowerCase().equals(
					TransportMacros.SERVER_PROTOCOL_HTTP))
				// set the port to the default http port number
				this.m_cServerPort = TransportMacros.DEFAULT_SERVER_HTTP_PORT;
			else if (lSubStr.toLowerCase().equals(
					TransportMacros.SERVER_PROTOCOL_HTTPS)) {
				// set the port to the default https port number
				this.m_cIsSecureConnection = true;
				this.m_cServerPort = TransportMacros.DEFAULT_SERVER_HTTPS_PORT;
			}
			// A port still at 0 means the scheme matched neither constant, so the method returns
			// false without setting a host.
			if (0 < this.m_cServerPort) {
				// create the substring from the index.
				lIndex += 3;
				lSubStr = pServer.substring(lIndex);
				// get the index of "/" to separate the host and the server
				// object portion.
				lIndex = lSubStr.indexOf(47);
				// Example: for the remainder "host/a/b" the first '/' is at 4, giving host "host"
				// and path "/a/b"; a remainder with no '/' becomes the host in full, with "/" as
				// the path.
				if (-1 != lIndex) {
					// get the host details.
					this.m_cHostName = lSubStr.substring(0, lIndex);
					// checks the server object path is null or not.
					if (lIndex != lSubStr.length() - 1)
						// get the server path
						this.m_cServerObject = lSubStr.substring(lIndex);
					else
						this.m_cServerObject = "/";
				} else {
					this.m_cHostName = lSubStr;
					this.m_cServerObject = "/";
				}
				// get the port number in host name if exists.
				lIndex = this.m_cHostName.indexOf(58);
				// An explicit port after the host replaces the scheme default. Text that is not a
				// number makes Integer.parseInt throw NumberFormatException out of this method and
				// out of UseServer. The cast to short turns values above 32767 negative.
				if (-1 < lIndex) {
					// get the substring of port number
					lSubStr = this.m_cHostName.substring(1 + lIndex);
					// remove the port portion from the host name.
					this.m_cHostName = this.m_cHostName.substring(0, lIndex);
					// parse the port number.
					this.m_cServerPort = (short) Integer.parseInt(lSubStr);
				}
				// checks the host name and the server object path is not null
				// or empty.
				if (null != this.m_cHostName && 0 < this.m_cHostName.length()
						&& null != this.m_cServerObject
						&& 0 < this.m_cServerObject.length())
					lRetVal = true;
			}
		}

		return lRetVal;
	}

	/**
	 * @description get the URL up to the host portion, without the server
	 *              path.
	 * @param pServer
	 *            - URL.
	 * @return the URL up to and including the first "/" after the host, if
	 *         URL is valid.
	 * */
	public static String getParseURL(String pServer) {
		// Unlike ParseURL, this checks neither the scheme name nor an upper bound on the separator
		// index; it returns null for a null URL or a separator at index 3 or lower.
		String lSubStr = null;
		int lIndex, lTempIndex = -1;
		if (null != pServer) {
			// gets the protocol index
			lIndex = pServer.indexOf(58);
			if (3 < lIndex) {
				// Example: a separator at 5 makes this 8; if the first '/' in the rest is at 9,
				// the first 18 characters are returned, ending with that '/'. With no '/' the
				// whole URL is returned.
				lIndex += 3;
				// create the substring from the index.
				lSubStr = pServer.substring(lIndex);
				if (lSubStr != null)
					// get the index of "/" to separate the host and the server
					// object portion.
					lTempIndex = lSubStr.indexOf(47);
				if (-1 != lTempIndex) {
					// get the host details.
					lSubStr = pServer.substring(0, lIndex + lTempIndex + 1);
				} else {
					lSubStr = pServer;
				}
			}
		}
		return lSubStr;
	}

	/**
	 * @description sends the data to the server.
	 * @param pData
	 *            - data to send.
	 * @param pOffset
	 *            - start position to read.
	 * @param pLength
	 *            - total length to send.
	 * @return true, if send properly.
	 * */
	public boolean SendData(byte[] pData, int pOffset, int pLength) {
		// Nothing is written and false is returned while no connection is open; a failed write or
		// flush records ERR_SENDING_FAILED.
		boolean lRetVal = false;
		// checks the connection
		if (this.m_cInitialized) {
			try {
				// write to the socket stream.
				this.m_cObjSocketWriter.write(pData, pOffset, pLength);
				// Flushing on every call pushes the bytes out before returning, so the headers and
				// a following body write leave in order.
				this.m_cObjSocketWriter.flush();
				lRetVal = true;
			} catch (final Exception e) {
				this.m_cHttpReqError = UIMacros.ERR_SENDING_FAILED();;
			}
		}
		return lRetVal;
	}

	/**
	 * @description sends the data to the server.
	 * @param pData
	 *            - data to send.
	 * @return true, if send properly.
	 * */
	public boolean SendData(byte[] pData) {
		return SendData(pData, 0, pData.length);
	}

	/**
	 * @description sends the data to the server.
	 * @param pData
	 *            - data to send.
	 * @return true, if send properly.
	 * */
	public boolean SendData(String pData) {
		// getBytes uses the platform default charset, so how non-ASCII text is encoded depends on
		// the device.
		byte[] lBytes = pData.getBytes();
		return SendData(lBytes, 0, lBytes.length);
	}

	/**
	 * @description this function returns the socket read stream
	 * @return InputStream
	 * */
	private java.io.InputStream getReadStream() {
		java.io.InputStream lRetVal = null;
		try {
			if (null != this.m_cObjSocketCon)
				lRetVal = this.m_cObjSocketCon.getInputStream();
			// A secure connection sets both sockets, and the SSL stream assigned here wins; the
			// plain socket's own stream would carry the encrypted bytes.
			if (null != this.m_cObjSecSocketCon)
				lRetVal = this.m_cObjSecSocketCon.getInputStream();

		} catch (final Exception e) {
		}
		return lRetVal;
	}

	/**
	 * @description this function reads asked number of bytes from socket stream
	 *              and returns total number of read bytes
	 * @param pByteArray
	 *            - byte array in which read should take place
	 * @param pStartOffset
	 *            - offset from which buffer should be taken
	 * @param pBalanceLen
	 *            - remaining bytes to read
	 * @return - total number of bytes received in that read
	 * @throws Exception
	 * */
	private int readSocketBytes(byte[] pByteArray, int pStartOffset,
			int pBalanceLen) throws Exception {
		// Returns how many bytes this call stored from pStartOffset on, never more than the room
		// left in the array or pBalanceLen; -1 means an exception occurred.
		int lReadLen = 0;
		int lBufLen = pByteArray.length - pStartOffset;
		int lByte;
		java.io.InputStream lReadStream = getReadStream();

		try {
			if (null != lReadStream) {
				// Example: a 304-byte array at offset 2 has 302 bytes of room; with 100 bytes
				// still owed, only 100 are requested.
				if (pBalanceLen < lBufLen) {
					lBufLen = pBalanceLen;
				}
				// Without a known length, single bytes are read until the request is filled or the
				// stream ends, and an immediate end returns 0. With a known length, one bulk read
				// returns whatever is available, or -1 at end of stream.
				if (0 >= this.m_cContentLength) {
					/*
					 * read the byte in one by one
					 */
					while (lBufLen > 0) {
						lByte = lReadStream.read();
						if (lByte == -1)
							break;
						else {
							/*
							 * update the the read pByteArray with read byte
							 * value and increase the read length and reduce the
							 * buffer count
							 */
							pByteArray[pStartOffset + lReadLen] = (byte) lByte;
							lReadLen += 1;
							lBufLen -= 1;
						}
					}
				} else {
					/*
					 * read the number of byte from stream
					 */
					lReadLen = lReadStream.read(pByteArray, pStartOffset,
							lBufLen);
				}
			}
		} catch (final Exception ex) {
			System.out.println("Exception[readSocketBytes] " + ex.toString());
			// Only this one message is kept as the error text, lowercased; any other exception is
			// only printed and reported through the -1.
			if (-1 != ex.toString().toLowerCase()
					.indexOf("exceeded the limit of number of bytes allowed per connection"))
				m_cHttpReqError = ex.toString().toLowerCase();
			lReadLen = -1;
		}
		return lReadLen;

	}

	/**
	 * @description reads the response body.
	 * @param pDstBuffer
	 *            - stream in which value should be filled.
	 * @return true, if success.
	 * */
	public boolean ReadResponse(OutputStream pDstBuffer) {
		// Copies the body into pDstBuffer, turning &lt; and &gt; back into < and > on the way, and
		// returns true when the body ends as expected.
		boolean lRetVal = false;
		int lReadLen = 0;
		int lStartOffset = 0;
		int lBalLen = 0;

		// GetContentLength first reads the status line and headers if GetResponseCode has not
		// already done so, so the body read starts right after the blank line.
		if (null != pDstBuffer && this.m_cInitialized) {
			// get the content length
			GetContentLength();
			try {
				// Example: a length of 300 gives a 304-byte buffer, while 20000, or no length at
				// all, gives 8196 bytes.
				if (0 < this.m_cContentLength) {
					if (this.m_cContentLength < 8192)
						lReadLen = this.m_cContentLength;
					else
						lReadLen = 8192;
				} else {
					lReadLen = 8192;
				}

				byte[] lReadBuf = new byte[lReadLen + 4]; // size of (&gt; or &lt;)
				// without a content length the body ends where the server closes the connection
				lReadLen = (0 < this.m_cContentLength) ? this.m_cContentLength : Integer.MAX_VALUE;
				String lData;
				// lReadLen counts the bytes still owed, and lStartOffset is where the next read
				// lands. With a known length the loop ends when lReadLen reaches 0. Without one, a
				// read that brings 0 bytes ends it and counts as success, while -1 counts as
				// failure.
				do {
					lStartOffset = readSocketBytes(lReadBuf, lStartOffset,
							lReadLen);
					// Here lStartOffset is the count of fresh bytes, which sit after the lBalLen
					// bytes carried over from the previous round, so the string covers both.
					if (lStartOffset > 0) {
						lReadLen -= lStartOffset;
						String lTempBuf = TransportMacros.replaceSubString(
								TransportMacros.replaceSubString(
										new String(lReadBuf, 0, lStartOffset
												+ lBalLen), "&lt;", "<", true),
								"&gt;", ">", true);
						lBalLen = 0;
						int lTempBufLen = lTempBuf.length();

						// An entity split across two reads would not be decoded, so an '&' in the
						// last four characters is treated as a possibly incomplete entity and held
						// back.
						if (lTempBufLen > 4) {
							// look for a possibly incomplete entity in the last
							// 4 characters
							lStartOffset = lTempBuf.substring(lTempBufLen - 4)
									.lastIndexOf('&');
						} else {
							lStartOffset = -1;
						}

						byte[] lBytes = lTempBuf.getBytes();
						if (lStartOffset > -1) {
							// Example: in a 100-character text whose last four characters hold '&'
							// at position 2, this gives 98; the first 98 bytes are written and the
							// last 2 are moved to the front of the buffer.
							lStartOffset += lTempBufLen - 4;
							lBalLen = lBytes.length - lStartOffset;

							/*
							 * write data to the buffer
							 */
							pDstBuffer.write(lBytes, 0, lBytes.length
									- lBalLen);

							lData = new String(lBytes, 0, lBytes.length
									- lBalLen);
							System.out.println("Read Response " + lData);
							// keep the incomplete entity for the next read
							for (int i = 0; i < lBalLen; i++)
								lReadBuf[i] = lBytes[lStartOffset + i];
							// The next read then starts at offset 2 in that example, after the
							// carried bytes.
							lStartOffset = lBalLen;

						} else {
							lStartOffset = 0;

							/*
							 * write data to the buffer
							 */
							pDstBuffer.write(lBytes);
							lData = new String(lBytes);
							System.out.println("Read Response " + lData);
						}
						lBytes = null;

					} else
						// the end of a body without a content length is its success
						lReadLen = (0 == lStartOffset && 0 >= this.m_cContentLength) ? 0 : -1;
				} while (lReadLen > 0);
			} catch (final Exception ex) {
			}
		}
		// checks the read an write buffer size
		if (0 == lReadLen)
			lRetVal = true;
		return lRetVal;
	}

	/**
	 * @description read response for chunked transfer.
	 * @param pDstBuffer
	 *            - stream in which value should be filled.
	 * @return true, if success.
	 * */
	public boolean ReadResponseChunked(OutputStream pDstBuffer) {
		// Decodes a chunked body: each round reads a hexadecimal size line and then that many
		// bytes. A size of 0, a missing size line or an exception ends the loop, and the result is
		// true only when lReadLen ends at 0.
		int lReadLen = 0;
		int lByte;
		char Ch;
		byte lReadBuf[];
		int lStartOffset;
		boolean lRetVal = false;
		boolean lContinue = true;
		// The stream is fetched before the connection check; a null stream makes the first read
		// throw, and the catch then ends decoding with lReadLen still 8, so the result is false.
		java.io.InputStream lReadStream = getReadStream();
		if (null != pDstBuffer && this.m_cInitialized) {
			while (lContinue) {
				try {
					/*
					 * read chunk length
					 */
					lReadBuf = new byte[8]; // Content Length max 8 hex digits
					lReadLen = 8;
					lStartOffset = 0;
					// the whole line is read; a chunk extension after ';' is skipped
					while (true) {
						lByte = lReadStream.read();
						if (lByte == -1)
							break;
						// Carriage returns and line feeds before the first digit are skipped,
						// which consumes the line break after the previous chunk's data; a line
						// feed after at least one digit ends the size line.
						Ch = (char) lByte;
						// A ';' sets the free count to 0, so the rest of the line, the chunk
						// extension, is read but not stored.
						if (Ch == ';')
							lReadLen = 0;
						else if (Ch != '\n' && Ch != '\r' && lReadLen > 0) {
							lReadBuf[lStartOffset++] = (byte) Ch;
							lReadLen -= 1;
						} else if (Ch == '\n' && lStartOffset != 0)
							break;
					}
					/*
					 * check for the chunk content available or not
					 */
					if (lStartOffset > 0) {
						/* read the data based on the chunk length */
						lReadLen = Integer.parseInt(new String(lReadBuf, 0,
								lStartOffset).trim(), 16);
						// Example: the line "1a" gives 26, so a 26-byte array is filled and
						// written whole; "0" gives 0 and ends the loop with success.
						if (lReadLen > 0) {
							lReadBuf = new byte[lReadLen];
							// readSocketBytes reads byte by byte here whenever GetContentLength
							// found no positive length.
							readSocketBytes(lReadBuf, 0, lReadLen);

							/* write to the buffer */
							pDstBuffer.write(lReadBuf);
						} else
							lContinue = false;
					} else
						lContinue = false;
				} catch (final Exception ex) {
					// An exception during reading or writing ends decoding; a nonzero lReadLen
					// then makes the call report failure.
					break;
				}
			}
		}

		if (lReadLen == 0)
			lRetVal = true;
		return lRetVal;
	}

	/**
	 * @description read the asked length response
	 * @param pDstBuffer
	 *            - stream in which value should be filled.
	 * @param pStartStr
	 *            - marker after which the response data starts.
	 * @param pRequireSize
	 *            - size of the response data required.
	 * @return the response data, if it was read without the destination
	 *         stream; otherwise null.
	 * */
	public byte[] ReadResponse(OutputStream pDstBuffer, String pStartStr,
			int pRequireSize) {
		// Returns null after copying to pDstBuffer, or the complete body as bytes when it falls
		// back to the private ReadResponse; with no positive content length nothing is read and
		// null is returned.
		byte[] lRetVal = null;
		int pWriteLen = pRequireSize;
		java.io.InputStream lReadStream = getReadStream();
		if (this.m_cInitialized && null != lReadStream) {
			// get the content length
			GetContentLength();
			if (0 < this.m_cContentLength) {

				// The stream copy runs only when there is a destination and the body is at least
				// pRequireSize long; otherwise the whole body is read into memory instead.
				if (null != pDstBuffer
						&& (0 == this.m_cContentLength || this.m_cContentLength >= pRequireSize)) {
					try {

						if (null != pDstBuffer) {
							// create the buffer size based on the asked size of
							// the data.
							int lBufSize;
							// Example: a pRequireSize of 1000 gives a 1000-byte buffer, and 50000
							// gives 8192.
							if (pWriteLen < 8192)
								lBufSize = pWriteLen;
							else
								lBufSize = 8192;
							// create the buffer
							lRetVal = new byte[lBufSize];
							int lReadLen = lReadStream.read(lRetVal, 0,
									lBufSize);
							if (-1 != lReadLen) {
								if (pStartStr != null) {
									/*
									 * search for the start marker
									 */
									String lTmpStr = new String(lRetVal);
									// The marker is searched only in this first block; if it is
									// not found there, nothing from the block is written and
									// pWriteLen is unchanged.
									int lIndex = lTmpStr.indexOf(pStartStr);
									if (-1 != lIndex) {
										/*
										 * update with offset
										 */
										lIndex += pStartStr.length();
										/* write the response to the buffer */
										pDstBuffer.write(lRetVal, lIndex,
												lReadLen - lIndex);
										// Example: with pRequireSize 5000, a 1000-byte first block
										// whose marker ends at 40 writes 960 bytes and leaves 4040
										// owed.
										pWriteLen -= lReadLen - lIndex;
									}
								} else {
									/* write the bytes read to the buffer */
									pDstBuffer.write(lRetVal, 0, lReadLen);
									pWriteLen -= lReadLen;
								}

								// After the first block, reads never ask for more than is still
								// owed.
								if (pWriteLen < 8192)
									lBufSize = pWriteLen;
								else
									lBufSize = 8192;

								// Ends when the owed count reaches 0 or the stream ends; a short
								// stream just writes what arrived.
								while (-1 != lReadLen && pWriteLen > 0) {
									lReadLen = lReadStream.read(lRetVal, 0,
											lBufSize);
									if (lReadLen > 0) {
										if (pWriteLen > lReadLen) {
											/*
											 * write the response to the buffer
											 */
											pDstBuffer.write(lRetVal, 0,
													lReadLen);
											pWriteLen -= lReadLen;
										} else {
											/*
											 * write the response to the buffer
											 */
											pDstBuffer.write(lRetVal, 0,
													pWriteLen);
											pWriteLen = 0;
										}
										// Shrinking the request keeps the last read from taking
										// bytes past pRequireSize.
										if (pWriteLen < lBufSize)
											lBufSize = pWriteLen;
									}
								}
							}
							lRetVal = null;
						}

					} catch (final Exception pObjException) {
						// Any read or write failure records ERR_RECEIVING_FAILED and returns null,
						// and part of the data may already be written.
						m_cHttpReqError = UIMacros.ERR_RECEIVING_FAILED();
						lRetVal = null;
						System.out.println("Exception [5] "
								+ pObjException.toString());
					}
				} else {
					lRetVal = ReadResponse();
				}
			}
		}
		return lRetVal;
	}

	/**
	 * @description read the response
	 * @return byte[], the response received.
	 * */
	private byte[] ReadResponse() {
		// Reads the body into memory and returns it, or returns null on failure or when nothing
		// was decoded.
		int lContentLength = 0;
		String lReadData = "";
		int lReadLen = 0;
		byte[] lRetVal;
		ByteArrayOutputStream m_cResponseData = new ByteArrayOutputStream();
		lRetVal = null;

		// Counts consecutive carriage returns and line feeds; four in a row end reading a body of
		// unknown length.
		byte lSkipCnt = 0;
		java.io.InputStream lReadStream = getReadStream();
		char lLastAccChr = 0;
		int lByte;
		char Ch;
		try {
			if (true == this.m_cInitialized && null != lReadStream) {
				// Without a known length the body is parsed as chunks whose size lines are exactly
				// four hex digits, and line breaks, and blanks or tabs after a '>', are dropped
				// from the data.
				if (0 >= this.m_cContentLength) {

					while (lSkipCnt < 4) {
						lByte = lReadStream.read();
						if (lByte == -1)
							break;
						Ch = (char) lByte;
						lReadLen += 1;
						// While lContentLength is 0, characters are collected as a size line; once
						// it is set, they are collected as chunk data until lReadLen reaches it.
						if (lContentLength <= 0) {
							if (Ch != '\r' && Ch != '\n') {
								lSkipCnt = 0;
								lReadData += Ch;
							} else {
								lSkipCnt += 1;
								if (lReadData.length() == 4) {
									/*
									 * response string is chunked length, read
									 * till get the data.
									 */
									lSkipCnt = 0;
									// Example: the line "01f4" gives 500, which is also added to
									// m_cContentLength so that a nonzero total later shows that
									// data was found.
									lContentLength = Integer.parseInt(
											lReadData, 16);
									m_cContentLength += lContentLength;
									lReadData = "";
									lReadLen = 0;
								}
							}
						} else {
							/*
							 * read the data before chunk refresh the read
							 * buffer (or) read next line
							 */
							if (lReadData.length() == 0 && '\n' == Ch) {
								// A line feed straight after the size line is not counted toward
								// the chunk.
								lReadLen = 0;
								continue;
							} else if ('\n' == Ch
									|| '\r' == Ch
									|| (lLastAccChr == '>' && (Ch == ' ' || Ch == '\t'))) {
								// skip line breaks and whitespace after a tag

							} else {
								lReadData += Ch;
								lLastAccChr = Ch;
							}

							// lReadLen counts every byte read, including dropped line breaks and
							// blanks, so the written chunk can be shorter than its declared size.
							if (lReadLen >= lContentLength) {
								m_cResponseData.write(lReadData.getBytes());
								lContentLength = 0;
								lReadData = "";
								lReadLen = 0;
							}
						}
					}
					System.out.println("PRINT_LOG " + m_cResponseData.toString());
					// Collected data is returned only when at least one size line was parsed;
					// otherwise null is returned.
					if (this.m_cContentLength > 0) {
						lRetVal = m_cResponseData.toByteArray();
						try {
							m_cResponseData.close();
						} catch (final Exception pObjException) {
							System.out.println("Exception [3] "
									+ pObjException.toString());
						}
					}
				} else {
					// With a known length, exactly that many bytes are read, in blocks of at most
					// 8192, or fewer if the stream ends first; example: 20000 bytes take reads of
					// 8192, 8192 and 3616.
					byte[] lReadBuf = new byte[Math.min(this.m_cContentLength,
							8192)];
					int lRemaining = this.m_cContentLength;
					int lCount;
					while (lRemaining > 0
							&& -1 != (lCount = lReadStream.read(lReadBuf, 0,
									Math.min(lRemaining, lReadBuf.length)))) {
						m_cResponseData.write(lReadBuf, 0, lCount);
						lRemaining -= lCount;
					}
					lRetVal = m_cResponseData.toByteArray();
				}
			}
		} catch (final Exception pObjException) {
			// Any exception records ERR_RECEIVING_FAILED and leaves the result null.
			m_cHttpReqError = UIMacros.ERR_RECEIVING_FAILED();
			System.out.println("Exception [3.1] " + pObjException.toString());
		}
		return lRetVal;
	}

	/**
	 * @description connect to an URL and opens a socket connection.
	 * @param pServer
	 *            - URL to connect.
	 * @return true, if success.
	 * */
	public boolean UseServer(String pServer) {
		// Returns true when a connection to pServer is open, reusing the current one only while it
		// is initialized and the URL matches.
		boolean lRetVal = false;
		// only an open connection to the same URL is reused
		if (this.m_cInitialized && null != this.m_cServerURL && this.m_cServerURL.equalsIgnoreCase(pServer))
			lRetVal = true;
		else {
			// a failed or other server's connection is closed before connecting anew
			CloseSocket();
			// Cleared here because CloseSocket leaves the flag as it was.
			this.m_cInitialized = false;
			// Stored before connecting; the flag stays false after a failed connect, so a later
			// call with the same URL tries again.
			this.m_cServerURL = pServer;
			ParseURL(pServer);
			// Success depends on the host being set, not on ParseURL's result; a scheme that is
			// not recognised leaves the host null, so nothing connects and false is returned.
			if (null != this.m_cHostName) {
				if (!m_cIsSecureConnection)
					lRetVal = ConnectToServer(this.m_cHostName,
							this.m_cServerPort);
				else
					lRetVal = SecConnectToServer(this.m_cHostName,
							this.m_cServerPort);
			}
		}
		return lRetVal;
	}

	/**
	 * @description set the server header to sent the request.
	 * @param pHeaderName
	 *            - Header name.
	 * @param pValue
	 *            - value of the header.
	 * */
	public void SetHeader(String pHeaderName, String pValue) {
		if (null == this.m_cRequestHeader)
			this.m_cRequestHeader = new Vector<RequestHeader>();
		// Content-Length and Host are ignored here because SetContentLength and SendHeaders
		// produce them; names are compared without regard to case.
		if (!(pHeaderName.toLowerCase().equals(TransportMacros.CONTENT_LENGTH_HEADER.toLowerCase()) || pHeaderName.toLowerCase().equals(
				TransportMacros.HOST_HEADER.toLowerCase()))) {
			/*
			 * find in the Vector list to update else append new value
			 */
			boolean lIsNewHeader = true;
			RequestHeader lReqHeader;
			for (int i = 0; i < this.m_cRequestHeader.size(); i++) {
				lReqHeader = this.m_cRequestHeader.elementAt(i);
				// An existing header with the same name, ignoring case, takes the new value, so
				// each name appears only once in the request.
				if (null != lReqHeader
						&& lReqHeader.m_cHeader.equalsIgnoreCase(pHeaderName)) {
					/*
					 * Update the header value
					 */
					lReqHeader.m_cValue = pValue;
					lIsNewHeader = false;
					break;
				}
			}
			/*
			 * Add new header value with data
			 */
			if (lIsNewHeader) {
				lReqHeader = new RequestHeader(pHeaderName, pValue);
				this.m_cRequestHeader.addElement(lReqHeader);
			}
		}
	}

	/**
	 * @description set the server header list to sent the request.
	 * @param pHeaders
	 *            - list of headers.
	 * */
	public void SetHeader(Vector<RequestHeader> pHeaders) {
		// The caller's vector is kept by reference and replaces any headers set so far; Host and
		// Content-Length entries in it are not filtered out.
		this.m_cRequestHeader = pHeaders;
	}

	/**
	 * @description set the server data content length.
	 * @param pLength
	 *            - length of the data
	 * */
	public void SetContentLength(int pLength) {
		// Keeps a single Content-Length entry, updating it in place so a second call replaces the
		// value instead of adding a header.
		boolean lIsNewHeader = true;
		String lVal = String.valueOf(pLength);
		if (null == this.m_cRequestHeader)
			this.m_cRequestHeader = new Vector<RequestHeader>();
		RequestHeader lReqHeader;
		/* find in the Vector list to update else append new value
		 */
		for (int i = 0; i < this.m_cRequestHeader.size(); i++) {
			lReqHeader = this.m_cRequestHeader.elementAt(i);
			if (null != lReqHeader
					&& lReqHeader.m_cHeader
							.equalsIgnoreCase(TransportMacros.CONTENT_LENGTH_HEADER)) {
				/*
				 * Update the header value
				 */
				lReqHeader.m_cValue = lVal;
				lIsNewHeader = false;
				break;
			}
		}
		/*
		 * Add new header value with data
		 */
		if (lIsNewHeader) {
			lReqHeader = new RequestHeader(
					TransportMacros.CONTENT_LENGTH_HEADER, lVal);
			this.m_cRequestHeader.addElement(lReqHeader);
		}
	}

	/**
	 * @description set the server request method(GET/POST).
	 * @param pMethod
	 *            - HTTP request method(GET/POST).
	 * */
	public void SetRequestMethod(String pMethod) {
		this.m_cRequestMethod = pMethod;
	}

	/**
	 * @description send headers to the connected server.
	 * @return true, if header sent properly.
	 * */
	public boolean SendHeaders() {
		// Builds the request line, a Host header, the stored headers and the closing blank line
		// into one string and sends it with a single SendData call, so UseServer must have
		// connected first.
		boolean lRetVal = false;
		RequestHeader lReqHeader;
		/*
		 * default to GET when no request method is set
		 */
		if (null == this.m_cRequestMethod)
			this.m_cRequestMethod = TransportPacketCommand.REQUEST_METHOD_GET;
		// The request target is the path from ParseURL, which starts with '/' after a successful
		// parse.
		String lHeaderString = this.m_cRequestMethod + " "
				+ this.m_cServerObject + " " + TransportMacros.HTTP_VERSION
				+ TransportMacros.CRLF;
		/*
		 * append host name and port number if available
		 */
		String lHostValue = this.m_cHostName;
		// The port is appended only when it differs from both defaults; example: port 8080
		// produces a Host value of "host:8080".
		if (TransportMacros.DEFAULT_SERVER_HTTP_PORT != this.m_cServerPort
				&& TransportMacros.DEFAULT_SERVER_HTTPS_PORT != this.m_cServerPort)
			lHostValue += ":" + String.valueOf(this.m_cServerPort);

		lHeaderString += TransportMacros.HOST_HEADER + ": " + lHostValue
				+ TransportMacros.CRLF;

		/*
		 * Get the entire request headers
		 */
		int lCnt;
		if (null != this.m_cRequestHeader) {
			lCnt = this.m_cRequestHeader.size();
			for (int i = 0; i < lCnt; i++) {
				lReqHeader = this.m_cRequestHeader.elementAt(i);
				// Headers are written in the order they were first added.
				lHeaderString += lReqHeader.m_cHeader + ": "
						+ lReqHeader.m_cValue + TransportMacros.CRLF;
			}
		}
		// The empty line ends the header block; any body must follow through SendData or the write
		// stream.
		lHeaderString += TransportMacros.CRLF;
		/*
		 * send the header string to server
		 */
		lRetVal = this.SendData(lHeaderString);
		return lRetVal;
	}

	/**
	 * Returns the raw header text read by GetResponseCode, or null before the first call and after
	 * CloseServer.
	 */
	public String getRespHeaders() {
		return this.m_cResponseHeader;
	}

	/**
	 * @description get the response code from the server.
	 * @return int, the response code, or 0 or -1 if it could not be parsed.
	 * */
	public int GetResponseCode() {
		// Reads the status line and headers one byte at a time until the first blank line, stores
		// them in m_cResponseHeader, then parses the status code from that text.
		boolean lIsContinue = true;
		java.io.InputStream lReadStream = getReadStream();
		this.m_cResponseHeader = "";
		int lEndCount = 0;
		int lData = 0;
		String lSubStr;
		int lIndex = 0;
		if (this.m_cInitialized && null != lReadStream) {
			while (lIsContinue) {
				while (lData != -1) {
					try {
						lData = lReadStream.read();
						if (-1 != lData) {
							char Ch = (char) lData;
							this.m_cResponseHeader += String.valueOf(Ch);
							// lEndCount steps through CR, LF, CR, LF: 0 to 1 on CR, 1 to 2 on LF,
							// 2 to 3 on CR and 3 to 4 on LF; any other character resets it to 0,
							// so only an empty line ends the block.
							if ((0 == lEndCount || 2 == lEndCount)
									&& Ch == '\r') {
								/*
								 * search start of end
								 */
								lEndCount += 1;
							}
							if ((1 == lEndCount || 3 == lEndCount)
									&& Ch == '\n') {
								/*
								 * search second part of start
								 */
								lEndCount += 1;
							}
							/*
							 * if completed break from loop
							 */
							if (4 == lEndCount)
								break;
							else if (lEndCount > 0 && Ch != '\r' && Ch != '\n')
								lEndCount = 0;
						}
					} catch (final Exception ex) {
						System.out.println("Exception [4] " + ex.toString());
						lIsContinue = false;
						// A timed-out read keeps waiting only while an upload is flagged and the
						// network is up; otherwise the timeout is reported as a coverage error.
						if (-1 != ex.toString().toLowerCase()
								.indexOf("connection timed out")) {
							// keep reading while an upload is in progress
							if (hasNetworkService() && m_cIsUploading) {
								lIsContinue = true;
								continue;
							}
							m_cHttpReqError = UIMacros.ERR_NETWORK_COVERAGE();
						} else if (-1 != ex.toString().toLowerCase()
								.indexOf("exceeded the limit of number of bytes allowed per connection"))
							m_cHttpReqError = ex.toString().toLowerCase();
						else
							m_cHttpReqError = UIMacros.ERR_SERVER_RESPOND_FAILED();
						break;
					}
				}
				// The outer loop runs once: the inner loop exits on the blank line, at end of
				// stream or on an error, and this ends the outer one.
				lIsContinue = false;
			}
		}

		if (null != this.m_cResponseHeader && 0 < this.m_cResponseHeader.length()) {
			// Example: "HTTP/1.1 200 OK" has its first space at 8; the nine characters after it
			// start with "200 OK", and the text up to the next space, 200, is returned.
			lIndex = this.m_cResponseHeader.indexOf(' ');
			if (-1 < lIndex) {
				lSubStr = this.m_cResponseHeader.substring(1 + lIndex,
						lIndex + 10);
				lIndex = lSubStr.indexOf(' ');
				if (-1 < lIndex) {
					lSubStr = lSubStr.substring(0, lIndex);
					try {
						lIndex = Integer.parseInt(lSubStr);
					} catch (final Exception ex) {
						// A code that is not a plain integer but contains a '.' is parsed up to
						// the dot; with no '.' the result is -1.
						lIndex = lSubStr.indexOf('.');
						if (-1 < lIndex)
							lIndex = Integer.parseInt(lSubStr.substring(0,
									lIndex));
					}
				}
			}

		}
		// Returns 0 when no header text was read, and -1 when the text has no space or the code
		// field has no space after it.
		return lIndex;
	}

	/**
	 * @description get the content length.
	 * @return int, the size of the data.
	 * */
	public int GetContentLength() {
		// Looks up the content length in the stored header text, reading the headers first if
		// needed, and keeps it in m_cContentLength for the read methods.
		String lSubStr;
		int lIndex;
		// Reset first so a missing header gives 0 rather than a value left from an earlier
		// response.
		this.m_cContentLength = 0;
		/*
		 * read the response header if not read yet
		 */
		if (null == this.m_cResponseHeader
				|| 0 >= this.m_cResponseHeader.length())
			GetResponseCode();
		/*
		 * check for if response exist or not
		 */
		if (null != this.m_cResponseHeader
				&& 0 < this.m_cResponseHeader.length()) {
			// header names are case-insensitive
			lIndex = this.m_cResponseHeader.toLowerCase()
					.indexOf(TransportMacros.CONTENT_LENGTH_HEADER.toLowerCase());
			if (-1 < lIndex) {
				// Moves past the name and the one separator character after it; a single space
				// that follows is skipped too.
				lIndex += TransportMacros.CONTENT_LENGTH_HEADER.length() + 1;
				if (this.m_cResponseHeader.charAt(lIndex) == ' ')
					lSubStr = this.m_cResponseHeader.substring(1 + lIndex);
				else
					lSubStr = this.m_cResponseHeader.substring(lIndex);
				// The value runs up to the next carriage return; example: a value of 512 followed
				// by CR gives 512.
				lIndex = lSubStr.indexOf('\r');
				if (-1 < lIndex) {
					this.m_cContentLength = Integer.parseInt(lSubStr
							.substring(0, lIndex));
					// A value of zero or less becomes -1, so callers can tell a header that is
					// present but has no positive length from a missing one, which stays 0.
					if (0 >= this.m_cContentLength)
						/*
						 * Reset the default value
						 */
						this.m_cContentLength = -1;
				}
			}
		}
		return this.m_cContentLength;
	}

	/**
	 * @description get the stream in which request data should be written.
	 * @return OutputStream, to write the request data.
	 * */
	public OutputStream GetHTTPWriteBuffer() {
		// The raw socket stream, or null before a connection exists; bytes written to it directly
		// skip SendData's connection check, flush and error recording.
		return this.m_cObjSocketWriter;
	}
}
