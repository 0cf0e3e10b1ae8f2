/*
 * Exercises the transport layer against local servers: basic and NTLM logins against a FeedServer,
 * NTLM hash and flag values, a manager used after a cancel, base64-decoded downloads, and
 * SocketHttp's response framings and connection choice. setUp points the UI resources, the
 * connectivity manager and the working folder at the test environment before any transport starts.
 * get builds a GET command that writes to response.xml in that folder, and run queues it on a
 * TransportManager and blocks until the listener reports it. answer starts a raw socket server
 * that sends one fixed response to every connection.
 */
package com.Cisco.StadiumVision;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.ConnectivityManager;

import com.Cisco.StadiumVision.DataStructures.Macros;
import com.Cisco.StadiumVision.Library.Utilities.Transport.NTLM;
import com.Cisco.StadiumVision.Library.Utilities.Transport.NTLMMacros;
import com.Cisco.StadiumVision.Library.Utilities.Transport.SocketHttp;
import com.Cisco.StadiumVision.Library.Utilities.Transport.TransportListner;
import com.Cisco.StadiumVision.Library.Utilities.Transport.TransportManager;
import com.Cisco.StadiumVision.Library.Utilities.Transport.TransportPacketCommand;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.UIMacros;
import com.Cisco.StadiumVision.Library.Utilities.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import feedserver.FeedServer;
import host.AppHost;
import jcifs.ntlmssp.Type3Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TransportAuthTest
{
	// not ASCII: its UTF-8 bytes outnumber its characters
	private static final String PASSWORD = "Anstoß1";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Stopped in tearDown; tests that download twice call tearDown in between so the next
	 * FeedServer replaces a stopped one.
	 */
	private FeedServer server;

	@Before
	public void setUp() throws Exception
	{
		// Reset per test so that each test's response files land in its own temporary folder.
		UIMacros.RESOURCE_BUNDLE = RuntimeEnvironment.getApplication().getResources();
		Utility.getUtilBean().setMcObjConMgr(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
		// The trailing slash is needed because get appends the file name directly to this folder.
		Macros.WORKING_FOLDER = tmp.getRoot().getAbsolutePath() + "/";
	}

	@After
	public void tearDown() throws Exception
	{
		if (server != null)
			server.stop();
	}

	private static TransportPacketCommand get(String pUrl)
	{
		TransportPacketCommand lCommand = new TransportPacketCommand();
		lCommand.m_cObjURLPtr = pUrl;
		lCommand.m_cObjRequestMethodPtr = TransportPacketCommand.REQUEST_METHOD_GET;
		// Every command shares this one file name, so a later download overwrites the earlier body
		// and body reads whatever the last command wrote.
		lCommand.m_cObjResponseFileNamePtr = Macros.WORKING_FOLDER + "response.xml";
		return lCommand;
	}

	/** Queues pCommand and waits for its report. */
	private static TransportPacketCommand run(TransportManager pManager, TransportPacketCommand pCommand) throws Exception
	{
		// Capacity one: a second downloadCompleted for the same command would make add throw
		// IllegalStateException on the reporting thread.
		BlockingQueue<TransportPacketCommand> lDone = new ArrayBlockingQueue<>(1);
		pCommand.m_cObjListner = new TransportListner()
		{
			public void downloadCompleted(TransportPacketCommand pCommand)
			{
				lDone.add(pCommand);
			}

			// A cancelled command never reaches the queue, so run then waits the full 30 s and
			// fails its assertNotNull.
			public void downloadCancelled(TransportPacketCommand pCommand)
			{
			}
		};
		pManager.addRequestCommand(pCommand);
		// poll returns null if no report arrives within 30 s.
		TransportPacketCommand lResult = lDone.poll(30, TimeUnit.SECONDS);
		assertNotNull("the request was not reported", lResult);
		return lResult;
	}

	private static String body(TransportPacketCommand pCommand) throws IOException
	{
		// Reads the whole response file as UTF-8; if the file is missing, readAllBytes throws.
		return new String(Files.readAllBytes(new File(pCommand.m_cObjResponseFileNamePtr).toPath()), StandardCharsets.UTF_8);
	}

	/** Downloads the news feed with the given credentials; returns the response code and body. */
	private String download(String pAuthType, byte pType, String pPassword) throws Exception
	{
		// The server accepts user "fan" with PASSWORD, and pPassword is what the client sends, so
		// any other value is expected to be refused with 401.
		server = new FeedServer(AppHost.SAMPLE_FEEDS, pAuthType, "fan", PASSWORD);
		server.start();
		TransportPacketCommand lCommand = get(server.getBaseUrl() + "/svm/news/?appid=1");
		lCommand.m_cRequireAuthentication = true;
		lCommand.m_cAuthenticationType = pType;
		lCommand.m_cObjUserNamePtr = "fan";
		lCommand.m_cObjPasswordPtr = pPassword;
		lCommand.m_cObjDomainPtr = "STADIUM";
		TransportPacketCommand lResult = run(new TransportManager(), lCommand);
		// The result is the code, a space and the body; the tests expect an empty body on refusal,
		// giving exactly "401 ".
		return lResult.m_cResponseCode + " " + body(lResult);
	}

	@Test
	public void basicCredentialsAreChecked() throws Exception
	{
		// (?s) lets the dot match line breaks in the multi-line feed body.
		assertTrue(download(FeedServer.AUTH_BASIC, TransportPacketCommand.AUTHENTICATION_TYPE_BASIC, PASSWORD).matches("(?s)200 .*Giants sign new kicker.*"));
		// Stops the first server so download can start a fresh one for the refused attempt.
		tearDown();
		assertEquals("401 ", download(FeedServer.AUTH_BASIC, TransportPacketCommand.AUTHENTICATION_TYPE_BASIC, "wrong"));
	}

	@Test
	public void ntlmHandshakeIsChecked() throws Exception
	{
		assertTrue(download(FeedServer.AUTH_NTLM, TransportPacketCommand.AUTHENTICATION_TYPE_NTLM, PASSWORD).matches("(?s)200 .*Giants sign new kicker.*"));
		// no response from the weak LM hash: its field repeats the NT response
		Type3Message lAuthenticate = server.getLastAuthenticate();
		assertArrayEquals(lAuthenticate.getNTResponse(), lAuthenticate.getLMResponse());
		tearDown();
		assertEquals("401 ", download(FeedServer.AUTH_NTLM, TransportPacketCommand.AUTHENTICATION_TYPE_NTLM, "wrong"));
	}

	@Test
	public void ntlmValuesMatchTheSpecification()
	{
		// the example password "Password" of the NTLM specification
		assertEquals("a46ecfd7d3e5be03630ec990b6f5164d", String.format("%032x", new BigInteger(1, NTLM.computeNTPassword("Password"))));

		// A new bit field is expected to have no flags on; the two flags set here must map to the
		// lowest bit and the top bit of the 32-bit value.
		NTLMMacros.NEGOTIATE_BITFIELDS lFlags = new NTLMMacros().GetNewBitFields();
		lFlags.m_cNTLMSSP_NEGOTIATE_56 = 1;
		lFlags.m_cNTLMSSP_NEGOTIATE_UNICODE = 1;
		assertEquals(0x80000001L, lFlags.GetDwordFromNegoBitField());
	}

	@Test
	public void requestsAfterACancelAreServed() throws Exception
	{
		server = new FeedServer(AppHost.SAMPLE_FEEDS);
		server.start();
		TransportManager lManager = new TransportManager();
		// Cancels before any request is queued; after a one-second pause, a new request must still
		// be served with 200.
		lManager.handleCancleProgress();
		Thread.sleep(1000);

		assertEquals(200, run(lManager, get(server.getBaseUrl() + "/svm/news/?appid=1")).m_cResponseCode);
	}

	@Test
	public void base64DownloadReplacesTheEarlierFile() throws Exception
	{
		// token.txt holds base64 text; with decoding required the body must read "stadium", and
		// m_cFileSize is 7, the length of that decoded text.
		File lFolder = tmp.newFolder();
		Files.write(new File(lFolder, "token.txt").toPath(), "c3RhZGl1bQ==".getBytes(StandardCharsets.US_ASCII));
		server = new FeedServer(lFolder);
		server.start();
		TransportManager lManager = new TransportManager();
		// The second pass writes to the same response.xml and must replace the first file rather
		// than add to it, or the body would hold the text twice.
		for (int i = 0; i < 2; i++)
		{
			TransportPacketCommand lCommand = get(server.getBaseUrl() + "/token.txt");
			lCommand.m_cIsDownloadedFileB64DecodeRequire = true;
			lCommand.m_cFileSize = 7;
			assertEquals("stadium", body(run(lManager, lCommand)));
		}
	}

	/** Answers each connection with pResponse after reading its request head, then closes it. */
	private static ServerSocket answer(String pResponse) throws IOException
	{
		ServerSocket lSocket = null;
		while (lSocket == null)
		{
			try
			{
				// Picks a random port from 20000 to 31999 on the loopback address and retries
				// whenever binding fails, such as on a port in use.
				lSocket = new ServerSocket(20000 + new Random().nextInt(12000), 50, InetAddress.getByName("127.0.0.1"));
			}
			catch (IOException e)
			{
				// taken: try another port
			}
		}
		// An effectively final copy so the lambda can capture the socket.
		ServerSocket lServer = lSocket;
		Thread lThread = new Thread(() -> {
			// Runs until the socket is closed: accept then throws, the exception is dropped, and
			// isClosed ends the loop.
			while (!lServer.isClosed())
			{
				try (Socket lClient = lServer.accept())
				{
					InputStream lIn = lClient.getInputStream();
					ByteArrayOutputStream lHead = new ByteArrayOutputStream();
					int lByte;
					// Reads one byte at a time until the blank line that ends the request head or
					// end of stream; any request body is left unread.
					while (!lHead.toString("US-ASCII").endsWith("\r\n\r\n") && (lByte = lIn.read()) != -1)
						lHead.write(lByte);
					// Sends the same bytes to every client; try-with-resources then closes the
					// socket, which is what ends an unframed body.
					lClient.getOutputStream().write(pResponse.getBytes(StandardCharsets.US_ASCII));
				}
				catch (IOException e)
				{
					// closed
				}
			}
		});
		// A daemon thread, so a server left open does not keep the JVM running.
		lThread.setDaemon(true);
		lThread.start();
		return lServer;
	}

	private static String url(ServerSocket pServer)
	{
		// The /feed path is arbitrary, because answer never looks at the request line.
		return "http://127.0.0.1:" + pServer.getLocalPort() + "/feed";
	}

	@Test
	public void responseFramingsAreRead() throws Exception
	{
		// 70000 is more than 65535, so the chunk size needs five hex digits (11170), and the
		// ";part=1" chunk extension after it must be skipped.
		char[] lLong = new char[70000];
		Arrays.fill(lLong, 'x');
		String lBig = new String(lLong);
		// The header name is in lower case and must still be recognised as the length.
		ServerSocket lLowerCase = answer("HTTP/1.1 200 OK\r\ncontent-length: 5\r\n\r\nhello");
		ServerSocket lChunked = answer("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
				+ Integer.toHexString(70000) + ";part=1\r\n" + lBig + "\r\n0\r\n\r\n");
		ServerSocket lUnframed = answer("HTTP/1.1 200 OK\r\n\r\nuntil closed");
		TransportManager lManager = new TransportManager();

		assertEquals("hello", body(run(lManager, get(url(lLowerCase)))));
		assertEquals(lBig, body(run(lManager, get(url(lChunked)))));

		// a body with neither length nor chunks ends with the connection
		SocketHttp lHttp = new SocketHttp();
		assertTrue(lHttp.UseServer(url(lUnframed)));
		assertTrue(lHttp.SendHeaders());
		ByteArrayOutputStream lBody = new ByteArrayOutputStream();
		assertTrue(lHttp.ReadResponse(lBody));
		assertEquals("until closed", lBody.toString("US-ASCII"));

		lLowerCase.close();
		lChunked.close();
		lUnframed.close();
	}

	@Test
	public void connectionFollowsTheServerInUse() throws Exception
	{
		ServerSocket lFirst = answer("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n");
		ServerSocket lSecond = answer("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n");
		// This constructor takes the connectivity manager that setUp stored in the util bean.
		SocketHttp lHttp = new SocketHttp((ConnectivityManager) Utility.getUtilBean().getMcObjConMgr());

		// another server's URL gets its own connection
		assertTrue(lHttp.UseServer(url(lFirst)));
		// Switching to the second server's URL uses a connection to that server, so the response
		// code read is its 404.
		assertTrue(lHttp.UseServer(url(lSecond)));
		assertTrue(lHttp.SendHeaders());
		assertEquals(404, lHttp.GetResponseCode());

		// a URL whose connection failed is connected again when it is asked for again
		int lPort = lFirst.getLocalPort();
		lFirst.close();
		// With the first listener closed, UseServer fails; once a listener is back on the same
		// port, asking again connects, and accept must return within the 5 s timeout.
		assertFalse(lHttp.UseServer(url(lFirst)));
		ServerSocket lBack = new ServerSocket(lPort, 50, InetAddress.getByName("127.0.0.1"));
		lBack.setSoTimeout(5000);
		assertTrue(lHttp.UseServer(url(lFirst)));
		try (Socket lAccepted = lBack.accept())
		{
			assertNotNull(lAccepted);
		}
		lBack.close();
		lSecond.close();
	}
}
